/*
 * Binds each Discussion to a list row, copying its title, status and creation time into three text
 * views with no formatting of its own.
 */
package com.cloud.mediation.adapter.main;

import android.content.Context;

import com.cloud.mediation.R;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.other.MyViewHolder;
import com.cloud.mediation.bean.response.Discussion;

import java.util.List;

/**
 * Function:讨论item适配器
 */

public class DiscussionAdapter extends BaseRecyclerAdapter<Discussion> {
    public DiscussionAdapter(Context context, List<Discussion> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(MyViewHolder holder, Discussion bean, int position) {
        // Values go to the holder exactly as the bean returns them, so a null title, status or
        // time reaches the holder unchanged.
        holder.setText(R.id.tv_discussion_name, bean.getTitle());
        holder.setText(R.id.tv_status,bean.getStatus());
        holder.setText(R.id.tv_created_time, bean.getCreateTime());

    }

    @Override
    protected void convert(MyViewHolder holder, Discussion bean, int position, String payload) {

    }


}
