/*
 * Computes the great-circle distance in kilometres between two latitude/longitude points given in
 * degrees, using the haversine formula with the Earth's mean radius.
 */
package com.cloud.mediation.utils;

/**
 * 经纬度计算。
 */
public class GeoHasher {

    /** 地球平均半径，千米 */
    private static final double EARTH_RADIUS = 6371.0088;

    private GeoHasher() {
    }

    /**
     * 两点间的球面距离（haversine），单位千米。
     */
    public static double GetDistance(double lat1, double lon1, double lat2, double lon2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double dLat = radLat2 - radLat1;
        double dLon = Math.toRadians(lon2) - Math.toRadians(lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Clamping sqrt(a) to 1 keeps asin in range when rounding pushes a just above 1 for
        // opposite points. For example, (0,0) to (0,180) gives about 20015 km.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }
}
