/*
 * Pages through a list of image paths at full screen, with one ImageView per page and a position
 * counter. initData reads the extras, clamps the start index, ties the counter to page changes and
 * then moves to the start page. infoList must be set before the pager receives the adapter,
 * because the adapter reads the list. Tapping any image closes the screen.
 */
package com.cloud.mediation.ui.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.config.Api;

import java.util.ArrayList;

/**
 * 大图浏览：extra "infoList"（服务器相对路径，空串表示无图）和 "index"（先显示第几张）。
 * 左右滑动切换，点击图片关闭。
 */
public class PhotoAcivity extends BaseActivity {
    private ViewPager viewPager;
    private TextView tvIndex;
    private ArrayList<String> infoList;

    @Override
    public void initView() {
        setContentView(R.layout.activity_photo_acivity);
        viewPager = findViewById(R.id.viewPager);
        tvIndex = findViewById(R.id.tv_index);
    }

    @Override
    public void initData() {
        infoList = getIntent().getStringArrayListExtra("infoList");
        if (infoList == null) {
            infoList = new ArrayList<>();
        }
        int index = getIntent().getIntExtra("index", 0);
        // An out-of-range start position falls back to the first image: with three images, an
        // index of 5 or of -1 opens at 0.
        if (index < 0 || index >= infoList.size()) {
            index = 0;
        }
        viewPager.setAdapter(new PhotoAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // For index 0 the pager is already on that page and reports no selection, so the counter
        // is also set directly below.
        viewPager.setCurrentItem(index);
        showIndex(index);
    }

    private void showIndex(int position) {
        // The counter is 1-based: position 1 of three images reads 2/3. An empty list shows an
        // empty counter.
        tvIndex.setText(infoList.isEmpty() ? "" : (position + 1) + "/" + infoList.size());
    }

    /** 完整地址原样使用，相对路径拼上服务器地址 */
    private String toUrl(String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return Api.getInstance().getFullImageURL(path);
    }

    private class PhotoAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return infoList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so comparing identities is
            // enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(PhotoAcivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String path = infoList.get(position);
            // Null or empty entries show the placeholder without any load. This check is also
            // required because toUrl calls startsWith, which fails on null.
            if (path == null || path.isEmpty()) {
                imageView.setImageResource(R.mipmap.download_placeholder);
            } else {
                Glide.with(PhotoAcivity.this)
                        .load(toUrl(path))
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.download_placeholder)
                                .error(R.mipmap.download_placeholder))
                        .into(imageView);
            }
            imageView.setOnClickListener(v -> finish());
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object passed back is the ImageView that instantiateItem added to the container,
            // so removing it tears down that page.
            container.removeView((View) object);
        }
    }
}
