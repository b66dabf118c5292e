// Stand-in for the Baidu Location SDK (com.baidu.location; not served, and the real one needs a
// device and native libraries): hands on the last known location that Android's LocationManager
// has (under Robolectric a test sets it through ShadowLocationManager) and calls the registered
// listeners with it on the main thread. Coordinates are passed on as Android gives them (no
// conversion to bd09ll); the address comes from Android's Geocoder where one is present.
package com.baidu.location;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /** One result; repeated every scanSpan ms while started when scanSpan is 1000 or more. */
    private final Runnable scanTask = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            deliver();
            if (started && option.scanSpan >= 1000) {
                mainHandler.postDelayed(this, option.scanSpan);
            }
        }
    };

    /** One extra result asked for by requestLocation(). */
    private final Runnable requestTask = new Runnable() {
        @Override
        public void run() {
            if (started) {
                deliver();
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        mainHandler.post(scanTask);
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(scanTask);
        mainHandler.removeCallbacks(requestTask);
    }

    public void restart() {
        stop();
        start();
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks for one more result; only a started client answers. */
    public void requestLocation() {
        if (started) {
            mainHandler.post(requestTask);
        }
    }

    private void deliver() {
        BDLocation location = locate();
        // The list may change while it is walked: listeners stop the client or unregister.
        for (BDAbstractLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }

    /** The newest last known fix of any enabled provider (GPS only when setOpenGps(true)). */
    private BDLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager != null) {
            for (String provider : manager.getProviders(true)) {
                if (!option.openGps && LocationManager.GPS_PROVIDER.equals(provider)) {
                    continue;
                }
                Location last;
                try {
                    last = manager.getLastKnownLocation(provider);
                } catch (SecurityException e) {
                    // No location permission: nothing can be had from this provider.
                    last = null;
                }
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
        }
        if (best == null) {
            return new BDLocation(BDLocation.TypeServerError, 0, 0, 0, 0, "");
        }
        // Only these two types ever come out here; the real client can also report the cache and
        // offline types.
        int type = LocationManager.GPS_PROVIDER.equals(best.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        float radius = best.hasAccuracy() ? best.getAccuracy() : 0f;
        float direction = best.hasBearing() ? best.getBearing() : 0f;
        String address = option.isNeedAddress ? lookUpAddress(best.getLatitude(), best.getLongitude()) : "";
        return new BDLocation(type, best.getLatitude(), best.getLongitude(), radius, direction, address);
    }

    @SuppressWarnings("deprecation")
    private String lookUpAddress(double latitude, double longitude) {
        if (!Geocoder.isPresent()) {
            return "";
        }
        try {
            List<android.location.Address> found = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(latitude, longitude, 1);
            if (found == null || found.isEmpty()) {
                return "";
            }
            android.location.Address a = found.get(0);
            StringBuilder text = new StringBuilder();
            for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
                if (a.getAddressLine(i) != null) {
                    text.append(a.getAddressLine(i));
                }
            }
            if (text.length() == 0) {
                for (String part : new String[]{a.getAdminArea(), a.getLocality(), a.getSubLocality(),
                        a.getThoroughfare(), a.getSubThoroughfare(), a.getFeatureName()}) {
                    if (part != null && text.indexOf(part) < 0) {
                        text.append(part);
                    }
                }
            }
            return text.toString();
        } catch (IOException | IllegalArgumentException e) {
            return "";
        }
    }
}
