package com.baidu.mapapi.bikenavi.model;

/**
 * Stand-in for Baidu bike-navigation SDK's BikeRouteDetailInfo (route details during guidance); no fields are read.
 */
public class BikeRouteDetailInfo {
}
