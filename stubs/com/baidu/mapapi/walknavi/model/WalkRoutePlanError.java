package com.baidu.mapapi.walknavi.model;

/**
 * Stand-in for Baidu walk-navigation SDK's WalkRoutePlanError: why a walk route plan failed.
 */
public enum WalkRoutePlanError {
    /** Start and end are less than 30 m apart. */
    DISTANCE_LESS_THAN_30M,
    /** Start and end are the same point. */
    DISTANCE_TOO_CLOSE
}
