package com.baidu.mapapi.walknavi;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.walknavi.adapter.IWEngineInitListener;
import com.baidu.mapapi.walknavi.adapter.IWNaviStatusListener;
import com.baidu.mapapi.walknavi.adapter.IWRouteGuidanceListener;
import com.baidu.mapapi.walknavi.adapter.IWRoutePlanListener;
import com.baidu.mapapi.walknavi.model.WalkNaviDisplayOption;
import com.baidu.mapapi.walknavi.model.WalkRoutePlanError;
import com.baidu.mapapi.walknavi.params.WalkNaviLaunchParam;
import com.baidu.platform.comapi.walknavi.WalkNaviModeSwitchListener;

/**
 * Stand-in for Baidu walk-navigation SDK's WalkNavigateHelper. No real engine: init answers success, a route plan
 * is one straight leg from start to end (distance from the coordinates, time at walking speed), and guidance runs
 * from startWalkNavi until quit. Every answer arrives on the main looper.
 */
public class WalkNavigateHelper {

    private static final double WALK_SPEED_MPS = 5000.0 / 3600.0;
    private static final WalkNavigateHelper INSTANCE = new WalkNavigateHelper();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean engineInited;
    private boolean guiding;
    private boolean paused;
    private int naviMode;
    private int routeDistance = -1;
    private WalkNaviDisplayOption displayOption;
    private IWRouteGuidanceListener guidanceListener;
    private IWNaviStatusListener statusListener;

    private WalkNavigateHelper() {
    }

    public static WalkNavigateHelper getInstance() {
        return INSTANCE;
    }

    public boolean isInitEngine() {
        return engineInited;
    }

    public void initNaviEngine(Context context, final IWEngineInitListener listener) {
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

    public void routePlanWithRouteNode(WalkNaviLaunchParam param, final IWRoutePlanListener listener) {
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
                    listener.onRoutePlanFail(WalkRoutePlanError.DISTANCE_TOO_CLOSE);
                }
            } else if (distance < 30) {
                routeDistance = -1;
                if (listener != null) {
                    listener.onRoutePlanFail(WalkRoutePlanError.DISTANCE_LESS_THAN_30M);
                }
            } else {
                routeDistance = (int) Math.round(distance);
                if (listener != null) {
                    listener.onRoutePlanSuccess();
                }
            }
        });
    }

    /** The guidance page: a plain container (with the hidden view the app looks up, when the app defines its id). */
    public View onCreate(Activity activity) {
        FrameLayout root = new FrameLayout(activity);
        int hiddenId = activity.getResources().getIdentifier("walk_navi_hidden_view", "id", activity.getPackageName());
        if (hiddenId != 0) {
            View hidden = new View(activity);
            hidden.setId(hiddenId);
            root.addView(hidden);
        }
        return root;
    }

    public void setWalkNaviDisplayOption(WalkNaviDisplayOption option) {
        this.displayOption = option;
    }

    /** Starts guidance along the last planned route (nothing happens without one). */
    public void startWalkNavi(Activity activity) {
        if (routeDistance < 0) {
            return;
        }
        guiding = true;
        paused = false;
        reportRemaining();
    }

    public void setRouteGuidanceListener(Activity activity, IWRouteGuidanceListener listener) {
        this.guidanceListener = listener;
        reportRemaining();
    }

    public void setWalkNaviStatusListener(IWNaviStatusListener listener) {
        this.statusListener = listener;
    }

    public void switchWalkNaviMode(Activity activity, int mode, WalkNaviModeSwitchListener listener) {
        this.naviMode = mode;
    }

    public void startCameraAndSetMapView(Activity activity) {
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
        statusListener = null;
    }

    private void reportRemaining() {
        final IWRouteGuidanceListener listener = guidanceListener;
        if (!guiding || listener == null) {
            return;
        }
        final int distance = routeDistance;
        final int seconds = (int) Math.round(distance / WALK_SPEED_MPS);
        mainHandler.post(() -> {
            if (guiding && guidanceListener == listener) {
                listener.onRemainDistanceUpdate(distance);
                listener.onRemainTimeUpdate(seconds);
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
