/*
 * Fills matter list rows with title, gift status, creation time, content and an avatar. Type 0 is
 * shown as 未赠送 and every other value as 已赠送. An empty avatar path is replaced by the default
 * picture, while a non-empty one is turned into a full image address by Api.
 */
package com.cloud.mediation.adapter.main;

import android.content.Context;

import com.aliyuncs.utils.StringUtils;
import com.cloud.mediation.R;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.other.MyViewHolder;
import com.cloud.mediation.bean.response.MatterListV2Bean;
import com.cloud.mediation.config.Api;

import java.util.List;

/**
 * Function:事项item适配器
 */

public class MatterAdapter extends BaseRecyclerAdapter<MatterListV2Bean.ContentBean> {
    public MatterAdapter(Context context, List<MatterListV2Bean.ContentBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public MatterAdapter(Context context, List<MatterListV2Bean.ContentBean> datas, List<Integer> viewsId, List<String> clickListener, int layoutId) {
        super(context, datas, viewsId, clickListener, layoutId);
    }

    @Override
    protected void convert(MyViewHolder holder, MatterListV2Bean.ContentBean bean, int position) {
        holder.setText(R.id.tv_matter_title, bean.getTitle());
        // Any non-zero type, such as 1 or 2, counts as 已赠送.
        holder.setText(R.id.tv_type, bean.getType() == 0 ? "未赠送" : "已赠送");
        holder.setText(R.id.tv_date, bean.getCreateTime());
        holder.setText(R.id.tv_context, bean.getCont());

        // StringUtils.isEmpty decides between the loaded avatar and the bundled default, following
        // the same rule as the expert rows.
        String touxiang = bean.getTouxiang();
        if (!StringUtils.isEmpty(touxiang)) {
            holder.setAvatarUrl(R.id.matter_icon, Api.getInstance().getFullImageURL(touxiang));
        } else {

            holder.setImageResourse(R.id.matter_icon, R.mipmap.avatar_default);
        }

    }

    @Override
    protected void convert(MyViewHolder holder, MatterListV2Bean.ContentBean bean, int position, String payload) {

    }
}
