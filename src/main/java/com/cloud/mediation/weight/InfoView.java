/*
 * Fixed three-line info window built in code: a bold 16sp line followed by two 13sp lines, each
 * set through its own setter.
 */
package com.cloud.mediation.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 地图信息窗：三行文字（姓名、服务、承诺）。
 */
public class InfoView extends LinearLayout {

    private final TextView tv1;
    private final TextView tv2;
    private final TextView tv3;

    public InfoView(Context context) {
        this(context, null);
    }

    public InfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 10dp of padding on every side.
        int padding = dp(10);
        setPadding(padding, padding, padding, padding);
        tv1 = line(16, Typeface.DEFAULT_BOLD);
        tv2 = line(13, Typeface.DEFAULT);
        tv3 = line(13, Typeface.DEFAULT);
        addView(tv1);
        addView(tv2);
        addView(tv3);
    }

    public void setTv1(String text) {
        tv1.setText(text);
    }

    public void setTv2(String text) {
        tv2.setText(text);
    }

    public void setTv3(String text) {
        tv3.setText(text);
    }

    private TextView line(int sp, Typeface typeface) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTypeface(typeface);
        // Text longer than 240dp wraps instead of widening the window.
        textView.setMaxWidth(dp(240));
        return textView;
    }

    /**
     * The result is truncated: 10dp at density 2.75 is 27.5, which becomes 27 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
