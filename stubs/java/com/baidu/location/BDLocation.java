// Stand-in for the Baidu Location SDK (com.baidu.location; not served): one location result as
// LocationClient hands it to its listeners.
package com.baidu.location;

/**
 * Only the getters the app calls exist here; the real class also has a public constructor,
 * setters, time, city and coordinate type.
 */
public class BDLocation {

    /** Loc types the callers test. */
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeServerError = 167;

    /** Success types: this stand-in gives a fix from the GPS provider, or from any other provider. */
    public static final int TypeGpsLocation = 61;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final float direction;
    private final Address address;

    BDLocation(int locType, double latitude, double longitude, float radius, float direction,
               String addressText) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.direction = direction;
        this.address = new Address(addressText);
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy of the fix in metres. */
    public float getRadius() {
        return radius;
    }

    /** Bearing in degrees, 0 when the fix has none. */
    public float getDirection() {
        return direction;
    }

    public String getAddrStr() {
        return address.address;
    }

    public Address getAddress() {
        return address;
    }
}
