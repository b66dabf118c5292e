/*
 * Binds a person row with a nickname cut to seven characters, the age, a gender label chosen from
 * a code, the motto, the time, and an avatar from the server or a default image. The phone field
 * is always blanked.
 */
package com.cloud.mediation.adapter.main;

import android.content.Context;

import com.aliyuncs.utils.StringUtils;
import com.cloud.mediation.R;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.other.MyViewHolder;
import com.cloud.mediation.bean.response.VolunteerBean;
import com.cloud.mediation.config.Api;

import java.util.List;

public class VolunteerAdapter extends BaseRecyclerAdapter<VolunteerBean.DataBean> {

    public VolunteerAdapter(Context context, List<VolunteerBean.DataBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public VolunteerAdapter(Context context, List<VolunteerBean.DataBean> datas, List<Integer> viewIds, List<String> urls, int layoutId) {
        super(context, datas, viewIds, urls, layoutId);
    }

    @Override
    protected void convert(MyViewHolder holder, VolunteerBean.DataBean itemData, int position) {
        String name = itemData.getNickName();
        // Keeps the first seven characters, so a ten-character name shows only its first seven. A
        // null name passes through unchanged.
        if (null!=name &&name.length()>7){
            name = name.substring(0 , 7);
        }
        holder.setText(R.id.tv_name, name);
        holder.setText(R.id.tv_age, itemData.getAge());
        // getGender is dereferenced, so a null gender throws. "0" maps to the male label, "1" to
        // the female label, and anything else to blank.
        if (itemData.getGender().equals("0")) {
            holder.setText(R.id.tv_sex, "男");
        } else if (itemData.getGender().equals("1")) {
            holder.setText(R.id.tv_sex, "女");
        } else {
            holder.setText(R.id.tv_sex, "");
        }
        holder.setText(R.id.tv_phone, "");
        holder.setText(R.id.tv_content, itemData.getMotto());
        holder.setText(R.id.tv_time, itemData.getTime());
        // A non-empty txurl is appended to the server URL and loaded through setAvatarUrl.
        // Otherwise the bundled default avatar is set.
        if (!StringUtils.isEmpty(itemData.getTxurl())) {
            holder.setAvatarUrl(R.id.img_photo, Api.getInstance().getServerUrl() + itemData.getTxurl());
        } else {
            holder.setImageResourse(R.id.img_photo, R.mipmap.avatar_default);
        }
    }

    @Override
    protected void convert(MyViewHolder holder, VolunteerBean.DataBean itemData, int position, String imageUrl) {

    }
}
