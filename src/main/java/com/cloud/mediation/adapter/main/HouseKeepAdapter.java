/*
 * Fills housekeeping review rows with the applicant's name, phone, time, address and review
 * status. The address starts from getSqName, whose comma-separated parts are joined in reverse
 * order with no separator, and getXxdz is appended when present. The time falls back to the update
 * time when the creation time is empty. The status text and colour depend on getFlagName.
 */
package com.cloud.mediation.adapter.main;

import android.content.Context;

import com.aliyuncs.utils.StringUtils;
import com.cloud.mediation.R;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.other.MyViewHolder;
import com.cloud.mediation.bean.response.HouseKeepBean;

import java.util.List;

/**
 * Function:居民家政item适配器
 */

public class HouseKeepAdapter extends BaseRecyclerAdapter<HouseKeepBean.ContentBean> {
    public HouseKeepAdapter(Context context, List<HouseKeepBean.ContentBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public HouseKeepAdapter(Context context, List<HouseKeepBean.ContentBean> datas, List<Integer> viewsId, List<String> clickListener, int layoutId) {
        super(context, datas, viewsId, clickListener, layoutId);
    }


    @Override
    protected void convert(MyViewHolder holder, HouseKeepBean.ContentBean bean, int position) {

        holder.setText(R.id.tv_review_name, bean.getName());
        holder.setText(R.id.tv_review_photo, bean.getPhoneNumber());
        String sqName = bean.getSqName();
        if (!StringUtils.isEmpty(sqName)) {

            // Parts are concatenated from last to first with no separator, so "A,B,C" becomes
            // "CBA"; a name without a comma is used unchanged.
            if (sqName.contains(",")) {
                String[] split = sqName.split(",");
                sqName = "";
                for (int i = split.length - 1; i >= 0; i--) {
                    sqName += split[i];

                }
            }
        } else {
            sqName = "";
        }

        if (StringUtils.isEmpty(bean.getCreateTime())) {
            holder.setText(R.id.tv_review_time, bean.getUpdateTime());
        } else {
            holder.setText(R.id.tv_review_time, bean.getCreateTime());
        }

        String address = sqName;
        if (!StringUtils.isEmpty(bean.getXxdz())) {
            address += bean.getXxdz();
        }
        holder.setText(R.id.tv_review_address, address);
        // An empty flag or "0" clears the status text. Values other than 0, 1 and 3 neither set
        // nor clear it.
        if (StringUtils.isEmpty(bean.getFlagName()) || "0".equals(bean.getFlagName())) {
            holder.setText(R.id.review_status, "");
        } else {
            // 审核状态，1=审核通过，3=驳回
            if ("3".equals(bean.getFlagName())) {
                holder.setText(R.id.review_status, "驳回");
                holder.setTextColor(R.id.review_status, getmContext().getResources().getColor(R.color.orange));
            } else if ("1".equals(bean.getFlagName())) {
                holder.setText(R.id.review_status, "通过");
                holder.setTextColor(R.id.review_status, getmContext().getResources().getColor(R.color.gray));

            }
        }

    }

    @Override
    protected void convert(MyViewHolder holder, HouseKeepBean.ContentBean bean, int position, String payload) {

    }






}
