/*
 * Binds a comment row: commenter name as the title, comment time and comment text, with null shown
 * as empty. Payload updates do nothing.
 */
package com.cloud.mediation.adapter.main;

import android.content.Context;

import com.cloud.mediation.R;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.other.MyViewHolder;
import com.cloud.mediation.bean.response.CallInLoveBean;

import java.util.List;

/**
 * Comments under a post (interest or renting detail): commenter, time and text.
 */
public class CommentAdapter extends BaseRecyclerAdapter<CallInLoveBean.ReViewBean> {

    public CommentAdapter(Context context, List<CallInLoveBean.ReViewBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public CommentAdapter(Context context, List<CallInLoveBean.ReViewBean> datas, List<Integer> viewIds, List<String> urls, int layoutId) {
        super(context, datas, viewIds, urls, layoutId);
    }

    @Override
    protected void convert(MyViewHolder holder, CallInLoveBean.ReViewBean bean, int position) {
        holder.setText(R.id.tv_common_title, bean.getRpName() == null ? "" : bean.getRpName());
        holder.setText(R.id.tv_date, bean.getrTime() == null ? "" : bean.getrTime());
        holder.setText(R.id.tv_context, bean.getrComments() == null ? "" : bean.getrComments());
    }

    /**
     * Partial refreshes are ignored; only a full bind updates the row.
     */
    @Override
    protected void convert(MyViewHolder holder, CallInLoveBean.ReViewBean bean, int position, String payload) {

    }
}
