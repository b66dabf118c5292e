/*
 * Fills rows of an expert's comment thread. A comment of type 1 is shown as a reply: the
 * replied-to name and its label appear and the avatar is made fully transparent. Any other type
 * hides those reply views and shows the commenter's avatar, or the default picture when the icon
 * path is empty. Title, date and content are filled for every row, with null shown as empty text.
 */
package com.cloud.mediation.adapter.main;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyuncs.utils.StringUtils;
import com.cloud.mediation.R;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.other.MyViewHolder;
import com.cloud.mediation.bean.response.ExpertCommentListBean;
import com.cloud.mediation.config.Api;

import java.util.List;

/**
 * Function:专家评论item适配器
 */

public class ExpertCommentAdapter extends BaseRecyclerAdapter<ExpertCommentListBean.CommentBean> {
    public ExpertCommentAdapter(Context context, List<ExpertCommentListBean.CommentBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public ExpertCommentAdapter(Context context, List<ExpertCommentListBean.CommentBean> datas, List<Integer> viewsId, List<String> clickListener, int layoutId) {
        super(context, datas, viewsId, clickListener, layoutId);
    }

    @Override
    protected void convert(MyViewHolder holder, ExpertCommentListBean.CommentBean bean, int position) {
        ImageView imgComment = (ImageView) holder.getView(R.id.tv_comment_icon);
        holder.setText(R.id.tv_common_title, bean.getCommentName() == null ? "" : bean.getCommentName());
        TextView tvReply = (TextView) holder.getView(R.id.tv_common_reply);
        TextView tvReplyTitle = (TextView) holder.getView(R.id.tv_common_reply_title);
        if (bean.getCommentType() == 1) { // 回复的评论：显示被回复人，隐藏头像
            tvReply.setVisibility(View.VISIBLE);
            tvReplyTitle.setVisibility(View.VISIBLE);
            tvReplyTitle.setText(bean.getCommentBName());

            // Alpha 0 makes the picture invisible while the view still takes its space, so reply
            // rows keep the same layout as ordinary comments.
            imgComment.setImageAlpha(0);
        } else {
            // INVISIBLE rather than GONE keeps the reply views' space, so the row layout does not
            // shift between replies and ordinary comments.
            tvReply.setVisibility(View.INVISIBLE);
            tvReplyTitle.setVisibility(View.INVISIBLE);
            // A holder may have shown a reply before, so the image alpha is set back to 255 here;
            // without it an ordinary comment could inherit a transparent avatar.
            imgComment.setImageAlpha(255);
            String commentIcon = bean.getCommentIcon();

            if(StringUtils.isEmpty(commentIcon)){
                holder.setImageResourse(R.id.tv_comment_icon,R.mipmap.avatar_default);
            }else{
                holder.setAvatarUrl(R.id.tv_comment_icon, Api.getInstance().getFullImageURL(commentIcon));

            }
        }
        holder.setText(R.id.tv_date, bean.getCommentTime() == null ? "" : bean.getCommentTime());
        holder.setText(R.id.tv_context, bean.getCommentContent() != null ? bean.getCommentContent() : "");
    }

    @Override
    protected void convert(MyViewHolder holder, ExpertCommentListBean.CommentBean bean, int position, String payload) {

    }
}
