// Stand-in for the Baidu Map SDK (com.baidu.mapapi; not served): what BaiduMap.addOverlay takes
// (MarkerOptions, PolylineOptions).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    OverlayOptions() {
    }

    /** The overlay these options describe. */
    abstract Overlay createOverlay();
}
