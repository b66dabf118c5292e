/*
 * Shows one LoveInHand record passed under the intent extra "loveInHand": its title, source, time
 * and content go into text views, and its images go into an auto-playing carousel. initView sets
 * the layout and binds the views before initData fills them. The back button finishes the screen
 * through AppManager, and onDestroy releases the carousel.
 */
package com.cloud.mediation.ui.neighbour;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.mediation.R;
import com.cloud.mediation.application.AppManager;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.bean.model.Image;
import com.cloud.mediation.bean.model.LoveInHand;
import com.cloud.mediation.config.Api;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LoveInHandDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_love_title)
    TextView tvLoveTitle;
    @BindView(R.id.tv_community)
    TextView tvCommunity;
    @BindView(R.id.tv_created_time)
    TextView tvCreatedTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.banner)
    Banner banner;

    @Override
    public void initView() {
        setContentView(R.layout.activity_love_in_hand_detail);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("爱心呼唤详情");
        // If the extra is missing, only the screen title is set and the carousel is never started.
        LoveInHand loveInHand = (LoveInHand) getIntent().getSerializableExtra("loveInHand");
        if (loveInHand != null) {
            tvLoveTitle.setText(loveInHand.getTitle());
            tvCommunity.setText(loveInHand.getSource());
            tvCreatedTime.setText(loveInHand.getTime());
            tvContent.setText(loveInHand.getContent());
            List<Image> path = loveInHand.getPath();
            List<String> images = new ArrayList<>();
            // Each URL is the server URL with the file path appended directly, with no separator
            // added; the path list must not be null or the loop throws.
            for (Image image : path) {
                images.add(Api.getInstance().getServerUrl() + image.getFilePath());
            }
            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    // The same placeholder is shown while loading and on failure, and only the
                    // decoded, center-cropped result is cached on disk.
                    RequestOptions options = new RequestOptions()
                            .priority(Priority.NORMAL)
                            .placeholder(R.mipmap.download_placeholder)
                            .error(R.mipmap.download_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .centerCrop();
                    Glide.with(context).load(path).apply(options).into(imageView);
                }
            });
            // Images and the loader must be set before start, which builds the pages from them.
            banner.setImages(images);
            banner.setBannerAnimation(Transformer.DepthPage);
            banner.isAutoPlay(true);
            // Slides advance every 5000 ms.
            banner.setDelayTime(5000);
            banner.start();
        }

    }

    @OnClick(R.id.ib_back)
    public void onClickView(View view) {
        if (view.getId() == R.id.ib_back) {
            AppManager.getAppManager().finishActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the carousel's auto-play once the screen is destroyed.
        banner.releaseBanner();
    }
}
