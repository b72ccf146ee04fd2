package com.baidu.mapapi.walknavi.model;

/**
 * Stand-in for Baidu walk-navigation SDK's WalkSimpleMapInfo (small-map info during guidance); no fields are read.
 */
public class WalkSimpleMapInfo {
}
