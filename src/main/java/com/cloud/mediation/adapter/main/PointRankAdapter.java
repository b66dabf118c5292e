/*
 * Binds a ranking row. The first three positions show a rank image instead of a number, and later
 * positions show their 1-based rank as text. Each row also gets an avatar loaded from the server
 * or a default image, the name, and the zjf value followed by the 积分 suffix.
 */
package com.cloud.mediation.adapter.main;

import android.content.Context;

import com.cloud.mediation.R;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.other.MyViewHolder;
import com.cloud.mediation.bean.ScoreBean;
import com.cloud.mediation.config.Api;

import java.util.List;

public class PointRankAdapter extends BaseRecyclerAdapter<ScoreBean.ContentBean.SCORERANKBean> {

    public PointRankAdapter(Context context, List<ScoreBean.ContentBean.SCORERANKBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public PointRankAdapter(Context context, List<ScoreBean.ContentBean.SCORERANKBean> datas, List<Integer> viewIds, List<String> urls, int layoutId) {
        super(context, datas, viewIds, urls, layoutId);
    }

    @Override
    protected void convert(MyViewHolder holder, ScoreBean.ContentBean.SCORERANKBean itemData, int position) {
        // Each branch sets visibility on both tv_rank and img_rank, with the two values swapped,
        // so every binding fully decides which of the two is shown.
        if (position==0){
            holder.setVisible(R.id.tv_rank,8);
            holder.setVisible(R.id.img_rank,0);
            holder.setImageResourse(R.id.img_rank,R.mipmap.icon_rank_frist);
        }else if (position==1){
            holder.setVisible(R.id.tv_rank,8);
            holder.setVisible(R.id.img_rank,0);
            holder.setImageResourse(R.id.img_rank,R.mipmap.icon_rank_scond);
        }else if (position==2){
            holder.setVisible(R.id.tv_rank,8);
            holder.setVisible(R.id.img_rank,0);
            holder.setImageResourse(R.id.img_rank,R.mipmap.icon_rank_third);
        }else {
            holder.setVisible(R.id.tv_rank,0);
            holder.setVisible(R.id.img_rank,8);
            // position is zero-based, so the fourth row (position 3) reads "4".
            holder.setText(R.id.tv_rank, String.valueOf(position + 1));
        }
        // txurl is a path joined onto the server URL. A null or empty value falls back to the
        // bundled default photo.
        if (itemData.getTxurl()!=null&&!itemData.getTxurl().equals("")){
            holder.setImageUrl(R.id.img_photo, Api.getInstance().getServerUrl()+itemData.getTxurl());
        }else {
            holder.setImageResourse(R.id.img_photo,R.mipmap.icon_defult_photo);
        }
        holder.setText(R.id.tv_name, itemData.getName());
        holder.setText(R.id.tv_score, itemData.getZjf()+"积分");

    }

    @Override
    protected void convert(MyViewHolder holder, ScoreBean.ContentBean.SCORERANKBean itemData, int position, String imageUrl) {

    }
}
