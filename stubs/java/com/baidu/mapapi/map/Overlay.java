// Stand-in for the Baidu Map SDK (com.baidu.mapapi; not served): something BaiduMap.addOverlay put
// on the map (a Marker, or a line).
package com.baidu.mapapi.map;

import android.graphics.Canvas;

/**
 * The SDK's Overlay also has remove, visibility and extra-info methods; none exist here.
 */
public abstract class Overlay {

    Overlay() {
    }

    /** Draws this overlay in the map's current projection. */
    abstract void draw(Canvas canvas, BaiduMap map);
}
