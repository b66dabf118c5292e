// Stand-in for the Baidu Map SDK (com.baidu.mapapi; not served): a view shown on the map above a
// position. BaiduMap.showInfoWindow adds the view to the map view, bottom-centred on the position
// moved by yOffset pixels (negative = up).
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * Only the view form exists here; the SDK also builds one from a BitmapDescriptor and click
 * listener.
 */
public class InfoWindow {

    final View view;
    final LatLng position;
    final int yOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }
}
