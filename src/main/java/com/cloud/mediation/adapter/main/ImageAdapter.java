/*
 * Shows images whose paths are supplied through notifyDataSetChanged(List), and reports taps
 * through the album library's OnItemClickListener. Until that method is called the path list is
 * null and getItemCount returns 0. Every position has view type 1, which onCreateViewHolder turns
 * into an ImageViewHolder; any other type throws an AssertionError. Each holder loads its image
 * with Glide from the server address joined with the path.
 */
package com.cloud.mediation.adapter.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.mediation.R;
import com.cloud.mediation.config.Api;
import com.yanzhenjie.album.impl.OnItemClickListener;

import java.util.List;

/**
 * Function:显示图片
 */

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    private List<String> urls;

    public ImageAdapter(Context context, OnItemClickListener itemClickListener) {
        this.mInflater = LayoutInflater.from(context);
        mItemClickListener = itemClickListener;
        this.context = context;
    }


    /**
     * Stores the caller's list reference rather than a copy, then redraws every row, so later
     * edits to that list appear on the next redraw.
     */
    public void notifyDataSetChanged(List<String> ls) {
        urls = ls;
        super.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1)
            return new ImageViewHolder(mInflater.inflate(R.layout.item_content_image, parent, false), mItemClickListener);
        throw new AssertionError("This should not be the case.");
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The check always passes here, since getItemViewType returns 1 for every position.
        if (getItemViewType(position) == 1) {
            final ImageViewHolder iVh = (ImageViewHolder) holder;
            iVh.setData(urls.get(position), context);
        }
    }

    @Override
    public int getItemCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    private static class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView mIvImage;
        private final OnItemClickListener mItemClickListener;

        ImageViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            this.mItemClickListener = onItemClickListener;
            mIvImage = itemView.findViewById(R.id.iv_album_content_image);
            itemView.setOnClickListener(this);
        }

        public void setData(String url, Context context) {

            // The download placeholder is shown while loading and on failure, and RESOURCE caching
            // keeps the decoded, cropped image on disk.
            RequestOptions options = new RequestOptions()
                    .priority(Priority.NORMAL)
                    .placeholder(R.mipmap.download_placeholder)
                    .error(R.mipmap.download_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .centerCrop();

            Glide.with(context)
                    .load(Api.getInstance().getServerUrl() + url) //传输图片的链接地址
                    .apply(options) //传输请求选项
                    .into(mIvImage);
        }

        @Override
        public void onClick(View v) {
            // The listener may be null, in which case taps are ignored.
            if (mItemClickListener != null)
                mItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
