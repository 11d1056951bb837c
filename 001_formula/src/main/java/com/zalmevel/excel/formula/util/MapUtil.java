/*
 * Gives the great-circle distance in metres between two latitude/longitude points given in
 * degrees, using the haversine formula on a sphere of radius EARTH_RADIUS.
 */
package com.zalmevel.excel.formula.util;

/**
 * 地图工具
 */
public class MapUtil {

    private static final double EARTH_RADIUS = 6371008.8;

    /**
     * 两个经纬度之间的球面距离(米)
     */
    public static double getDistance(Double lat1, Double lng1, Double lat2, Double lng2) {
        // The Double arguments are unboxed here, so a null coordinate throws NullPointerException.
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = Math.sin((radLat2 - radLat1) / 2);
        double b = Math.sin(Math.toRadians(lng2 - lng1) / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(a * a + Math.cos(radLat1) * Math.cos(radLat2) * b * b));
    }
}
