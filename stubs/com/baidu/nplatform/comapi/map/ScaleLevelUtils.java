package com.baidu.nplatform.comapi.map;

/**
 * Stand-in for Baidu navigation SDK's ScaleLevelUtils: the distance a map scale bar stands for at each zoom level
 * (levels 3 to 21; outside that range the nearest end is used), in metres.
 */
public final class ScaleLevelUtils {

    private static final int[] DISTANCES = {
            2000000, 1000000, 500000, 200000, 100000, 50000, 25000, 20000, 10000, 5000,
            2000, 1000, 500, 200, 100, 50, 20, 10, 5
    };

    private ScaleLevelUtils() {
    }

    public static int getDistanceForLevel(int level) {
        int index = Math.max(3, Math.min(21, level)) - 3;
        return DISTANCES[index];
    }
}
