/*
 * Renders each matter as a row whose status label comes from mapping the code string returned by
 * getContext to a fixed Chinese label. Title, date and address are copied straight into text
 * views, and the title is wrapped in brackets. A click listener is attached to the status label on
 * each bind. The image-URL convert overload has no body.
 */
package com.cloud.mediation.adapter.main;

import android.content.Context;

import com.cloud.mediation.R;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.other.MyViewHolder;
import com.cloud.mediation.bean.response.MatterBean;

import java.util.List;

public class OnlineAdapter extends BaseRecyclerAdapter<MatterBean> {

    public OnlineAdapter(Context context, List<MatterBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public OnlineAdapter(Context context, List<MatterBean> datas, List<Integer> viewIds, List<String> urls, int layoutId) {
        super(context, datas, viewIds, urls, layoutId);
    }

    @Override
    protected void convert(MyViewHolder holder, MatterBean itemData, int position) {
        String type = "";
        // A switch on a String dereferences it, so a null code throws NullPointerException instead
        // of reaching default. For example, "7" gives the in-progress label and "3" gives no
        // label.
        switch (itemData.getContext()) {
            case "1":
                type = "待确认";
                break;
            case "2":
                type = "未通过";
                break;
            case "4":
                type = "待约时间";
                break;
            case "5":
                type = "被终止";
                break;
            case "6":
                type = "调解待开始";
                break;
            case "7":
                type = "调解中";
                break;
            case "8":
                type = "调解结果待确认";
                break;
            case "9":
                type = "调解完成";
                break;
            case "10":
                type = "调解失败";
                break;
            // Any code not listed, including "3", leaves the status label empty, and the other
            // fields are still bound for that item.
            default:
                break;
        }
        // These fields are set for every item, with an empty label for an unknown status code.
        holder.setText(R.id.tv_title , "【"+itemData.getTitle()+"】");
        holder.setText(R.id.tv_date , itemData.getDate());
        holder.setText(R.id.tv_context , itemData.getAddress());
        holder.setText(R.id.tv_mediation , type);
        // Registers a listener with an empty body on each bind, so tapping the status label runs
        // no code here.
        holder.setOnClickListener(R.id.tv_mediation, new MyViewHolder.OnListener() {
            @Override
            public void onListener() {

            }
        });
    }

    @Override
    protected void convert(MyViewHolder holder, MatterBean itemData, int position, String imageUrl) {

    }
}
