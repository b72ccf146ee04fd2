package com.baidu.navisdk.util.common;

import java.util.Locale;

/**
 * Stand-in for Baidu navigation SDK's DistanceFormatUtils: the number part of a distance, in metres below 1000 m
 * and in kilometres (one decimal) from 1000 m on.
 */
public final class DistanceFormatUtils {

    private DistanceFormatUtils() {
    }

    public static String formatDistanceString(int meters) {
        if (meters < 1000) {
            return String.valueOf(Math.max(meters, 0));
        }
        return String.format(Locale.ROOT, "%.1f", meters / 1000.0);
    }
}
