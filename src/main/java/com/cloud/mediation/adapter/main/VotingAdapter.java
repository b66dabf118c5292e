/*
 * Binds each matter list row's title, status, creation time and description directly into four
 * text views, with no formatting or fallback for missing values. The image-URL convert overload is
 * left empty.
 */
package com.cloud.mediation.adapter.main;

import android.content.Context;

import com.cloud.mediation.R;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.other.MyViewHolder;
import com.cloud.mediation.bean.response.MatterListBean;

import java.util.List;

public class VotingAdapter extends BaseRecyclerAdapter<MatterListBean.RowsBean> {

    public VotingAdapter(Context context, List<MatterListBean.RowsBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public VotingAdapter(Context context, List<MatterListBean.RowsBean> datas, List<Integer> viewIds, List<String> urls, int layoutId) {
        super(context, datas, viewIds, urls, layoutId);
    }

    @Override
    protected void convert(MyViewHolder holder, MatterListBean.RowsBean itemData, int position) {
        holder.setText(R.id.tv_matter_title, itemData.getTitlle());
        // The status is shown exactly as getStatus returns it, with no mapping to a label, unlike
        // the code-to-label switch in OnlineAdapter.
        holder.setText(R.id.tv_type, itemData.getStatus());
        holder.setText(R.id.tv_date, itemData.getCreateTime());
        holder.setText(R.id.tv_context, itemData.getDisc());
    }

    @Override
    protected void convert(MyViewHolder holder, MatterListBean.RowsBean itemData, int position, String imageUrl) {

    }
}
