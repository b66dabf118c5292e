// Stand-in for Lighter (me.samlss.lighter, not served): the oval hole that Lighter cuts around a
// highlighted view, large enough for the oval to cover the view's whole rectangle.
package me.samlss.lighter.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class OvalShape {

    /** Draws the oval around viewBounds with paint (Lighter passes a clearing paint). */
    public void draw(Canvas canvas, RectF viewBounds, Paint paint) {
        // An ellipse through the rectangle's corners has its half-axes sqrt(2) times the half-sides.
        float halfWidth = viewBounds.width() * 0.7072f;
        float halfHeight = viewBounds.height() * 0.7072f;
        canvas.drawOval(new RectF(viewBounds.centerX() - halfWidth, viewBounds.centerY() - halfHeight,
                viewBounds.centerX() + halfWidth, viewBounds.centerY() + halfHeight), paint);
    }
}
