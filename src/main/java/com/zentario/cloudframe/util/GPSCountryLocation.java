/*
 * Tests a latitude and longitude against one rough bounding box, then against a set of exclusion
 * boxes. One rectangle inside the first exclusion box is accepted again. The singleton is created
 * lazily under the class lock and holds no state, so every call depends only on its arguments.
 */
package com.zentario.cloudframe.util;

/**
 * 按经纬度判断位置是否在中国境内（用来选择国内或国外的地图）
 */
public class GPSCountryLocation {

    private static GPSCountryLocation instance;

    /** 中国大陆的粗略范围（多个矩形），[南纬, 西经, 北纬, 东经] */
    private static final double[][] CHINA = {
            {18.0, 73.5, 53.6, 135.1},
    };
    /** 范围内但不属于大陆的区域 */
    private static final double[][] EXCLUDE = {
            {18.0, 73.5, 40.0, 97.0},   // 南亚
            {18.0, 97.0, 21.5, 108.0},  // 中南半岛北部
            {37.5, 124.3, 53.6, 135.1}, // 朝鲜半岛、俄远东
            {18.0, 119.5, 26.0, 135.1}, // 台湾以东海域、菲律宾以北
            {41.5, 73.5, 53.6, 87.0},   // 哈萨克斯坦
            {42.0, 87.0, 53.6, 119.0},  // 蒙古
    };

    public static synchronized GPSCountryLocation shareInstance() {
        if (instance == null) {
            instance = new GPSCountryLocation();
        }
        return instance;
    }

    public boolean isInChina(double latitude, double longitude) {
        // Points outside the outer box are rejected before any exclusion is checked.
        if (!inside(CHINA, latitude, longitude)) {
            return false;
        }
        // For example, latitude 30, longitude 90 lies in the first exclusion box but also in the
        // re-accepted rectangle, so it is in. Latitude 25, longitude 80 lies in the same exclusion
        // box but below latitude 27, so it is out.
        return !inside(EXCLUDE, latitude, longitude) || (latitude >= 27.0 && longitude >= 78.0 && latitude < 40.0 && longitude < 97.0);
    }

    private static boolean inside(double[][] rects, double lat, double lng) {
        for (double[] r : rects) {
            // Bounds are inclusive on all sides, so a point on an edge shared by two boxes matches
            // both.
            if (lat >= r[0] && lat <= r[2] && lng >= r[1] && lng <= r[3]) {
                return true;
            }
        }
        return false;
    }
}
