/*
 * Binds each list item's title, content and publish time, and works out a state from the end time.
 * Null strings are shown as empty text.
 */
package com.cloud.mediation.adapter.main;

import android.content.Context;
import android.text.TextUtils;

import com.cloud.mediation.R;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.other.MyViewHolder;
import com.cloud.mediation.bean.response.CallInLoveListBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 爱心呼唤列表: title, content, publish time and a state worked out from the end time
 * ("进行中" until endTime, then "已结束"; "未知" when it cannot be read).
 */
public class CallInLoveAdapter extends BaseRecyclerAdapter<CallInLoveListBean.DataBean> {

    /**
     * One formatter per adapter, reused for every row. The end time must match this pattern
     * exactly for a state to be shown.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public CallInLoveAdapter(Context context, List<CallInLoveListBean.DataBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public CallInLoveAdapter(Context context, List<CallInLoveListBean.DataBean> datas, List<Integer> viewIds, List<String> urls, int layoutId) {
        super(context, datas, viewIds, urls, layoutId);
    }

    @Override
    protected void convert(MyViewHolder holder, CallInLoveListBean.DataBean bean, int position) {
        holder.setText(R.id.tv_common_title, bean.getTitle() == null ? "" : bean.getTitle());
        holder.setText(R.id.tv_content, bean.getContent() == null ? "" : bean.getContent());
        holder.setText(R.id.tv_time, bean.getTime() == null ? "" : bean.getTime());
        // Stays 未知 when the end time is empty or cannot be parsed: for example, "tomorrow" throws
        // a ParseException, which is caught here.
        String status = "未知";
        String endTime = bean.getEndTime();
        if (!TextUtils.isEmpty(endTime)) {
            try {
                Date date = format.parse(endTime);
                // Compares against the current clock at bind time, so a row only changes state
                // when it is bound again.
                status = System.currentTimeMillis() > date.getTime() ? "已结束" : "进行中";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        holder.setText(R.id.tv_status, status);
    }

    /**
     * Payload updates leave the row unchanged.
     */
    @Override
    protected void convert(MyViewHolder holder, CallInLoveListBean.DataBean bean, int position, String payload) {

    }
}
