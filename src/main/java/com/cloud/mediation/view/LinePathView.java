/*
 * Signature pad. The stroke in progress lives in path and is drawn over an off-screen bitmap. On
 * finger up or cancel the stroke is baked into that bitmap and the path is reset. The bitmap is
 * created in onSizeChanged, repainted with the background by clear(), and copied by saveToBitmap,
 * which can also crop to the ink.
 */
package com.cloud.mediation.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手写签名板：手指划过的轨迹画成线，可清空，可导出为位图。
 */
public class LinePathView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Holds every finished stroke. It is null until the view first gets a non-zero size.
     */
    private Bitmap cacheBitmap;
    private Canvas cacheCanvas;
    /**
     * The previous touch point. It becomes the control point of the next curve segment.
     */
    private float lastX;
    private float lastY;
    /**
     * Used both to fill the bitmap and to decide which pixels count as blank in clearBlank.
     */
    private int backgroundColor = Color.WHITE;

    public LinePathView(Context context) {
        this(context, null);
    }

    public LinePathView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinePathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The stroke is 3dp wide, which is 6px at density 2.
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                context.getResources().getDisplayMetrics()));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmaps cannot have a zero dimension, so the existing cache is kept.
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap old = cacheBitmap;
        cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas(cacheBitmap);
        // The new bitmap is filled before old strokes are copied onto it, so any newly added area
        // is background.
        cacheCanvas.drawColor(backgroundColor);
        if (old != null) {
            // Old strokes are copied at the top-left. A smaller view crops them, and the old
            // bitmap is recycled afterwards.
            cacheCanvas.drawBitmap(old, 0, 0, null);
            old.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cacheBitmap != null) {
            canvas.drawBitmap(cacheBitmap, 0, 0, null);
        }
        // The stroke still being drawn goes on top of the committed strokes.
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // This stops a parent such as a scroll view from taking over the gesture
                // mid-stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                path.reset();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Each segment ends at the midpoint between the last and current points, which
                // smooths the line. From lastX 10 to x 20, the control point is 10 and the end
                // point is 15.
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The stroke is finished at the lift point, committed to the bitmap and then
                // cleared from the live path.
                path.lineTo(x, y);
                if (cacheCanvas != null) {
                    cacheCanvas.drawPath(path, paint);
                }
                path.reset();
                break;
            default:
                // Other actions, such as a second pointer, go to the superclass without a redraw.
                return super.onTouchEvent(event);
        }
        invalidate();
        return true;
    }

    /** 清空签名 */
    public void clear() {
        path.reset();
        if (cacheCanvas != null) {
            // SRC mode replaces every pixel with the background instead of blending with it, which
            // erases all strokes.
            cacheCanvas.drawColor(backgroundColor, android.graphics.PorterDuff.Mode.SRC);
        }
        invalidate();
    }

    /**
     * 导出签名。
     *
     * @param clearBlank 是否裁掉四周的空白
     * @param blank      裁剪后保留的边距（像素）
     */
    public Bitmap saveToBitmap(boolean clearBlank, int blank) {
        // Before any layout there is no cache, so a background-filled bitmap of at least 1x1 is
        // returned.
        if (cacheBitmap == null) {
            int w = Math.max(1, getWidth());
            int h = Math.max(1, getHeight());
            Bitmap empty = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            empty.eraseColor(backgroundColor);
            return empty;
        }
        // The result is an immutable copy, so the caller cannot disturb the view's own bitmap.
        Bitmap copy = cacheBitmap.copy(Bitmap.Config.ARGB_8888, false);
        // A negative margin is treated as 0.
        return clearBlank ? clearBlank(copy, Math.max(0, blank)) : copy;
    }

    private Bitmap clearBlank(Bitmap bitmap, int blank) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The buffer holds every pixel: a 1080 x 600 bitmap needs 648000 ints, about 2.6 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int left = width;
        int top = height;
        int right = -1;
        int bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Any pixel that differs from the background counts as ink, including anti-aliased
                // edges.
                if (pixels[y * width + x] != backgroundColor) {
                    if (x < left) {
                        left = x;
                    }
                    if (x > right) {
                        right = x;
                    }
                    if (y < top) {
                        top = y;
                    }
                    if (y > bottom) {
                        bottom = y;
                    }
                }
            }
        }
        // right is still -1 only if no pixel differs from the background.
        if (right < 0) {
            // 没有笔迹
            return bitmap;
        }
        // The ink bounds are widened by the margin and clamped to the bitmap. Ink spanning x 100
        // to 300 in a width of 400, with blank 20, becomes 80 to 320, which is 241 pixels wide.
        left = Math.max(0, left - blank);
        top = Math.max(0, top - blank);
        right = Math.min(width - 1, right + blank);
        bottom = Math.min(height - 1, bottom + blank);
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }
}
