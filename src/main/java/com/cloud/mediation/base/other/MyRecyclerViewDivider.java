/*
 * Reserves a strip of mDividerHeight pixels after every item of a RecyclerView and paints that
 * strip in one color. The constructor fixes the mode, thickness and Paint once. getItemOffsets
 * opens the gap below (mode 0) or to the right of (mode 1) each item, and onDraw fills that same
 * gap. Both steps read the same mOrientation and mDividerHeight, so the painted rectangles land
 * exactly in the reserved space.
 */
package com.cloud.mediation.base.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线。orientation 为 LinearLayoutManager.HORIZONTAL（0）时在行与行之间画横线，
 * 为 VERTICAL（1）时在列与列之间画竖线。
 */
public class MyRecyclerViewDivider extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final int mDividerHeight;
    private final Paint mPaint;

    public MyRecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        // Any value other than 0 or 1 is rejected here, so the later branches only test HORIZONTAL
        // and treat every other case as VERTICAL.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("orientation must be HORIZONTAL or VERTICAL");
        }
        this.mOrientation = orientation;
        // Pixel thickness, used both as the reserved offset and as the painted rectangle's height
        // or width, which keeps the two the same size.
        this.mDividerHeight = dividerHeight;
        this.mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mPaint.setColor(dividerColor);
        this.mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            // Space is added under every item, including the last one, so the final row also gets
            // a divider.
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            drawBetweenRows(c, parent);
        } else {
            drawBetweenColumns(c, parent);
        }
    }

    /**
     * Each line spans the list's width inside its padding and starts just past the child's bottom
     * margin: with bottom 200, bottomMargin 8 and thickness 2 it covers y 208 to 210.
     */
    private void drawBetweenRows(Canvas canvas, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // Only children currently attached are visited, so items scrolled off screen cost nothing.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDividerHeight;
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
    }

    /**
     * Mirror of drawBetweenRows: full height inside the padding, starting just right of each
     * child's right edge plus its rightMargin.
     */
    private void drawBetweenColumns(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + params.rightMargin;
            int right = left + mDividerHeight;
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
