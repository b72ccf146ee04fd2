package com.baidu.mapapi.walknavi.model;

/**
 * Stand-in for Baidu walk-navigation SDK's IWRouteIconInfo (turn icon info during guidance); no members are read.
 */
public interface IWRouteIconInfo {
}
