/*
 * Shows one row for each detail entry of a matter: the person name, the display creation time and
 * a status value, each copied straight into its text view. The convert overload that takes an
 * image URL has no body, so this adapter binds only through the three-argument form.
 */
package com.cloud.mediation.adapter.main;

import android.content.Context;

import com.cloud.mediation.R;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.other.MyViewHolder;
import com.cloud.mediation.bean.response.MatterDetailsBean;

import java.util.List;

public class VoteAdapter extends BaseRecyclerAdapter<MatterDetailsBean.RowsBean> {

    public VoteAdapter(Context context, List<MatterDetailsBean.RowsBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public VoteAdapter(Context context, List<MatterDetailsBean.RowsBean> datas, List<Integer> viewIds, List<String> urls, int layoutId) {
        super(context, datas, viewIds, urls, layoutId);
    }

    @Override
    protected void convert(MyViewHolder holder, MatterDetailsBean.RowsBean itemData, int position) {
        holder.setText(R.id.tv_name, itemData.getPersonName());
        holder.setText(R.id.tv_date, itemData.getCreateTimeShow());
        holder.setText(R.id.tv_type, itemData.getStatusValue());
    }

    @Override
    protected void convert(MyViewHolder holder, MatterDetailsBean.RowsBean itemData, int position, String imageUrl) {

    }
}
