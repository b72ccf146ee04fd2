package com.baidu.mapapi.bikenavi.model;

/**
 * Stand-in for Baidu bike-navigation SDK's BikeRoutePlanError: why a bike route plan failed.
 */
public enum BikeRoutePlanError {
    /** Start and end are less than 30 m apart. */
    DISTANCE_LESS_THAN_30M,
    /** Start and end are the same point. */
    DISTANCE_TOO_CLOSE
}
