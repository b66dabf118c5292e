/*
 * Shows a list of MessageInfo rows, each inflated from rv_item_message and filled with title,
 * content, creator name, time and a status icon. The adapter owns one list: refreshData replaces
 * its contents and addData appends to it. A row tap passes the row's position and item to the
 * listener set through setOnItemClickListener.
 */
package com.cloud.mediation.ui.setting.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.mediation.R;
import com.cloud.mediation.bean.model.MessageInfo;
import com.cloud.mediation.callback.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表适配器
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list created in the constructor and afterwards only changed in place, so
     * getItemCount and binding read the same instance.
     */
    private List<MessageInfo> mData;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_message, parent, false);
        MessageViewHolder holder = new MessageViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int pos) {
        if (holder instanceof MessageViewHolder) {
            MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
            // The click handler below captures this bind-time position and item, so a tap reports
            // the values from the holder's last bind.
            final MessageInfo messageInfo = mData.get(pos);

            if (null != messageInfo) {
                messageViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(pos, messageInfo);
                        }
                    }
                });

                messageViewHolder.tvContentTitle.setText(messageInfo.getTitle());
                messageViewHolder.tvContent.setText(messageInfo.getContent());
                messageViewHolder.tvName.setText(messageInfo.getCreate_name());
                messageViewHolder.tvTime.setText(messageInfo.getCreate_time());

                // Status "1" shows the iv_is_read icon, and any other value, including null, hides
                // it. The explicit GONE branch stops a recycled holder from keeping the icon of an
                // earlier row.
                if ("1".equals(messageInfo.getStatus())) {
                    messageViewHolder.ivIsRead.setVisibility(View.VISIBLE);
                } else {
                    messageViewHolder.ivIsRead.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Replaces the contents of the existing list rather than the reference, then redraws every
     * row. A null argument fails in addAll after the list has already been cleared.
     */
    public void refreshData(List<MessageInfo> data) {
        this.mData.clear();
        this.mData.addAll(data);
        this.notifyDataSetChanged();
    }

    public void addData(List<MessageInfo> data) {
        int start = mData.size();
        mData.addAll(data);
        // Only the new range is announced. With 10 rows shown and 5 appended, start is 10 and
        // positions 10 through 14 are inserted.
        notifyItemRangeInserted(start, data.size());
    }

    public MessageAdapter() {
        if (null == mData) {
            mData = new ArrayList<>();
        }
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContentTitle, tvContent, tvName, tvTime;
        private ImageView ivIsRead;

        MessageViewHolder(View itemView) {
            super(itemView);
            tvContentTitle = itemView.findViewById(R.id.tv_content_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            ivIsRead = itemView.findViewById(R.id.iv_is_read);
        }
    }

    private OnItemClickListener<MessageInfo> mOnItemClickListener;

    /**
     * 设置点击事件
     */
    public void setOnItemClickListener(OnItemClickListener<MessageInfo> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
