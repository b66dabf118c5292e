/*
 * Binds Fafv_Bean rows to list items by filling three text views of the item layout with each
 * row's title, publish time and publishing department.
 */
package com.cloud.mediation.ui.filelook;

import android.content.Context;

import com.cloud.mediation.R;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.other.MyViewHolder;

import java.util.List;

public class FafvlistAdapter extends BaseRecyclerAdapter<Fafv_Bean.RowsBean> {
    public FafvlistAdapter(Context context, List<Fafv_Bean.RowsBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    public FafvlistAdapter(Context context, List<Fafv_Bean.RowsBean> data, List<Integer> types, List<String> tags, int layoutId) {
        super(context, data, types, tags, layoutId);
    }

    /**
     * Uses the same view ids that documentlistAdapter fills, so both adapters can share one item
     * layout.
     */
    @Override
    protected void convert(MyViewHolder holder, Fafv_Bean.RowsBean item, int position) {
        holder.setText(R.id.tv_discussion_name,item.getTitle());
        holder.setText(R.id.tv_created_time,item.getPub_time());
        holder.setText(R.id.tv_status,item.getPub_dep());
    }

    /**
     * This flagged variant does nothing, so any item bound through it keeps whatever text the view
     * already had.
     */
    @Override
    protected void convert(MyViewHolder holder, Fafv_Bean.RowsBean item, int position, String flag) {

    }
}
