/*
 * Wraps one RecyclerView row and binds data into its child views by id. Every setter resolves its
 * view through getView, which caches lookups, and returns this so that calls can be chained. The
 * image setters load through Glide with the Context passed to the constructor and show a fixed
 * drawable both while loading and on failure.
 */
package com.cloud.mediation.base.other;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.mediation.R;

/**
 * 通用 ViewHolder：按 id 缓存子控件，并提供常用的赋值方法。
 */
public class MyViewHolder extends RecyclerView.ViewHolder {

    private final Context mContext;
    private final View mContentView;
    /**
     * Per-holder cache that lives as long as the holder. A null from findViewById is stored too,
     * and get then returns null, so a missing id is searched again on each call.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public MyViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.mContext = context;
        this.mContentView = itemView;
    }

    /** 条目根视图 */
    public View getContentView() {
        return mContentView;
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // The search covers only this row's view tree, so ids in other rows or in the activity
            // are never found.
            view = mContentView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public MyViewHolder setText(int viewId, String text) {
        // The id must name a TextView: another type throws ClassCastException, and a missing id
        // throws NullPointerException on the next line.
        TextView textView = (TextView) getView(viewId);
        textView.setText(text);
        return this;
    }

    public MyViewHolder setTextColor(int viewId, int color) {
        TextView textView = (TextView) getView(viewId);
        textView.setTextColor(color);
        return this;
    }

    /** visibility 取 View.VISIBLE / INVISIBLE / GONE */
    public MyViewHolder setVisible(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public MyViewHolder setImageResourse(int viewId, int resId) {
        ImageView imageView = (ImageView) getView(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    /** 网络图片 */
    public MyViewHolder setImageUrl(int viewId, String url) {
        ImageView imageView = (ImageView) getView(viewId);
        // The same drawable is used as the placeholder and as the error image, so a failed load
        // looks like one still in progress.
        Glide.with(mContext)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.download_placeholder)
                        .error(R.mipmap.download_placeholder))
                .into(imageView);
        return this;
    }

    /** 圆形头像，加载失败时显示默认头像 */
    public MyViewHolder setAvatarUrl(int viewId, String url) {
        ImageView imageView = (ImageView) getView(viewId);
        Glide.with(mContext)
                .load(url)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.mipmap.avatar_default)
                        .error(R.mipmap.avatar_default))
                .into(imageView);
        return this;
    }

    /** 党员照片（原图，不裁剪），加载失败时显示默认头像 */
    public MyViewHolder setRedFlagUrl(int viewId, String url) {
        ImageView imageView = (ImageView) getView(viewId);
        // Same placeholder and error drawable as setAvatarUrl, but without the circle crop, so the
        // photo keeps its own shape.
        Glide.with(mContext)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.avatar_default)
                        .error(R.mipmap.avatar_default))
                .into(imageView);
        return this;
    }

    public MyViewHolder setOnClickListener(int viewId, final OnListener listener) {
        // Any listener set earlier on this view is replaced. With a null listener the view still
        // gets a click handler and stays clickable, but clicks do nothing.
        getView(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onListener();
                }
            }
        });
        return this;
    }

    /**
     * The callback gets no arguments, so callers must capture the row or position they need when
     * they set it.
     */
    public interface OnListener {
        void onListener();
    }
}
