/*
 * Shows a chat-style list of Talking messages. Messages whose creator id matches the user id
 * stored in SPUtils use a right-hand row layout, and all others use a left-hand one. The adapter
 * owns its list: refreshData replaces it, insertData splices a batch in at an index, and addData
 * appends. Each of these notifies RecyclerView of only the changed range, so rows already shown
 * keep their state. Binding fills the time, content and name text and loads the avatar with Glide
 * from the server URL plus the message's image path.
 */
package com.cloud.mediation.ui.partyaffairs.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.mediation.R;
import com.cloud.mediation.bean.model.Talking;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.weight.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TalkingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Talking> mData;
    /**
     * Read once in the constructor; if the stored id changes later, getItemViewType keeps
     * comparing against the old value.
     */
    private String currentUserId;

    public TalkingAdapter() {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        currentUserId=SPUtils.get("id","").toString();
    }

    /**
     * 初始化刷新数据
     */
    public void refreshData(List<Talking> talkingList) {
        mData.clear();
        mData.addAll(talkingList);
        notifyDataSetChanged();
    }

    /**
     * 插入数据
     */
    public void insertData(int position, List<Talking> list) {
        mData.addAll(position, list);
        // The range starts at the insertion index. Inserting 2 items at index 0 into a list of 5
        // reports positions 0 and 1 as new and shifts the old rows to positions 2 through 6.
        notifyItemRangeInserted(position, list.size());
    }

    public void addData(List<Talking> list) {
        // The size is taken before appending. With 5 items and 3 new ones, begin is 5, and rows 5
        // to 7 are reported as inserted.
        int begin=mData.size();
        mData.addAll(list);
        notifyItemRangeInserted(begin,list.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the current user's own messages; onCreateViewHolder uses the same values to
        // choose between the right and left layouts.
        if (currentUserId.equals(mData.get(position).getCreate_id())) {
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_talking_right, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_talking_left, parent, false);
        }
        return new TalkingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TalkingViewHolder) {
            TalkingViewHolder viewHolder = (TalkingViewHolder) holder;
            Talking talking = mData.get(position);
            viewHolder.tvCreatedTime.setText(talking.getCreate_time());
            viewHolder.tvContent.setText(talking.getContent());
            viewHolder.tvUserName.setText(talking.getCreate_name());

            RequestOptions options = new RequestOptions()
                    //设置加载优先级   （HIGH  NORMAL LOW IMMEDIATE）
                    .priority(Priority.NORMAL)
                    //设置占位图
                    .placeholder(R.mipmap.avatar_default)
                    //设置错误图
                    .error(R.mipmap.avatar_default)
                    //设置缓存
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .centerCrop();

            Glide.with(viewHolder.civHeadPortrait.getRootView().getContext())
                    .load(Api.getInstance().getServerUrl()+talking.getTxurl())
                    .apply(options)
                    .into(viewHolder.civHeadPortrait);


        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class TalkingViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView civHeadPortrait;
        private TextView tvUserName, tvCreatedTime, tvContent;

        TalkingViewHolder(View view) {
            super(view);
            civHeadPortrait = view.findViewById(R.id.civ_head_portrait);
            tvUserName = view.findViewById(R.id.tv_user_name);
            tvCreatedTime = view.findViewById(R.id.tv_created_time);
            tvContent = view.findViewById(R.id.tv_content);
        }
    }
}
