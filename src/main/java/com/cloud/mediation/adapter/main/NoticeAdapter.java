/*
 * Fills a notice row with the title wrapped in 【】 brackets, the display creation time and the
 * description. The image-URL overload of convert has no body.
 */
package com.cloud.mediation.adapter.main;

import android.content.Context;

import com.cloud.mediation.R;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.other.MyViewHolder;
import com.cloud.mediation.bean.response.Notice;

import java.util.List;

public class NoticeAdapter extends BaseRecyclerAdapter<Notice> {

    public NoticeAdapter(Context context, List<Notice> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public NoticeAdapter(Context context, List<Notice> datas, List<Integer> viewIds, List<String> urls, int layoutId) {
        super(context, datas, viewIds, urls, layoutId);
    }

    @Override
    protected void convert(MyViewHolder holder, Notice itemData, int position) {
        // The brackets are added by string concatenation, so a null title shows as 【null】.
        holder.setText(R.id.tv_common_title , "【"+itemData.getTitle()+"】");
        holder.setText(R.id.tv_date , itemData.getCreateTimeShow());
        holder.setText(R.id.tv_context , itemData.getDisc());
    }

    @Override
    protected void convert(MyViewHolder holder, Notice itemData, int position, String imageUrl) {

    }
}
