/*
 * ViewPager that sizes its height to the current page when it is not given an exact height. Pages
 * register their root views by position. onMeasure measures the registered current page at the
 * pager's width with no height limit, or the tallest child if the current page has no usable
 * registration. A page change triggers a new layout so the height follows the selection.
 */
package com.cloud.mediation.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * 高度随当前页内容变化的 ViewPager（放在 ScrollView 中、高度为 wrap_content 时使用）。
 * 各页通过 setObjectForPosition 登记自己的根视图；当前页登记过时按它的高度测量，否则取所有子视图的最大高度。
 */
public class AutoHeightViewPager extends ViewPager {

    /**
     * Keyed by page position. Entries are replaced on re-registration and never removed.
     */
    private final Map<Integer, View> pageViews = new HashMap<>();

    public AutoHeightViewPager(Context context) {
        this(context, null);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Without this, the height measured for the previous page would stay in place.
                requestLayout();
            }
        });
    }

    public void setObjectForPosition(View view, int position) {
        pageViews.put(position, view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass sets the pager's width and creates the children that are then measured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            // 布局给了固定高度
            return;
        }
        // Children get the pager's measured width exactly and an unlimited height, so each reports
        // its natural height.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = 0;
        View current = pageViews.get(getCurrentItem());
        // The registered view is used only while it is still a child of this pager. After the
        // adapter has dropped it, the tallest child is used instead.
        if (current != null && current.getParent() == this) {
            current.measure(childWidthSpec, childHeightSpec);
            height = current.getMeasuredHeight();
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(childWidthSpec, childHeightSpec);
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        // A height of 0 keeps the first-pass result. Otherwise the content height plus vertical
        // padding becomes an exact spec for a second pass.
        if (height > 0) {
            int heightSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightSpec);
        }
    }
}
