/*
 * Shows a list of avatar paths as images in a RecyclerView and reports taps through the album
 * library's OnItemClickListener. onCreateViewHolder inflates recyc_item_icon and hands the
 * listener to each VH, which registers itself as the row's click handler. onBindViewHolder then
 * loads the path for that position. The constructor's list is stored as given and its size is the
 * item count, so edits to it need a notify call before rows update.
 */
package com.cloud.mediation.adapter.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyuncs.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.mediation.R;
import com.cloud.mediation.config.Api;
import com.yanzhenjie.album.impl.OnItemClickListener;

import java.util.List;

/**
 * Function:头像的显示适配器
 */

public class IconAdapter extends RecyclerView.Adapter<IconAdapter.VH> {
    private List<String> mDatas;
    private OnItemClickListener mItemClickListener;
    private Context mContext;

    public IconAdapter(Context context, List<String> mDatas, OnItemClickListener itemClickListener) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.mItemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public IconAdapter.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyc_item_icon, parent, false);
        return new VH(view, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {

        String url = mDatas.get(position);
        // An empty path shows the default avatar directly. A non-empty path is loaded by Glide
        // with the server URL prefixed by plain string concatenation, so paths are expected to be
        // relative to that server.
        if(StringUtils.isEmpty(url)){
            holder.imageView.setImageResource(R.mipmap.avatar_default);
        }else{
            // The default avatar also serves as placeholder while loading and as the error image.
            // RESOURCE caching keeps the decoded, cropped result on disk, and centerCrop fills the
            // view.
            RequestOptions options = new RequestOptions()
                    .priority(Priority.NORMAL)
                    .placeholder(R.mipmap.avatar_default)
                    .error(R.mipmap.avatar_default)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .centerCrop();

                Glide.with(mContext)
                        .load(Api.getInstance().getServerUrl() + url) //传输图片的链接地址
                        .apply(options) //传输请求选项
                        .into(holder.imageView);


        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class VH extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView imageView;
        private final OnItemClickListener mItemClickListener;

        public VH(@NonNull View itemView, OnItemClickListener mItemClickListener) {
            super(itemView);
            this.mItemClickListener = mItemClickListener;
            imageView = (ImageView) itemView.findViewById(R.id.img_photo);


            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // getAdapterPosition gives the row's position at tap time, which can differ from
                // where it was bound if items have moved since.
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
