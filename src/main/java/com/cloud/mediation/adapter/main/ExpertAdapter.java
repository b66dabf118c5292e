/*
 * Fills expert list rows, each showing an avatar, a name and the getBmmc value. Missing text is
 * shown as empty and a missing avatar is replaced by the default picture. The second constructor
 * passes its view ids and click-listener names straight to the base adapter.
 */
package com.cloud.mediation.adapter.main;

import android.content.Context;

import com.aliyuncs.utils.StringUtils;
import com.cloud.mediation.R;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.other.MyViewHolder;
import com.cloud.mediation.bean.response.ExpertListBean;
import com.cloud.mediation.config.Api;

import java.util.List;

/**
 * Function:专家item适配器
 */

public class ExpertAdapter extends BaseRecyclerAdapter<ExpertListBean.ContentBean> {
    public ExpertAdapter(Context context, List<ExpertListBean.ContentBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public ExpertAdapter(Context context, List<ExpertListBean.ContentBean> datas, List<Integer> viewsId, List<String> clickListener, int layoutId) {
        super(context, datas, viewsId, clickListener, layoutId);
    }


    @Override
    protected void convert(MyViewHolder holder, ExpertListBean.ContentBean bean, int position) {

        // When the avatar path is empty the bundled default picture is shown; otherwise Api turns
        // the stored path into a full image address before the holder loads it.
        String touxiang = bean.getTouxiang();
        if (!StringUtils.isEmpty(touxiang)) {
            holder.setAvatarUrl(R.id.tv_icon, Api.getInstance().getFullImageURL(touxiang));
        } else {
            holder.setImageResourse(R.id.tv_icon, R.mipmap.avatar_default);
        }
        // Null names and getBmmc values become empty strings, so these two text views are never
        // handed null.
        holder.setText(R.id.tv_name, bean.getName() == null ? "" : bean.getName());
        holder.setText(R.id.tv_address, bean.getBmmc() != null ? bean.getBmmc() : "");


    }

    @Override
    protected void convert(MyViewHolder holder, ExpertListBean.ContentBean bean, int position, String payload) {


    }






}
