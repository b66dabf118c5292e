/*
 * Binds a review row for a person record that can come in one of two shapes, told apart by whether
 * bmmc is empty. The phone comes from whichever phone getter is filled. The address is bmmc or
 * bmmcc with its comma parts reversed and xxdz appended. check_status sets the status label and
 * its color.
 */
package com.cloud.mediation.adapter.main;

import android.content.Context;

import com.aliyuncs.utils.StringUtils;
import com.cloud.mediation.R;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.other.MyViewHolder;
import com.cloud.mediation.bean.response.PersonReviewbean;

import java.util.List;

public class PartyReviewAdapter extends BaseRecyclerAdapter<PersonReviewbean.RowsBean> {

    public PartyReviewAdapter(Context context, List<PersonReviewbean.RowsBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public PartyReviewAdapter(Context context, List<PersonReviewbean.RowsBean> datas, List<Integer> viewIds, List<String> urls, int layoutId) {
        super(context, datas, viewIds, urls, layoutId);
    }

    @Override
    protected void convert(MyViewHolder holder, PersonReviewbean.RowsBean itemData, int position) {
        holder.setText(R.id.tv_review_name, itemData.getName());
        // getPhoneNumber wins when it is non-empty. Otherwise getPhonenumber is shown as it is,
        // even if it is empty too.
        if (StringUtils.isEmpty(itemData.getPhoneNumber())){
            holder.setText(R.id.tv_review_photo, itemData.getPhonenumber());
        }else{
            holder.setText(R.id.tv_review_photo, itemData.getPhoneNumber());
        }
        String address=null;
        // An empty bmmc selects bmmcc as the address and regist_time as the time. Otherwise bmmc
        // and create_time are used.
        if (StringUtils.isEmpty(itemData.getBmmc())){
            address = itemData.getBmmcc();
            holder.setText(R.id.tv_review_time, itemData.getRegist_time());
        }else{
            address = itemData.getBmmc();
            holder.setText(R.id.tv_review_time, itemData.getCreate_time());
        }
        if (!StringUtils.isEmpty(address)){
            if (address.contains(",")){
                // reverse the comma-separated parts and join them without separator
                String[] split = address.split(",");
                String newAddress="";
                // Walks the parts from last to first, so "a,b,c" becomes "cba". split drops
                // trailing empty parts, so "a,b," becomes "ba".
                for (int i=split.length-1;i>=0;i--){
                    newAddress+=split[i];
                }
                address=newAddress;
            }
        }else{
            // Resetting to an empty string keeps the xxdz append below from producing text that
            // starts with "null".
            address="";
        }
        if (!StringUtils.isEmpty(itemData.getXxdz())){
            address+=itemData.getXxdz();
        }
        holder.setText(R.id.tv_review_address, address);
        // This sets tv_review_time to regist_time again only when bmmc is empty, keeping the
        // create_time set above in the bmmc branch.
        if (StringUtils.isEmpty(itemData.getBmmc())){
            holder.setText(R.id.tv_review_time, itemData.getRegist_time());
        }
        // An empty status clears the text but keeps the color already set. "0" gives the reject
        // label in orange, and "1" gives the pass label in gray. Any other value sets neither text
        // nor color.
        if (StringUtils.isEmpty(itemData.getCheck_status())){
            holder.setText(R.id.review_status, "");
        }else if ("0".equals(itemData.getCheck_status())){
            holder.setText(R.id.review_status, "驳回");
            holder.setTextColor(R.id.review_status, getmContext().getResources().getColor(R.color.orange));
        }else if ("1".equals(itemData.getCheck_status())){
            holder.setText(R.id.review_status, "通过");
            holder.setTextColor(R.id.review_status, getmContext().getResources().getColor(R.color.gray));
        }
    }

    @Override
    protected void convert(MyViewHolder holder, PersonReviewbean.RowsBean itemData, int position, String imageUrl) {

    }
}
