/*
 * Shows RecyclerView thumbnails for a list of picked AlbumFile items. Glide loads each image from
 * its local path into a centre-cropped ImageView, using a placeholder while loading and on error.
 * The list arrives through notifyDataSetChanged(List). Clicks on an item go back to the
 * OnItemClickListener given to the constructor, with the item's adapter position.
 */
package com.cloud.mediation.adapter.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.mediation.R;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.impl.OnItemClickListener;

import java.util.List;

/**
 * Function:显示本地选中的图片 (thumbnails of the files picked with Album, loaded from their local
 * paths).
 */
public class Adapter extends RecyclerView.Adapter<Adapter.ImageViewHolder> {

    /**
     * Context is kept for Glide.with in every bind.
     */
    private Context context;
    private LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    /**
     * Stays null until the first notifyDataSetChanged(List) call; getItemCount treats that as
     * empty.
     */
    private List<AlbumFile> mAlbumFiles;

    public Adapter(Context context, OnItemClickListener itemClickListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Shows the given selection (the list is kept, not copied) and redraws every item.
     */
    public void notifyDataSetChanged(List<AlbumFile> albumFiles) {
        mAlbumFiles = albumFiles;
        // Calls the superclass method, so that RecyclerView rebinds every visible row with the new
        // list.
        super.notifyDataSetChanged();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is handed to each holder when it is created, so a listener set later would
        // not reach existing holders.
        return new ImageViewHolder(mInflater.inflate(R.layout.item_content_image, parent, false), mItemClickListener);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        holder.setData(context, mAlbumFiles.get(position));
    }

    @Override
    public int getItemCount() {
        return mAlbumFiles == null ? 0 : mAlbumFiles.size();
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final OnItemClickListener mItemClickListener;
        private ImageView mIvImage;

        ImageViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            this.mItemClickListener = onItemClickListener;
            mIvImage = itemView.findViewById(R.id.iv_album_content_image);
            itemView.setOnClickListener(this);
        }

        /**
         * The same request options are used for the loading placeholder and the error image, so a
         * missing file looks the same as an image still loading.
         */
        void setData(Context context, AlbumFile albumFile) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.download_placeholder)
                    .error(R.mipmap.download_placeholder)
                    .centerCrop();
            Glide.with(context)
                    .load(albumFile.getPath())
                    .apply(options)
                    .into(mIvImage);
        }

        @Override
        public void onClick(View v) {
            // The listener may be null, and clicks are then ignored.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
