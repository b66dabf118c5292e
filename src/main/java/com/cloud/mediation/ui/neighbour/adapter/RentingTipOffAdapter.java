/*
 * Shows rental tip-off reports in a RecyclerView list. Each row has an address, a description, a
 * creation time and a colored review-status label. One internal list backs the adapter:
 * refreshData replaces it and addData extends it, and each is followed by the matching change
 * notice so the view redraws. Each holder looks up its four text views once. onBindViewHolder
 * fills them from the item at the bound position and passes row clicks to the listener set through
 * setOnItemClickListener.
 */
package com.cloud.mediation.ui.neighbour.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.mediation.R;
import com.cloud.mediation.bean.model.RentingTipOff;
import com.cloud.mediation.callback.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class RentingTipOffAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 数据列表
     */
    private List<RentingTipOff> mData;

    /**
     * The field has no initializer, so this check always passes when the adapter is built; the
     * list exists from the start, and getItemCount and the data methods never see null.
     */
    public RentingTipOffAdapter() {
        if (mData == null) {
            mData = new ArrayList<>();
        }
    }

    /**
     * 重置数据源
     */
    public void refreshData(List<RentingTipOff> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 追加数据
     */
    public void addData(List<RentingTipOff> data) {
        // The old size is the first new index. With 10 rows and 5 appended, rows 10 to 14 are
        // reported as inserted, and rows already shown keep their bindings.
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_renting_tip_off, parent, false);
        RentingViewHolder mViewHolder = new RentingViewHolder(mView);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        if (holder instanceof RentingViewHolder) {
            final RentingViewHolder mViewHolder = (RentingViewHolder) holder;
            final RentingTipOff renting = mData.get(pos);
            // Null entries get no text and no click handler.
            if (renting != null) {
                mViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is read when the click happens, so one set after binding
                        // still receives clicks on rows already shown.
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(pos, renting);
                        }
                    }
                });
                mViewHolder.tvContentTitle.setText(renting.getAddress());
                mViewHolder.tvContent.setText(renting.getDescribe());
                mViewHolder.tvTime.setText(renting.getCreate_time());
                // Codes 1, 2 and 3 map to pending, passed and not passed. Any other value sets
                // nothing, so the label keeps whatever text and color the reused holder last had.
                switch (renting.getStatus()) {
                    case 1:
                        mViewHolder.tvType.setText("待审核");
                        mViewHolder.tvType.setTextColor(Color.parseColor("#808080"));
                        break;
                    case 2:
                        mViewHolder.tvType.setText("已通过");
                        mViewHolder.tvType.setTextColor(Color.parseColor("#23d199"));
                        break;
                    case 3:
                        mViewHolder.tvType.setText("未通过");
                        // The eight-digit form is read as alpha then RGB, so FF makes this color
                        // fully opaque.
                        mViewHolder.tvType.setTextColor(Color.parseColor("#FFF66620"));
                        break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Item点击事件
     */
    private OnItemClickListener<RentingTipOff> mOnItemClickListener;

    public void setOnItemClickListener (OnItemClickListener<RentingTipOff> listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * ViewHolder定义
     */
    class RentingViewHolder extends RecyclerView.ViewHolder {

        /**
         * 标题（地址）
         */
        private TextView tvContentTitle;
        /**
         * 正文
         */
        private TextView tvContent;
        /**
         * 时间
         */
        private TextView tvTime;
        /**
         * 审核状态
         */
        private TextView tvType;

        /**
         * Each view is found once per holder, so binding a reused row only sets text.
         */
        RentingViewHolder(View itemView) {
            super(itemView);
            tvContentTitle = (TextView) itemView.findViewById(R.id.tv_content_title);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

}
