/*
 * Shows Renting items in the rv_item_renting row, with title, content, publisher name, time and a
 * rental-type badge. refreshData replaces the list, addData appends with a range-insert
 * notification, and an optional listener receives the bound position and item on row taps. The
 * badge depends only on the item's zflx value.
 */
package com.cloud.mediation.ui.neighbour.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.mediation.R;
import com.cloud.mediation.bean.model.Renting;
import com.cloud.mediation.callback.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class RentingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Renting> mData;
    private OnItemClickListener<Renting> mOnItemClickListener;

    /**
     * mData is always null here, so every adapter starts with an empty list.
     */
    public RentingAdapter() {
        if (mData == null) {
            mData = new ArrayList<>();
        }
    }

    public void refreshData(List<Renting> source) {
        mData.clear();
        mData.addAll(source);
        notifyDataSetChanged();
    }

    public void addData(List<Renting> source) {
        mData.addAll(source);
        // Notifies only the appended range; for example, 8 rows plus 2 new ones notify 2 items
        // starting at index 8.
        notifyItemRangeInserted(mData.size() - source.size(), source.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_item_renting, viewGroup, false);
        return new RentingViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int pos) {
        if (holder instanceof RentingViewHolder) {
            RentingViewHolder viewHolder = (RentingViewHolder) holder;
            final Renting obj = mData.get(pos);

            // A null item leaves the holder with its previous contents and no new click listener.
            if (obj == null) {
                return;
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        // Reports the position and item captured at bind time.
                        mOnItemClickListener.onItemClick(pos, obj);
                    }
                }
            });

            viewHolder.tvContentTitle.setText(obj.getTitle());
            viewHolder.tvContent.setText(obj.getContent());
            viewHolder.tvName.setText(obj.getpName());
            viewHolder.tvTime.setText(obj.getTime());

            // Only zflx "1" gets "出租" on the red badge; any other value, including null, gets "求租"
            // on the orange badge.
            if ("1".equals(obj.getZflx())) {
                viewHolder.tvType.setText("出租");
                viewHolder.tvType.setBackgroundResource(R.drawable.shape_corners_red);
            } else {
                viewHolder.tvType.setText("求租");
                viewHolder.tvType.setBackgroundResource(R.drawable.shape_corners_orange);
            }

        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener<Renting> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    class RentingViewHolder extends RecyclerView.ViewHolder{

        private TextView tvContentTitle;
        private TextView tvType;
        private TextView tvContent;
        private TextView tvName;
        private TextView tvTime;

        RentingViewHolder(View v) {
            super(v);

            tvContentTitle = v.findViewById(R.id.tv_content_title);
            tvType = v.findViewById(R.id.tv_type);
            tvContent = v.findViewById(R.id.tv_content);
            tvName = v.findViewById(R.id.tv_name);
            tvTime = v.findViewById(R.id.tv_time);
        }
    }
}
