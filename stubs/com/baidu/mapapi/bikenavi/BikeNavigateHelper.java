package com.baidu.mapapi.bikenavi;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.bikenavi.adapter.IBEngineInitListener;
import com.baidu.mapapi.bikenavi.adapter.IBRouteGuidanceListener;
import com.baidu.mapapi.bikenavi.adapter.IBRoutePlanListener;
import com.baidu.mapapi.bikenavi.model.BikeRoutePlanError;
import com.baidu.mapapi.bikenavi.params.BikeNaviLaunchParam;
import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

/**
 * Stand-in for Baidu bike-navigation SDK's BikeNavigateHelper. No real engine: init answers success, a route plan
 * is one straight leg from start to end (distance from the coordinates, time at riding speed), and guidance runs
 * from startBikeNavi until quit. Every answer arrives on the main looper.
 */
public class BikeNavigateHelper {

    private static final double RIDE_SPEED_MPS = 15000.0 / 3600.0;
    private static final BikeNavigateHelper INSTANCE = new BikeNavigateHelper();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean engineInited;
    private boolean guiding;
    private boolean paused;
    private int routeDistance = -1;
    private IBRouteGuidanceListener guidanceListener;

    private BikeNavigateHelper() {
    }

    public static BikeNavigateHelper getInstance() {
        return INSTANCE;
    }

    public boolean isInitEngine() {
        return engineInited;
    }

    public void initNaviEngine(Context context, final IBEngineInitListener listener) {
        mainHandler.post(() -> {
            engineInited = true;
            if (listener != null) {
                listener.engineInitSuccess();
            }
        });
    }

    public void unInitNaviEngine() {
        engineInited = false;
        guiding = false;
        routeDistance = -1;
    }

    public void routePlanWithRouteNode(BikeNaviLaunchParam param, final IBRoutePlanListener listener) {
        LatLng start = param != null && param.getStartNodeInfo() != null ? param.getStartNodeInfo().getLocation() : null;
        LatLng end = param != null && param.getEndNodeInfo() != null ? param.getEndNodeInfo().getLocation() : null;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onRoutePlanStart();
            }
            if (start == null || end == null) {
                // No node location: the plan fails without a specific reason.
                routeDistance = -1;
                if (listener != null) {
                    listener.onRoutePlanFail(null);
                }
                return;
            }
            double distance = distanceMeters(start, end);
            if (distance == 0) {
                routeDistance = -1;
                if (listener != null) {
                    listener.onRoutePlanFail(BikeRoutePlanError.DISTANCE_TOO_CLOSE);
                }
            } else if (distance < 30) {
                routeDistance = -1;
                if (listener != null) {
                    listener.onRoutePlanFail(BikeRoutePlanError.DISTANCE_LESS_THAN_30M);
                }
            } else {
                routeDistance = (int) Math.round(distance);
                if (listener != null) {
                    listener.onRoutePlanSuccess();
                }
            }
        });
    }

    /** The guidance page: a plain container. */
    public View onCreate(Activity activity) {
        return new FrameLayout(activity);
    }

    /** Starts guidance along the last planned route (nothing happens without one). */
    public void startBikeNavi(Activity activity) {
        if (routeDistance < 0) {
            return;
        }
        guiding = true;
        paused = false;
        reportRemaining();
    }

    public void setRouteGuidanceListener(Activity activity, IBRouteGuidanceListener listener) {
        this.guidanceListener = listener;
        reportRemaining();
    }

    public void resume() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    /** Ends guidance. */
    public void quit() {
        guiding = false;
        guidanceListener = null;
    }

    private void reportRemaining() {
        final IBRouteGuidanceListener listener = guidanceListener;
        if (!guiding || listener == null) {
            return;
        }
        final int distance = routeDistance;
        final int minutes = (int) Math.ceil(distance / RIDE_SPEED_MPS / 60.0);
        mainHandler.post(() -> {
            if (guiding && guidanceListener == listener) {
                listener.onRemainDistanceUpdate(distance >= 1000
                        ? String.format(Locale.ROOT, "%.1fkm", distance / 1000.0) : distance + "m");
                listener.onRemainTimeUpdate(minutes + "min");
            }
        });
    }

    private static double distanceMeters(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6378137.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
