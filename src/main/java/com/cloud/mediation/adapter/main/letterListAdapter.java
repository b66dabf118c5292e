/*
 * Binds a record row: address, content, date and a status label mapped from the status code. Null
 * fields are shown as empty.
 */
package com.cloud.mediation.adapter.main;

import android.content.Context;

import com.cloud.mediation.R;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.other.MyViewHolder;
import com.cloud.mediation.bean.response.LetterListBean;

import java.util.List;

/**
 * 信访/巡防记录列表: address as the title, report text, report time and the handling state.
 */
public class letterListAdapter extends BaseRecyclerAdapter<LetterListBean> {

    public letterListAdapter(Context context, List<LetterListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public letterListAdapter(Context context, List<LetterListBean> datas, List<Integer> viewIds, List<String> urls, int layoutId) {
        super(context, datas, viewIds, urls, layoutId);
    }

    @Override
    protected void convert(MyViewHolder holder, LetterListBean itemData, int position) {
        holder.setText(R.id.tv_title, itemData.getAddress() == null ? "" : itemData.getAddress());
        holder.setText(R.id.tv_context, itemData.getContext() == null ? "" : itemData.getContext());
        holder.setText(R.id.tv_date, itemData.getDate() == null ? "" : itemData.getDate());
        // The raw status code is turned into a label by statusText before it is shown.
        holder.setText(R.id.tv_status, statusText(itemData.getStatus()));
    }

    @Override
    protected void convert(MyViewHolder holder, LetterListBean itemData, int position, String payload) {

    }

    /**
     * Labels for the states the letter screens set (addXfxsProc.action status); an unknown value is
     * shown as it is.
     */
    private static String statusText(String status) {
        // A null status shows as an empty label rather than the text "null".
        if (status == null) {
            return "";
        }
        // The match is an exact string match: "10" gives 已驳回, while " 1" or "5" fall to default
        // and are shown unchanged.
        switch (status) {
            case "0":
                return "待审批";
            case "1":
                return "待核实";
            case "2":
                return "核实中";
            case "3":
                return "已完成";
            case "10":
                return "已驳回";
            case "11":
                return "无法处理";
            default:
                return status;
        }
    }
}
