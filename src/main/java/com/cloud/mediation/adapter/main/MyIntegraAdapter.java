/*
 * Binds each score-list entry to a row with its content, creation time and signed score. The
 * image-URL overload of convert does nothing.
 */
package com.cloud.mediation.adapter.main;

import android.content.Context;

import com.cloud.mediation.R;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.other.MyViewHolder;
import com.cloud.mediation.bean.ScoreBean;

import java.util.List;

public class MyIntegraAdapter extends BaseRecyclerAdapter<ScoreBean.ContentBean.SCORELISTBean> {

    public MyIntegraAdapter(Context context, List<ScoreBean.ContentBean.SCORELISTBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public MyIntegraAdapter(Context context, List<ScoreBean.ContentBean.SCORELISTBean> datas, List<Integer> viewIds, List<String> urls, int layoutId) {
        super(context, datas, viewIds, urls, layoutId);
    }

    @Override
    protected void convert(MyViewHolder holder, ScoreBean.ContentBean.SCORELISTBean itemData, int position) {
        // Prints each item's content to standard output every time a row is bound.
        System.out.println("获取到的数据"+itemData.getContent());
        holder.setText(R.id.tv_name,itemData.getContent().replace("t","\t"));
        holder.setText(R.id.tv_time,itemData.getFcreatetime());
        // String.valueOf already puts a minus sign on negative numbers, so only zero and above get
        // a manual plus: -5 shows "-5", 0 shows "+0" and 3 shows "+3".
        if (itemData.getScore()<0){
            holder.setText(R.id.tv_score,String.valueOf(itemData.getScore()));
        }else {
            holder.setText(R.id.tv_score,"+"+itemData.getScore());
        }
    }

    /**
     * Has no body, so this adapter binds rows only through the three-argument convert.
     */
    @Override
    protected void convert(MyViewHolder holder, ScoreBean.ContentBean.SCORELISTBean itemData, int position, String imageUrl) {

    }
}
