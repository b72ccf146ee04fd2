package com.baidu.mapapi.walknavi.adapter;

import android.graphics.drawable.Drawable;
import android.os.Message;

import com.baidu.mapapi.walknavi.model.IWRouteIconInfo;
import com.baidu.mapapi.walknavi.model.RouteGuideKind;
import com.baidu.mapapi.walknavi.model.WalkSimpleMapInfo;

/**
 * Stand-in for Baidu walk-navigation SDK's IWRouteGuidanceListener: guidance updates during walk navigation.
 */
public interface IWRouteGuidanceListener {

    void onRouteGuideIconUpdate(Drawable icon);

    void onRouteGuideKind(RouteGuideKind routeGuideKind);

    void onRoadGuideTextUpdate(CharSequence text, CharSequence nextRoadName);

    void onRemainDistanceUpdate(CharSequence distance);

    void onRemainDistanceUpdate(int remainDistance);

    void onRemainTimeUpdate(int remainTime);

    void onRemainTimeUpdate(CharSequence time);

    void onGpsStatusChange(CharSequence offsetInfo, Drawable gpsIcon);

    void onRouteFarAway(CharSequence offsetInfo, Drawable routeFarIcon);

    void onRoutePlanYawing(CharSequence offsetInfo, Drawable routeFarIcon);

    void onReRouteComplete();

    void onArriveDest();

    void onVibrate();

    void onIndoorEnd(Message msg);

    void onFinalEnd(Message msg);

    void onNaviLocationUpdate();

    void onSimpleMapInfoUpdate(WalkSimpleMapInfo info);

    void onRouteGuideIconInfoUpdate(IWRouteIconInfo info);
}
