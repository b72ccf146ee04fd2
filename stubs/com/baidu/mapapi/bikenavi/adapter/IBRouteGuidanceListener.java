package com.baidu.mapapi.bikenavi.adapter;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.bikenavi.model.BikeRouteDetailInfo;
import com.baidu.mapapi.bikenavi.model.IBRouteIconInfo;
import com.baidu.mapapi.walknavi.model.RouteGuideKind;

/**
 * Stand-in for Baidu bike-navigation SDK's IBRouteGuidanceListener: guidance updates during bike navigation.
 */
public interface IBRouteGuidanceListener {

    void onRouteGuideIconUpdate(Drawable icon);

    void onRouteGuideKind(RouteGuideKind routeGuideKind);

    void onRoadGuideTextUpdate(CharSequence text, CharSequence nextRoadName);

    void onRemainDistanceUpdate(CharSequence distance);

    void onRemainTimeUpdate(CharSequence time);

    void onGpsStatusChange(CharSequence offsetInfo, Drawable gpsIcon);

    void onRouteFarAway(CharSequence offsetInfo, Drawable routeFarIcon);

    void onRoutePlanYawing(CharSequence offsetInfo, Drawable routeFarIcon);

    void onReRouteComplete();

    void onArriveDest();

    void onVibrate();

    void onGetRouteDetailInfo(BikeRouteDetailInfo info);

    void onNaviLocationUpdate();

    void onRouteGuideIconInfoUpdate(IBRouteIconInfo info);
}
