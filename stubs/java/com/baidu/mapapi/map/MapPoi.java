// Stand-in for the Baidu Map SDK (com.baidu.mapapi; not served): a point of interest of the map's
// tiles. The stand-in draws no tiles, so it never has one to report; the type exists for
// BaiduMap.OnMapClickListener.onMapPoiClick.
package com.baidu.mapapi.map;

/**
 * The SDK's MapPoi has getName and getPosition; this one has no members.
 */
public final class MapPoi {

    private MapPoi() {
    }
}
