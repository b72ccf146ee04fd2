package com.baidu.mapapi.walknavi.model;

/**
 * Stand-in for Baidu walk/bike-navigation SDK's RouteGuideKind (kind of turn instruction). The stand-in
 * engine gives no turn instructions, so no kind is defined.
 */
public enum RouteGuideKind {
}
