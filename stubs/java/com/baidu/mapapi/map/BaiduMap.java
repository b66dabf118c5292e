// Stand-in for the Baidu Map SDK (com.baidu.mapapi; not served, and the real one needs its native
// renderer): the map of a MapView/TextureMapView. It keeps the overlays, the info window, the map
// status (centre and zoom), the my-location layer and the listeners it is given, and draws them
// on a plain background in a Web-Mercator projection; it draws no tiles. Status changes, animated
// or not, take effect at once.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        /**
         * Never called here, since no POIs are drawn; the real map calls it when a base-map POI is
         * tapped.
         */
        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private static final double MAX_LATITUDE = 85.05112878;
    private static final double EARTH_RADIUS_M = 6378137.0;
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 22f;
    private static final int BACKGROUND_COLOR = 0xFFF2EFE9;

    private final BaseMapView view;
    private final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    /** The view a new map opens on: central Beijing at a city-wide zoom. */
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration =
            new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
    private MyLocationData myLocationData;
    private InfoWindow infoWindow;
    private OnMapClickListener mapClickListener;
    private OnMapTouchListener mapTouchListener;
    private OnMarkerClickListener markerClickListener;

    BaiduMap(BaseMapView view) {
        this.view = view;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        view.refresh();
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        if (configuration != null) {
            this.myLocationConfiguration = configuration;
        }
        view.refresh();
    }

    /** Shows the device position; in FOLLOWING mode the map's centre moves to it. */
    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
        if (data != null && myLocationEnabled
                && myLocationConfiguration.locationMode == MyLocationConfiguration.LocationMode.FOLLOWING) {
            status = new MapStatus(new LatLng(data.latitude, data.longitude), status.zoom);
        }
        view.refresh();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        view.refresh();
        return overlay;
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        overlays.clear();
        hideInfoWindow();
        view.refresh();
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.applyTo(status);
        view.refresh();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        setMapStatus(update);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Adds the window's view to the map view over its position, in place of any earlier one. */
    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        this.infoWindow = window;
        view.showInfoView(window.view);
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            view.removeInfoView(infoWindow.view);
            infoWindow = null;
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        this.mapTouchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    // ---- used by the map views and overlays ----

    Context context() {
        return view.getContext();
    }

    float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    InfoWindow infoWindow() {
        return infoWindow;
    }

    /** The view drops everything when it is destroyed. */
    void destroy() {
        clear();
        mapClickListener = null;
        mapTouchListener = null;
        markerClickListener = null;
    }

    private double worldSize() {
        return 256.0 * density() * Math.pow(2, status.zoom);
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /** The view pixel of a position. */
    PointF toScreen(LatLng position) {
        double world = worldSize();
        LatLng centre = status.target;
        float x = (float) ((mercatorX(position.longitude) - mercatorX(centre.longitude)) * world + view.getWidth() / 2.0);
        float y = (float) ((mercatorY(position.latitude) - mercatorY(centre.latitude)) * world + view.getHeight() / 2.0);
        return new PointF(x, y);
    }

    /** The position under a view pixel. */
    LatLng fromScreen(float x, float y) {
        double world = worldSize();
        LatLng centre = status.target;
        double mx = mercatorX(centre.longitude) + (x - view.getWidth() / 2.0) / world;
        double my = mercatorY(centre.latitude) + (y - view.getHeight() / 2.0) / world;
        double longitude = mx * 360.0 - 180.0;
        longitude = ((longitude + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(latitude, longitude);
    }

    /** Ground metres per view pixel at the centre. */
    double metersPerPixel() {
        return Math.cos(Math.toRadians(status.target.latitude)) * 2 * Math.PI * EARTH_RADIUS_M / worldSize();
    }

    /** Moves the centre so that the map follows a drag of (dx, dy) pixels. */
    void panBy(float dx, float dy) {
        if (!uiSettings.gesturesEnabled) {
            return;
        }
        status = new MapStatus(fromScreen(view.getWidth() / 2f - dx, view.getHeight() / 2f - dy), status.zoom);
        view.refresh();
    }

    /** The zoom controls' step. */
    void zoomBy(float step) {
        status = new MapStatus(status.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, status.zoom + step)));
        view.refresh();
    }

    void dispatchTouch(MotionEvent event) {
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(event);
        }
    }

    /** A tap: the topmost marker under it gets it, else the map-click listener with its position. */
    void tap(float x, float y) {
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = overlays.get(i);
            if (overlay instanceof Marker && ((Marker) overlay).getPosition() != null
                    && ((Marker) overlay).bounds(this).contains(x, y)) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick((Marker) overlay);
                    return;
                }
                break;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    void draw(Canvas canvas) {
        canvas.drawColor(BACKGROUND_COLOR);
        // Overlays are drawn in the order they were added, later ones on top; the real map also
        // orders them by z-index.
        for (Overlay overlay : new ArrayList<>(overlays)) {
            overlay.draw(canvas, this);
        }
        if (myLocationEnabled && myLocationData != null) {
            drawMyLocation(canvas);
        }
    }

    private void drawMyLocation(Canvas canvas) {
        PointF p = toScreen(new LatLng(myLocationData.latitude, myLocationData.longitude));
        MyLocationConfiguration config = myLocationConfiguration;
        float radius = (float) (myLocationData.accuracy / metersPerPixel());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (radius > 0) {
            paint.setColor(config.accuracyCircleFillColor);
            canvas.drawCircle(p.x, p.y, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(config.accuracyCircleStrokeColor);
            canvas.drawCircle(p.x, p.y, radius, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        canvas.save();
        if (config.enableDirection) {
            canvas.rotate(myLocationData.direction, p.x, p.y);
        }
        Bitmap marker = config.customMarker != null ? config.customMarker.getBitmap(context()) : null;
        float dot = 7f * density();
        if (marker != null) {
            canvas.drawBitmap(marker, p.x - marker.getWidth() / 2f, p.y - marker.getHeight() / 2f, null);
        } else {
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(p.x, p.y, dot + 2f * density(), paint);
            paint.setColor(0xFF1E88E5);
            canvas.drawCircle(p.x, p.y, dot, paint);
            if (config.enableDirection) {
                paint.setStrokeWidth(2f * density());
                canvas.drawLine(p.x, p.y, p.x, p.y - 2.5f * dot, paint);
            }
        }
        canvas.restore();
    }
}
