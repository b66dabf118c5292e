// Stand-in for the Baidu Map SDK (com.baidu.mapapi; not served, and the real one needs its native
// renderer): what MapView and TextureMapView share. A plain ViewGroup whose child 0 is the map
// surface (draws the BaiduMap, a scale bar and a logo label; a drag pans, a tap reaches the marker
// and map click listeners), child 1 the zoom controls, and after them the shown info window's view.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ZoomControls;

abstract class BaseMapView extends ViewGroup {

    /** Size taken when the layout leaves it open (wrap_content), in dp. */
    private static final int DEFAULT_SIZE_DP = 300;
    private static final int MARGIN_DP = 8;
    /** The longest the scale bar may be, in dp. */
    private static final int SCALE_MAX_DP = 100;
    private static final int[] SCALE_STEPS_M = {5, 10, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000,
            20000, 50000, 100000, 200000, 500000, 1000000, 2000000, 5000000};

    private final BaiduMap map;
    private final MapSurface surface;
    private final ZoomControls zoomControls;
    private boolean scaleShown = true;
    /** Null: bottom left. */
    private LogoPosition logoPosition;
    private boolean paused;

    BaseMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this);
        surface = new MapSurface(context);
        addView(surface);
        zoomControls = new ZoomControls(context);
        zoomControls.setOnZoomInClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.zoomBy(1f);
            }
        });
        zoomControls.setOnZoomOutClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.zoomBy(-1f);
            }
        });
        addView(zoomControls);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        paused = false;
        refresh();
    }

    /** While paused the map is not redrawn. */
    public void onPause() {
        paused = true;
    }

    /** Drops the map's overlays, info window and listeners. */
    public void onDestroy() {
        map.destroy();
    }

    public void showScaleControl(boolean show) {
        scaleShown = show;
        refresh();
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setLogoPosition(LogoPosition position) {
        logoPosition = position;
        refresh();
    }

    // ---- used by BaiduMap ----

    /** Redraws after a change of the map (and places the info window again). */
    void refresh() {
        if (map != null && map.infoWindow() != null) {
            requestLayout();
        }
        if (surface != null && !paused) {
            surface.invalidate();
        }
    }

    void showInfoView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view);
    }

    void removeInfoView(View view) {
        if (view.getParent() == this) {
            removeView(view);
        }
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = Math.round(DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        int width = resolveSize(Math.max(defaultSize, getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max(defaultSize, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int atMostWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        int atMostHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == surface) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else if (child.getVisibility() != View.GONE) {
                measureChild(child, atMostWidth, atMostHeight);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int margin = Math.round(MARGIN_DP * getResources().getDisplayMetrics().density);
        surface.layout(0, 0, width, height);
        if (zoomControls.getVisibility() != View.GONE) {
            int zw = zoomControls.getMeasuredWidth();
            int zh = zoomControls.getMeasuredHeight();
            zoomControls.layout(width - margin - zw, height - margin - zh, width - margin, height - margin);
        }
        InfoWindow window = map.infoWindow();
        if (window != null && window.view.getParent() == this && window.view.getVisibility() != View.GONE
                && window.position != null) {
            PointF p = map.toScreen(window.position);
            int vw = window.view.getMeasuredWidth();
            int vh = window.view.getMeasuredHeight();
            int left = Math.round(p.x - vw / 2f);
            int bottom = Math.round(p.y + window.yOffset);
            window.view.layout(left, bottom - vh, left + vw, bottom);
        }
    }

    // ---- decorations ----

    private void drawDecorations(Canvas canvas, int width, int height) {
        float density = getResources().getDisplayMetrics().density;
        float margin = MARGIN_DP * density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFF555555);
        paint.setTextSize(11f * density);
        String logo = "Baidu map (stand-in)";
        float logoBottom;
        // Every position other than logoPostionRightTop puts the label bottom left here; the real
        // map honours each LogoPosition it is given.
        if (logoPosition == LogoPosition.logoPostionRightTop) {
            canvas.drawText(logo, width - margin - paint.measureText(logo), margin - paint.ascent(), paint);
            logoBottom = height - margin;
        } else {
            canvas.drawText(logo, margin, height - margin - paint.descent(), paint);
            logoBottom = height - margin - (paint.descent() - paint.ascent()) - margin / 2f;
        }
        if (!scaleShown) {
            return;
        }
        // The longest round distance whose bar fits SCALE_MAX_DP.
        double metersPerPixel = map.metersPerPixel();
        int meters = SCALE_STEPS_M[0];
        for (int step : SCALE_STEPS_M) {
            if (step / metersPerPixel <= SCALE_MAX_DP * density) {
                meters = step;
            }
        }
        float barLength = (float) (meters / metersPerPixel);
        paint.setStrokeWidth(2f * density);
        canvas.drawLine(margin, logoBottom, margin + barLength, logoBottom, paint);
        String label = meters >= 1000 ? (meters / 1000) + "公里" : meters + "米";
        canvas.drawText(label, margin, logoBottom - paint.descent() - 2f * density, paint);
    }

    /** Child 0: draws the map and takes its touches. */
    private final class MapSurface extends View {

        private final int touchSlop;
        private float downX;
        private float downY;
        private float lastX;
        private float lastY;
        private boolean dragging;

        MapSurface(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            map.draw(canvas);
            drawDecorations(canvas, getWidth(), getHeight());
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            map.dispatchTouch(event);
            // Only a one-finger drag and a tap are handled; the pinch zoom, double-tap zoom,
            // rotation, tilt and fling of the real map do nothing here.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = event.getX();
                    downY = lastY = event.getY();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                        dragging = true;
                    }
                    if (dragging) {
                        map.panBy(event.getX() - lastX, event.getY() - lastY);
                    }
                    lastX = event.getX();
                    lastY = event.getY();
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!dragging) {
                        performClick();
                        map.tap(event.getX(), event.getY());
                    }
                    return true;
                default:
                    return true;
            }
        }

        @Override
        public boolean performClick() {
            return super.performClick();
        }
    }
}
