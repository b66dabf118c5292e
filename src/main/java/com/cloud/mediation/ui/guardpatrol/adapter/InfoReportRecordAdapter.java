/*
 * Binds each contradiction report record into a row of a recycler list: the base adapter holds the
 * list and the layout id and calls convert for a position, and convert copies the report's
 * address, date and description into three text views of that row.
 */
package com.cloud.mediation.ui.guardpatrol.adapter;

import android.content.Context;

import com.cloud.mediation.R;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.other.MyViewHolder;
import com.cloud.mediation.bean.response.ContradictionReportBean;

import java.util.List;

public class InfoReportRecordAdapter extends BaseRecyclerAdapter<ContradictionReportBean.ReportBean> {

    public InfoReportRecordAdapter(Context context, List<ContradictionReportBean.ReportBean> entities, int layoutId) {
        super(context, entities, layoutId);
    }

    public InfoReportRecordAdapter(Context context, List<ContradictionReportBean.ReportBean> entities,
                                   List<Integer> viewIds, List<String> viewOpers, int layoutId) {
        super(context, entities, viewIds, viewOpers, layoutId);
    }


    @Override
    protected void convert(MyViewHolder holder, ContradictionReportBean.ReportBean value, int position) {
        holder.setText(R.id.tv_common_title, value.getReportAdds());
        holder.setText(R.id.tv_date, value.getReportDate());
        holder.setText(R.id.tv_context, value.getReportDesp());
    }

    /**
     * This overload, which also receives an operation type, sets nothing on the row.
     */
    @Override
    protected void convert(MyViewHolder holder, ContradictionReportBean.ReportBean value, int position, String operType) {

    }
}
