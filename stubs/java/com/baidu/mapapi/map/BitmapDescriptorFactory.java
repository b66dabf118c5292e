// Stand-in for the Baidu Map SDK (com.baidu.mapapi; not served): makes BitmapDescriptors from the
// app's resources and assets.
package com.baidu.mapapi.map;

/**
 * Only resource and asset images are made here; the SDK's factory also takes bitmaps, views, files
 * and paths.
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null);
    }

    public static BitmapDescriptor fromAsset(String assetName) {
        return new BitmapDescriptor(0, assetName);
    }
}
