package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapView;
import com.baidu.navisdk.adapter.struct.BNGuideConfig;
import com.baidu.navisdk.adapter.struct.BNRouteDetail;
import com.baidu.navisdk.adapter.struct.BNRoutePlanInfos;
import com.baidu.navisdk.adapter.struct.BNRoutePlanItem;
import com.baidu.navisdk.adapter.struct.BNTTsInitConfig;
import com.baidu.navisdk.adapter.struct.BNaviInitConfig;
import com.baidu.navisdk.adapter.struct.BNaviResultInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for Baidu car-navigation SDK's BaiduNaviManagerFactory: hands out the navigation managers. No real
 * engine: init answers success, a route plan is one route of straight legs between the given nodes (length from
 * the coordinates, time at a fixed driving speed), guidance starts with the guidance page and ends when the app
 * leaves it. Every answer arrives on the main looper.
 */
public final class BaiduNaviManagerFactory {

    private static final double DRIVE_SPEED_MPS = 40000.0 / 3600.0;
    private static final int MSG_ROUTE_PLAN_START = 1000;
    private static final int MSG_ROUTE_PLAN_SUCCESS = 1002;
    private static final int MSG_ROUTE_PLAN_FAILED = 1003;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final NaviManager NAVI = new NaviManager();
    private static final TtsManager TTS = new TtsManager();
    private static final RoutePlanManager ROUTE_PLAN = new RoutePlanManager();
    private static final RouteResultManager ROUTE_RESULT = new RouteResultManager();
    private static final RouteGuideManager ROUTE_GUIDE = new RouteGuideManager();
    private static final CommonSettingManager COMMON_SETTING = new CommonSettingManager();
    private static final MapManager MAP = new MapManager();
    private static final RouteResultSettingManager ROUTE_RESULT_SETTING = new RouteResultSettingManager();
    private static final CruiserManager CRUISER = new CruiserManager();

    private BaiduNaviManagerFactory() {
    }

    public static IBaiduNaviManager getBaiduNaviManager() {
        return NAVI;
    }

    public static IBNTTSManager getTTSManager() {
        return TTS;
    }

    public static IBNRoutePlanManager getRoutePlanManager() {
        return ROUTE_PLAN;
    }

    public static IBNRouteResultManager getRouteResultManager() {
        return ROUTE_RESULT;
    }

    public static IBNRouteGuideManager getRouteGuideManager() {
        return ROUTE_GUIDE;
    }

    public static IBNCommonSettingManager getCommonSettingManager() {
        return COMMON_SETTING;
    }

    public static IBNMapManager getMapManager() {
        return MAP;
    }

    public static IBNRouteResultSettingManager getRouteResultSettingManager() {
        return ROUTE_RESULT_SETTING;
    }

    public static IBNCruiserManager getCruiserManager() {
        return CRUISER;
    }

    private static double distanceMeters(double lat1Deg, double lng1Deg, double lat2Deg, double lng2Deg) {
        double lat1 = Math.toRadians(lat1Deg);
        double lat2 = Math.toRadians(lat2Deg);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(lng2Deg - lng1Deg);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6378137.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static final class NaviManager implements IBaiduNaviManager {

        private final String cuid = UUID.randomUUID().toString().replace("-", "");
        private boolean inited;
        private boolean outLog;

        @Override
        public boolean isInited() {
            return inited;
        }

        @Override
        public void init(Context context, BNaviInitConfig config) {
            final INaviInitListener listener = config != null ? config.getNaviInitListener() : null;
            MAIN.post(() -> {
                if (listener != null) {
                    listener.initStart();
                    listener.onAuthResult(0, "");
                }
                inited = true;
                if (listener != null) {
                    listener.initSuccess();
                }
            });
        }

        @Override
        public void enableOutLog(boolean enable) {
            outLog = enable;
        }

        @Override
        public String getCUID() {
            return cuid;
        }
    }

    private static final class TtsManager implements IBNTTSManager {

        private BNTTsInitConfig builtInConfig;
        private IBNOuterTTSPlayerCallback outerPlayer;
        private IOnTTSPlayStateChangedListener stateListener;

        @Override
        public void initTTS(BNTTsInitConfig config) {
            builtInConfig = config;
        }

        @Override
        public void initTTS(IBNOuterTTSPlayerCallback callback) {
            outerPlayer = callback;
        }

        @Override
        public void setOnTTSStateChangedListener(IOnTTSPlayStateChangedListener listener) {
            stateListener = listener;
        }
    }

    private static final class RoutePlanManager implements IBNRoutePlanManager {

        private BNRoutePlanInfos routePlanInfos;
        private int selectedRoute;
        private IRouteLinkDataListener linkDataListener;

        @Override
        public void routePlan(List<BNRoutePlanNode> nodes, int preference, Bundle extras, final Handler handler) {
            final List<BNRoutePlanNode> copy = nodes != null ? new ArrayList<>(nodes) : new ArrayList<>();
            MAIN.post(() -> {
                send(handler, MSG_ROUTE_PLAN_START);
                BNRoutePlanInfos result = plan(copy);
                if (result == null) {
                    send(handler, MSG_ROUTE_PLAN_FAILED);
                    return;
                }
                routePlanInfos = result;
                selectedRoute = 0;
                send(handler, MSG_ROUTE_PLAN_SUCCESS);
                if (linkDataListener != null) {
                    linkDataListener.onRouteLinkData(result.getRouteDetailLists().get(0));
                }
            });
        }

        /** One route of straight legs between consecutive nodes, or null when fewer than two distinct nodes. */
        private static BNRoutePlanInfos plan(List<BNRoutePlanNode> nodes) {
            if (nodes.size() < 2) {
                return null;
            }
            double length = 0;
            ArrayList<BNRouteDetail> legs = new ArrayList<>();
            for (int i = 1; i < nodes.size(); i++) {
                BNRoutePlanNode from = nodes.get(i - 1);
                BNRoutePlanNode to = nodes.get(i);
                if (from == null || to == null) {
                    return null;
                }
                double leg = distanceMeters(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude());
                length += leg;
                legs.add(new BNRouteDetail(from.getName() + " - " + to.getName() + " " + Math.round(leg) + "m"));
            }
            if (length == 0) {
                return null;
            }
            long passTime = Math.round(length / DRIVE_SPEED_MPS);
            ArrayList<BNRoutePlanItem> routes = new ArrayList<>();
            routes.add(new BNRoutePlanItem(Math.round(length), passTime, 0, 0, ""));
            ArrayList<ArrayList<BNRouteDetail>> details = new ArrayList<>();
            details.add(legs);
            return new BNRoutePlanInfos(routes, details, new ArrayList<>());
        }

        private static void send(Handler handler, int what) {
            if (handler != null) {
                handler.sendEmptyMessage(what);
            }
        }

        @Override
        public BNRoutePlanInfos getRoutePlanInfo() {
            return routePlanInfos;
        }

        @Override
        public void selectRoute(int index, final IRouteSelectedListener listener) {
            select(index);
            if (listener != null) {
                MAIN.post(listener::onRouteSelected);
            }
        }

        void select(int index) {
            if (routePlanInfos != null && index >= 0 && index < routePlanInfos.getRouteTabInfos().size()) {
                selectedRoute = index;
            }
        }

        @Override
        public void setRouteLinkDataListener(IRouteLinkDataListener listener) {
            linkDataListener = listener;
        }
    }

    private static final class RouteResultManager implements IBNRouteResultManager {

        private Activity activity;
        private ICalcRouteByViaListener calcRouteByViaListener;
        private IRouteClickedListener routeClickedListener;
        private boolean truckLimitIcon;

        @Override
        public void onCreate(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onDestroy() {
            activity = null;
            calcRouteByViaListener = null;
            routeClickedListener = null;
        }

        @Override
        public void setCalcRouteByViaListener(ICalcRouteByViaListener listener) {
            calcRouteByViaListener = listener;
        }

        @Override
        public void setRouteClickedListener(IRouteClickedListener listener) {
            routeClickedListener = listener;
        }

        @Override
        public void showTruckLimitIcon(boolean show) {
            truckLimitIcon = show;
        }

        @Override
        public void addYellowTipsToContainer(ViewGroup container) {
            // The stand-in plan has no tips to show.
        }

        @Override
        public void selectRoute(int index) {
            ROUTE_PLAN.select(index);
        }

        @Override
        public void fullView() {
        }
    }

    private static final class RouteGuideManager implements IBNRouteGuideManager {

        private IBNaviListener naviListener;
        private IBNaviViewListener naviViewListener;
        private BNaviResultInfo resultInfo;
        private boolean guiding;
        private long guideStart;

        @Override
        public View onCreate(Activity activity, BNGuideConfig config) {
            guiding = true;
            guideStart = SystemClock.elapsedRealtime();
            resultInfo = null;
            return new FrameLayout(activity);
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onDestroy(boolean isNaviEnd) {
            if (guiding) {
                finishGuidance();
            }
            naviListener = null;
            naviViewListener = null;
        }

        @Override
        public void onBackPressed(boolean isShowDialog) {
            onBackPressed(isShowDialog, false);
        }

        @Override
        public void onBackPressed(boolean isShowDialog, boolean isFromBackKey) {
            if (!guiding) {
                return;
            }
            finishGuidance();
            final IBNaviListener listener = naviListener;
            if (listener != null) {
                MAIN.post(() -> {
                    if (naviListener == listener) {
                        listener.onNaviGuideEnd();
                    }
                });
            }
        }

        /** Ends guidance. The stand-in does not move, so the totals hold the elapsed time and nothing travelled. */
        private void finishGuidance() {
            guiding = false;
            int seconds = (int) ((SystemClock.elapsedRealtime() - guideStart) / 1000);
            resultInfo = new BNaviResultInfo(0f, 0f, 0, 0, seconds);
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            return false;
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        }

        @Override
        public void setNaviListener(IBNaviListener listener) {
            naviListener = listener;
        }

        @Override
        public void setNaviViewListener(IBNaviViewListener listener) {
            naviViewListener = listener;
        }

        @Override
        public BNaviResultInfo getNaviResultInfo() {
            return resultInfo;
        }

        @Override
        public void selectRoute(int index) {
            ROUTE_PLAN.select(index);
        }
    }

    private static final class CommonSettingManager implements IBNCommonSettingManager {

        private boolean multiRoute;

        @Override
        public void setMultiRouteEnable(boolean enable) {
            multiRoute = enable;
        }
    }

    private static final class MapManager implements IBNMapManager {

        private MapView mapView;

        @Override
        public void attach(ViewGroup container) {
            if (mapView == null) {
                mapView = new MapView(container.getContext(), new BaiduMapOptions());
            }
            ViewGroup parent = (ViewGroup) mapView.getParent();
            if (parent == container) {
                return;
            }
            if (parent != null) {
                parent.removeView(mapView);
            }
            container.addView(mapView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        @Override
        public MapView getMapView() {
            return mapView;
        }

        @Override
        public void onResume() {
            if (mapView != null) {
                mapView.onResume();
            }
        }

        @Override
        public void onPause() {
            if (mapView != null) {
                mapView.onPause();
            }
        }
    }

    private static final class RouteResultSettingManager implements IBNRouteResultSettingManager {

        private final int[] margins = new int[4];

        @Override
        public void setRouteMargin(int left, int top, int right, int bottom) {
            margins[0] = left;
            margins[1] = top;
            margins[2] = right;
            margins[3] = bottom;
        }
    }

    private static final class CruiserManager implements IBNCruiserManager {

        @Override
        public boolean isCruiserStarted() {
            return false;
        }

        @Override
        public void stopCruise() {
        }
    }
}
