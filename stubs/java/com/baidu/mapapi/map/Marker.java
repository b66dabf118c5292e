// Stand-in for the Baidu Map SDK (com.baidu.mapapi; not served): an icon at a position, as
// BaiduMap.addOverlay(MarkerOptions) returns it. It is drawn with its bottom centre on the position.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.baidu.mapapi.model.LatLng;

/**
 * Unlike the SDK's Marker, this one cannot be moved or given a new icon: it has no setPosition or
 * setIcon.
 */
public final class Marker extends Overlay {

    /** Size of the pin drawn when the marker has no usable icon, in dp. */
    private static final float PIN_DP = 24f;

    private final LatLng position;
    private final BitmapDescriptor icon;
    final MarkerOptions.MarkerAnimateType animateType;

    Marker(LatLng position, BitmapDescriptor icon, MarkerOptions.MarkerAnimateType animateType) {
        this.position = position;
        this.icon = icon;
        this.animateType = animateType;
    }

    public LatLng getPosition() {
        return position;
    }

    /** Where the marker is drawn on the map view, in view pixels. */
    RectF bounds(BaiduMap map) {
        PointF p = map.toScreen(position);
        Bitmap bitmap = icon != null ? icon.getBitmap(map.context()) : null;
        float w = bitmap != null ? bitmap.getWidth() : PIN_DP * map.density();
        float h = bitmap != null ? bitmap.getHeight() : PIN_DP * map.density();
        return new RectF(p.x - w / 2f, p.y - h, p.x + w / 2f, p.y);
    }

    @Override
    void draw(Canvas canvas, BaiduMap map) {
        if (position == null) {
            return;
        }
        RectF r = bounds(map);
        Bitmap bitmap = icon != null ? icon.getBitmap(map.context()) : null;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, r.left, r.top, null);
        } else {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0xFFE53935);
            canvas.drawCircle(r.centerX(), r.top + r.width() / 2f, r.width() / 2f, paint);
            canvas.drawLine(r.centerX(), r.centerY(), r.centerX(), r.bottom, paint);
        }
    }
}
