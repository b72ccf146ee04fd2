package com.baidu.mapapi.bikenavi.model;

/**
 * Stand-in for Baidu bike-navigation SDK's IBRouteIconInfo (turn icon info during guidance); no members are read.
 */
public interface IBRouteIconInfo {
}
