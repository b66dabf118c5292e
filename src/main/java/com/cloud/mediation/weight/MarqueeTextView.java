/*
 * Single-line text that scrolls as a marquee only between startScroll() and stopScroll(). It
 * starts out ellipsized at the end, and startScroll switches to marquee mode. Reporting focus
 * while scrolling keeps the marquee running when the view does not really have focus.
 */
package com.cloud.mediation.weight;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 单行跑马灯文字：startScroll() 开始循环滚动，stopScroll() 停止。
 */
public class MarqueeTextView extends AppCompatTextView {

    /**
     * Set by startScroll and read by isFocused.
     */
    private boolean scrolling;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        // -1 makes the marquee repeat forever.
        setMarqueeRepeatLimit(-1);
    }

    public void startScroll() {
        scrolling = true;
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setHorizontallyScrolling(true);
        // Selecting the view is what starts the marquee animation.
        setSelected(true);
    }

    public void stopScroll() {
        scrolling = false;
        // Deselecting the view stops the marquee, and the end ellipsis comes back.
        setSelected(false);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /** 跑马灯只在获得焦点或选中时滚动；滚动期间视为一直有焦点 */
    @Override
    public boolean isFocused() {
        return scrolling || super.isFocused();
    }
}
