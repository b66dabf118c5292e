// Stand-in for the Baidu Map SDK (com.baidu.mapapi; not served): a line through points, as
// BaiduMap.addOverlay(PolylineOptions) makes it. Package-private: the callers only see Overlay.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

final class Polyline extends Overlay {

    private final List<LatLng> points;
    private final int width;
    private final BitmapDescriptor texture;
    private final boolean dotted;

    Polyline(List<LatLng> points, int width, BitmapDescriptor texture, boolean dotted) {
        this.points = points;
        this.width = width;
        this.texture = texture;
        this.dotted = dotted;
    }

    @Override
    void draw(Canvas canvas, BaiduMap map) {
        if (points.size() < 2) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            PointF p = map.toScreen(points.get(i));
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The colour is fixed here; the SDK takes it from PolylineOptions.color, which these
        // options lack.
        paint.setColor(0xFF3F51B5);
        Bitmap bitmap = texture != null ? texture.getBitmap(map.context()) : null;
        if (bitmap != null) {
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }
        if (dotted) {
            paint.setPathEffect(new DashPathEffect(new float[]{width * 2f, width}, 0));
        }
        canvas.drawPath(path, paint);
    }
}
