/*
 * Shows a list of LoveInHand items in the rv_item_love_in_hand row. Each row has source, time and
 * title texts and a banner of the item's images. refreshData replaces the rows and addData appends
 * them, with the matching change notifications. Taps on the row or on any banner image go to one
 * optional listener with the bound position and item. Image paths are made absolute by prefixing
 * the server URL, and images are loaded with Glide.
 */
package com.cloud.mediation.ui.neighbour.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.mediation.R;
import com.cloud.mediation.bean.model.Image;
import com.cloud.mediation.bean.model.LoveInHand;
import com.cloud.mediation.callback.OnItemClickListener;
import com.cloud.mediation.config.Api;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LoveInHandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LoveInHand> mData;
    private OnItemClickListener<LoveInHand> mOnItemClickListener;

    /**
     * mData is still null when this runs, so the constructor always creates an empty list; every
     * other method relies on it being non-null.
     */
    public LoveInHandAdapter() {
        if (mData == null) {
            mData = new ArrayList<>();
        }
    }

    public void refreshData(List<LoveInHand> source) {
        mData.clear();
        mData.addAll(source);
        notifyDataSetChanged();
    }

    public void addData(List<LoveInHand> source) {
        mData.addAll(source);
        // The inserted range starts where the old list ended; for example, 10 rows plus 5 new ones
        // gives size 15 and a notify for 5 items from index 10.
        notifyItemRangeInserted(mData.size() - source.size(), source.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_item_love_in_hand, viewGroup, false);
        return new LoveInHandHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int pos) {
        if (holder instanceof LoveInHandHolder) {
            LoveInHandHolder viewHolder = (LoveInHandHolder) holder;
            final LoveInHand obj = mData.get(pos);

            // A null entry returns before any view is set, so a recycled holder keeps whatever the
            // previous item showed.
            if (obj == null) {
                return;
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        // pos and obj are captured when the row is bound, so a click reports the
                        // row as it was at that bind.
                        mOnItemClickListener.onItemClick(pos, obj);
                    }
                }
            });

            // A tap on a banner image reports the row, not the image index, the same as a tap on
            // the rest of the row.
            viewHolder.banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(pos, obj);
                    }
                }
            });

            viewHolder.tvCommunity.setText(obj.getSource());
            viewHolder.tvCreatedTime.setText(obj.getTime());
            viewHolder.tvContent.setText(obj.getTitle());

            List<Image> images = obj.getPath();
            List<String> imagePath = new ArrayList<>();
            // Each file path is appended to the server URL to form the full image address given to
            // the banner.
            for (Image image : images) {
                imagePath.add(Api.getInstance().getServerUrl() + image.getFilePath());
            }

            Banner banner = viewHolder.banner;
            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    // The same placeholder is shown while an image loads and when it fails; the
                    // resized resource is cached on disk and the image is center-cropped into the
                    // slot.
                    RequestOptions mOptions = new RequestOptions()
                            .priority(Priority.NORMAL)
                            .placeholder(R.mipmap.download_placeholder)
                            .error(R.mipmap.download_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .centerCrop();

                    Glide.with(context).load(path).apply(mOptions).into(imageView);
                }
            });
            // The banner is reset on every bind: it gets the new image list, a depth-page
            // transition, and autoplay every 5000 ms before start.
            banner.setImages(imagePath);
            banner.setBannerAnimation(Transformer.DepthPage);
            banner.isAutoPlay(true);
            banner.setDelayTime(5000);
            banner.start();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener<LoveInHand> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    class LoveInHandHolder extends RecyclerView.ViewHolder {

        private Banner banner;
        private TextView tvCommunity;
        private TextView tvCreatedTime;
        private TextView tvContent;

        LoveInHandHolder(View v) {
            super(v);

            banner = v.findViewById(R.id.banner);
            tvCommunity = v.findViewById(R.id.tv_community);
            tvCreatedTime = v.findViewById(R.id.tv_created_time);
            tvContent = v.findViewById(R.id.tv_content);
        }
    }
}
