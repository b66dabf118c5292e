/*
 * Binds Document_Bean rows to list items by filling three text views of each item with the row's
 * title, time and issuing unit; documentDisplayActivity uses it with the rv_item_discussion
 * layout.
 */
package com.cloud.mediation.ui.filelook;

import android.content.Context;

import com.cloud.mediation.R;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.other.MyViewHolder;

import java.util.List;

public class documentlistAdapter extends BaseRecyclerAdapter<Document_Bean.RowsBean> {
    public documentlistAdapter(Context context, List<Document_Bean.RowsBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    public documentlistAdapter(Context context, List<Document_Bean.RowsBean> data, List<Integer> types, List<String> tags, int layoutId) {
        super(context, data, types, tags, layoutId);
    }

    /**
     * Uses the same view ids as FafvlistAdapter, but fills them from time and issueUnit instead of
     * pub_time and pub_dep.
     */
    @Override
    protected void convert(MyViewHolder holder, Document_Bean.RowsBean item, int position) {
        holder.setText(R.id.tv_discussion_name,item.getTitle());
        holder.setText(R.id.tv_created_time,item.getTime());
        holder.setText(R.id.tv_status,item.getIssueUnit());
    }

    /**
     * This flagged variant does nothing, so an item bound through it is left with whatever text
     * its views already held.
     */
    @Override
    protected void convert(MyViewHolder holder, Document_Bean.RowsBean item, int position, String flag) {

    }
}
