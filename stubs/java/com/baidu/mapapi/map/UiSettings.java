// Stand-in for the Baidu Map SDK (com.baidu.mapapi; not served): the gesture switch of a BaiduMap.
package com.baidu.mapapi.map;

/**
 * The SDK's UiSettings also switches single gestures and the compass; only the all-gestures switch
 * exists here.
 */
public final class UiSettings {

    /** When false, dragging no longer pans the map (taps still reach the click listeners). */
    boolean gesturesEnabled = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        this.gesturesEnabled = enabled;
    }
}
