// Stand-in for the Baidu Map SDK (com.baidu.mapapi; not served): how the my-location layer shows
// the device position. FOLLOWING moves the map's centre to each new MyLocationData.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public enum LocationMode {
        /**
         * The SDK also has COMPASS, which turns the map with the device heading; only these two
         * are defined here.
         */
        NORMAL,
        FOLLOWING
    }

    /** Accuracy circle colours used when none are given (translucent blue). */
    private static final int DEFAULT_FILL_COLOR = 0x301E88E5;
    private static final int DEFAULT_STROKE_COLOR = 0x601E88E5;

    final LocationMode locationMode;
    final boolean enableDirection;
    /** Null for the plain dot. */
    final BitmapDescriptor customMarker;
    final int accuracyCircleFillColor;
    final int accuracyCircleStrokeColor;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this(mode, enableDirection, customMarker, DEFAULT_FILL_COLOR, DEFAULT_STROKE_COLOR);
    }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker,
                                   int accuracyCircleFillColor, int accuracyCircleStrokeColor) {
        this.locationMode = mode == null ? LocationMode.NORMAL : mode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
        this.accuracyCircleFillColor = accuracyCircleFillColor;
        this.accuracyCircleStrokeColor = accuracyCircleStrokeColor;
    }
}
