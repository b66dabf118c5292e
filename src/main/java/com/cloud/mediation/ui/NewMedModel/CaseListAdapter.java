/*
 * Fills the rows of a case list from CaseListBean rows, built on the shared BaseRecyclerAdapter,
 * which is given the data and the page size.
 */
package com.cloud.mediation.ui.NewMedModel;

import android.content.Context;

import com.cloud.mediation.R;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.other.MyViewHolder;

import java.util.List;

public class CaseListAdapter extends BaseRecyclerAdapter<CaseListBean.RowsBean> {

	public CaseListAdapter(Context mContext, List<CaseListBean.RowsBean> mDatas, int pageSize) {
		super(mContext, mDatas, pageSize);
	}

	public CaseListAdapter(Context mContext, List<CaseListBean.RowsBean> mDatas, List<Integer> viewIds, List<String> converIds, int pageSize) {
		super(mContext, mDatas, viewIds, converIds, pageSize);
	}

	@Override
	protected void convert(MyViewHolder holder, CaseListBean.RowsBean data, int position) {
		// Shows title, creation date, contradiction type and place for one row; the contradiction
		// type goes into the view with id tv_status.
		holder.setText(R.id.tv_discussion_name, data.getApplicationItems());
		holder.setText(R.id.tv_created_time, data.getCeateDate());
		holder.setText(R.id.tv_status, data.getContradictionType());
		holder.setText(R.id.tv_happeningPlace, data.getHappeningPlace());
	}

	@Override
	protected void convert(MyViewHolder holder, CaseListBean.RowsBean mbean, int pisition, String type) {

	}
}
