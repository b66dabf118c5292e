/*
 * Fills activity list rows with title, content, time and a status derived from the end time. The
 * end time is parsed with the adapter's own yyyy-MM-dd HH:mm:ss format and compared with the
 * current clock.
 */
package com.cloud.mediation.adapter.main;

import android.content.Context;

import com.aliyuncs.utils.StringUtils;
import com.cloud.mediation.R;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.other.MyViewHolder;
import com.cloud.mediation.bean.response.CallInLoveListBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Function:活动列表item适配器
 */

public class InterestItemAdapter extends BaseRecyclerAdapter<CallInLoveListBean.DataBean> {
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public InterestItemAdapter(Context context, List<CallInLoveListBean.DataBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public InterestItemAdapter(Context context, List<CallInLoveListBean.DataBean> datas, List<Integer> viewsId, List<String> clickListener, int layoutId) {
        super(context, datas, viewsId, clickListener, layoutId);
    }


    @Override
    protected void convert(MyViewHolder holder, CallInLoveListBean.DataBean bean, int position) {
        holder.setText(R.id.tv_common_title, bean.getTitle());
        holder.setText(R.id.tv_content, bean.getContent());
        String endTime = bean.getEndTime();
        // An empty end time, or one that fails to parse, gives 未知. An end time earlier than now
        // gives 已结束, and one equal to or later than now gives 进行中.
        if (!StringUtils.isEmpty(endTime)) {
            try {
                Date date = format.parse(endTime);
                Date date1 = new Date();
                if (date1.getTime() > date.getTime()) {
                    endTime = "已结束";
                } else {
                    endTime = "进行中";
                }

            } catch (Exception e) {
                e.printStackTrace();
                endTime = "未知";
            }


        } else {
            endTime = "未知";
        }
        holder.setText(R.id.tv_status, endTime);
        holder.setText(R.id.tv_time, bean.getTime());
    }


    @Override
    protected void convert(MyViewHolder holder, CallInLoveListBean.DataBean bean, int position, String payload) {

    }
}
