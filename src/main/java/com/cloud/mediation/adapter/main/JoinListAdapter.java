/*
 * Fills rows of an activity's participant list with nickname, age, gender, phone and avatar.
 * Gender code "0" is shown as 男 and any other value, including null, as 女. The avatar is loaded
 * from the server address plus getTxurl, or the default picture is used when that path is empty.
 */
package com.cloud.mediation.adapter.main;

import android.content.Context;

import com.aliyuncs.utils.StringUtils;
import com.cloud.mediation.R;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.other.MyViewHolder;
import com.cloud.mediation.bean.response.CallInLoveBean;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.L;

import java.util.List;

/**
 * Function:参与人员适配列表
 */

public class JoinListAdapter extends BaseRecyclerAdapter<CallInLoveBean.JoinBean> {

    public JoinListAdapter(Context context, List<CallInLoveBean.JoinBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public JoinListAdapter(Context context, List<CallInLoveBean.JoinBean> datas, List<Integer> viewsId, List<String> clickListener, int layoutId) {
        super(context, datas, viewsId, clickListener, layoutId);
    }


    @Override
    protected void convert(MyViewHolder holder, CallInLoveBean.JoinBean bean, int position) {

        L.i(bean.getId()+","+bean.getpId()+","+bean.getNickName());
        String nickName = bean.getNickName();
        // Nicknames longer than seven characters are cut to their first seven, so "ABCDEFGHIJ"
        // becomes "ABCDEFG"; null is passed on unchanged.
        if(nickName !=null && nickName.length() >7){
            nickName = nickName.substring(0,7);
        }
        holder.setText(R.id.tv_name, nickName);
        holder.setText(R.id.tv_age, bean.getAge() + "岁");
        if ("0".equals(bean.getGender())) {
            holder.setText(R.id.tv_sex, "男");

        } else {
            holder.setText(R.id.tv_sex, "女");
        }
        holder.setText(R.id.tv_phone, "联系电话：" + bean.getPhone());
        // The avatar address here is the server URL with the path appended directly, not built
        // through getFullImageURL as in the expert and matter rows.
        if (!StringUtils.isEmpty(bean.getTxurl())) {
            holder.setAvatarUrl(R.id.img_photo, Api.getInstance().getServerUrl() + bean.getTxurl());
        } else {
            holder.setImageResourse(R.id.img_photo, R.mipmap.avatar_default);

        }
    }

    @Override
    protected void convert(MyViewHolder holder, CallInLoveBean.JoinBean bean, int position, String payload) {

    }
}
