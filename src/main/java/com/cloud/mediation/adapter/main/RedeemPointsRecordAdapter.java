/*
 * Lists redemption records in a RecyclerView from its own list, which callers replace with
 * refreshData or extend with addData. Each row shows a sentence built from the points used and the
 * amount, plus the redemption time.
 */
package com.cloud.mediation.adapter.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.mediation.R;
import com.cloud.mediation.bean.response.RedeemPointsRecord;
import com.cloud.mediation.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class RedeemPointsRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RedeemPointsRecord> mData;

    public RedeemPointsRecordAdapter() {
        // No field initializer sets mData, so this always creates the list, and mData stays
        // non-null from then on.
        if (mData == null) {
            mData = new ArrayList<>();
        }
    }

    public void refreshData(List<RedeemPointsRecord> list) {
        // Copies the items into the adapter's own list, so later changes to the caller's list are
        // not seen until the next call.
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<RedeemPointsRecord> list) {
        // The old size is read before adding, so it is the first inserted index: 10 rows plus 5
        // new ones gives notifyItemRangeInserted(10, 5).
        int start = mData.size();
        mData.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_redeem_points_record,
                parent, false);
        final RecyclerView.ViewHolder holder = new RedeemPointsRecordAdapter.ViewHodler(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHodler hodler = (ViewHodler) holder;
        RedeemPointsRecord bean = mData.get(position);

        String jifen = bean.getDhjf();
        // Dividing by 100.0 forces floating-point division, so a kje of 1050 gives 10.5 before
        // keepTwoDecimals formats it.
        String money = DataUtils.keepTwoDecimals(bean.getKje() / 100.0d);
        String reason = "使用" + jifen + "积分兑换" + money + "元苏宁电子礼品卡";

        hodler.tvReason.setText(reason);
        hodler.tvCreatedTime.setText(bean.getDhsj());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ViewHodler extends RecyclerView.ViewHolder {
        private TextView tvReason;
        private TextView tvCreatedTime;

        ViewHodler(View view) {
            super(view);
            tvReason = view.findViewById(R.id.tv_reason);
            tvCreatedTime = view.findViewById(R.id.tv_created_time);
        }
    }
}
