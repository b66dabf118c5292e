/*
 * Binds a report row to the shared title, date, content and status views. The report address is
 * the title, and the status colour depends on the adopt code.
 */
package com.cloud.mediation.adapter.main;

import android.content.Context;
import android.graphics.Color;

import com.cloud.mediation.R;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.other.MyViewHolder;
import com.cloud.mediation.bean.response.ContradictionReportBean;

import java.util.List;

/**
 * 矛盾上报列表: address as the title, report date, description and the handling state (adoptType;
 * green once adopted, adopt == 2).
 */
public class ContradictionAdapter extends BaseRecyclerAdapter<ContradictionReportBean.ReportBean> {

    public ContradictionAdapter(Context context, List<ContradictionReportBean.ReportBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public ContradictionAdapter(Context context, List<ContradictionReportBean.ReportBean> datas, List<Integer> viewIds, List<String> urls, int layoutId) {
        super(context, datas, viewIds, urls, layoutId);
    }

    @Override
    protected void convert(MyViewHolder holder, ContradictionReportBean.ReportBean itemData, int position) {
        holder.setText(R.id.tv_common_title, itemData.getReportAdds() == null ? "" : itemData.getReportAdds());
        holder.setText(R.id.tv_date, itemData.getReportDate() == null ? "" : itemData.getReportDate());
        holder.setText(R.id.tv_context, itemData.getReportDesp() == null ? "" : itemData.getReportDesp());
        // The text comes straight from adoptType. Only the colour below depends on the numeric
        // adopt code.
        holder.setText(R.id.tv_status, itemData.getAdoptType() == null ? "" : itemData.getAdoptType());
        // adopt 2 gives green, and any other value, including 0, gives grey. The colour is set on
        // every bind, so a recycled row never keeps an earlier item's colour.
        holder.setTextColor(R.id.tv_status, itemData.getAdopt() == 2 ? Color.parseColor("#23d199") : Color.parseColor("#808080"));
    }

    /**
     * Payload updates are a no-op.
     */
    @Override
    protected void convert(MyViewHolder holder, ContradictionReportBean.ReportBean itemData, int position, String payload) {

    }
}
