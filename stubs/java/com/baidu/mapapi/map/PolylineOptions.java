// Stand-in for the Baidu Map SDK (com.baidu.mapapi; not served): describes a line through points.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {

    private final List<LatLng> points = new ArrayList<>();
    /** Pixels. */
    private int width = 5;
    private BitmapDescriptor customTexture;
    private boolean dottedLine;

    public PolylineOptions() {
    }

    /**
     * Fewer than two points are accepted here and then draw as nothing, whereas the SDK throws
     * IllegalArgumentException for them.
     */
    public PolylineOptions points(List<LatLng> points) {
        this.points.clear();
        this.points.addAll(points);
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions customTexture(BitmapDescriptor customTexture) {
        this.customTexture = customTexture;
        return this;
    }

    public PolylineOptions dottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Polyline(new ArrayList<>(points), width, customTexture, dottedLine);
    }
}
