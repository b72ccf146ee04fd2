/*
 * Wraps a map navigation SDK behind one shared instance for SDK setup, bike and walk route
 * planning, route searches and place-name suggestions. The two plan methods check the endpoints,
 * start the matching navigation engine if it is not yet running, and then report the planning
 * outcome through a RoutePlanCallback. The search methods instead pass raw SDK results to the
 * caller's listener. They reuse search objects that are created on first use and kept in fields
 * until the matching destroy method releases them. Each search call sets its listener on the
 * shared object before sending the request, so a later call replaces the listener set by an
 * earlier one.
 */
package app.navi;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.mapapi.bikenavi.BikeNavigateHelper;
import com.baidu.mapapi.bikenavi.adapter.IBEngineInitListener;
import com.baidu.mapapi.bikenavi.adapter.IBRoutePlanListener;
import com.baidu.mapapi.bikenavi.model.BikeRoutePlanError;
import com.baidu.mapapi.bikenavi.params.BikeNaviLaunchParam;
import com.baidu.mapapi.bikenavi.params.BikeRouteNodeInfo;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.mapapi.walknavi.WalkNavigateHelper;
import com.baidu.mapapi.walknavi.adapter.IWEngineInitListener;
import com.baidu.mapapi.walknavi.adapter.IWRoutePlanListener;
import com.baidu.mapapi.walknavi.model.WalkRoutePlanError;
import com.baidu.mapapi.walknavi.params.WalkNaviLaunchParam;
import com.baidu.mapapi.walknavi.params.WalkRouteNodeInfo;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBaiduNaviManager;
import com.baidu.navisdk.adapter.struct.BNTTsInitConfig;
import com.baidu.navisdk.adapter.struct.BNaviInitConfig;
import com.zalsaria.keqived.himir.LocationInfo;

import java.util.ArrayList;
import java.util.List;

import app.transit.TransitSearch;

import app.info.RoutePlanCallback;

import list.callback.ListCallback;

import app.cipher.StringDecoder;

/**
 * 地图导航管理类
 * 封装导航 SDK 的初始化、骑行/步行路径规划以及地点联想检索。
 */
public class RouteNaviManager {
    private final String TAG = RouteNaviManager.class.getSimpleName();

    /**
     * Created lazily by getInstance. The constructor is private, so this field is the only way to
     * reach the class.
     */
    private static RouteNaviManager instance;
    /**
     * Each of these three search objects stays null until its first search call. The matching
     * destroy method sets it back to null, so the next search builds a fresh instance.
     */
    private RoutePlanSearch bikeSearch;
    private RoutePlanSearch walkSearch;
    private SuggestionSearch suggestionSearch;

    private RouteNaviManager() {
    }

    /**
     * The first null check avoids locking once the instance exists. The second check, under the
     * class lock, stops two threads that both saw null from each constructing an instance.
     */
    public static RouteNaviManager getInstance() {
        if (instance == null) {
            synchronized (RouteNaviManager.class) {
                if (instance == null) {
                    instance = new RouteNaviManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a built-in TTS configuration from the given context and hands it to the SDK's TTS
     * manager.
     */
    private void initTts(Context context) {
        //使用内置TTS
        BNTTsInitConfig config = new BNTTsInitConfig.Builder()
                .context(context)
                .appId("")
                .appKey("")
                .secretKey("")
                .authSn("").build();
        BaiduNaviManagerFactory.getTTSManager().initTTS(config);
    }


    public void initNavi(Context context) {
        // The SDK init call gets the application context, so it holds no reference to a
        // short-lived Activity passed in by the caller.
        Context tContext = context.getApplicationContext();

        // This runs before the isInited check, so the transit SDK setup repeats on every call,
        // even when navigation is already initialised.
        TransitSearch.getInstance().initSdk(context);
        // 检查是否已经初始化
        if (BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
            return;
        }

        // The SDK reports init progress asynchronously through this listener, so this method
        // returns before init has finished.
        BNaviInitConfig config = new BNaviInitConfig.Builder().naviInitListener(new IBaiduNaviManager.INaviInitListener() {
            @Override
            public void initFailed(int i) {
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + i;
            }

            @Override
            public void initStart() {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // SDK log output is switched on as soon as init starts.
                BaiduNaviManagerFactory.getBaiduNaviManager().enableOutLog(true);
            }

            @Override
            public void initSuccess() {
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNaviManagerFactory.getBaiduNaviManager().getCUID();
            }

            @Override
            public void onAuthResult(int ans, String err) {
                String result;
                // An auth result code of 0 takes the first branch. Any other code takes the second
                // branch, which appends the SDK's error text.
                if (0 == ans) {
                    result = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    result = StringDecoder.decode(new byte[]{}, new byte[]{}) + err;
                }
            }
        }).build();

        // 执行初始化
        BaiduNaviManagerFactory.getBaiduNaviManager().init(tContext, config);
    }


    /**
     * Planning is rejected early with onError if either endpoint is null, invalid, or exactly
     * equal to the other. For example, from (30.0, 120.0) and to (30.0, 120.0) fails here without
     * touching the engine. The check uses exact double equality, so points that differ only
     * slightly pass through to the engine. Vehicle is passed unchanged into the launch parameters.
     */
    public void planBikeRoute(Context context, int vehicle, final LocationInfo from, final LocationInfo to, @NonNull final RoutePlanCallback callback) {
        if (from == null || from.isInValid() || to == null || to.isInValid()) {
            callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (from.getLatitude() == to.getLatitude() && from.getLongitude() == to.getLongitude()) {
            callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // If the engine is already running, planning starts at once. Otherwise the engine is
        // started first, and planning begins only in its success callback, so the callback fires
        // later.
        if (BikeNavigateHelper.getInstance().isInitEngine()) {
            bikeRoute(vehicle, from, to, callback);
        } else {
            BikeNavigateHelper.getInstance().initNaviEngine(context, new IBEngineInitListener() {
                @Override
                public void engineInitSuccess() {
                    bikeRoute(vehicle, from, to, callback);
                }

                @Override
                public void engineInitFail() {
                    callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
    }

    /**
     * Wraps both coordinates in route nodes and asks the bike helper to plan a route. Success or
     * failure is then forwarded to the caller's callback.
     */
    private void bikeRoute(int vehicle, final LocationInfo from, final LocationInfo to, @NonNull final RoutePlanCallback callback) {
        //起终点位置
        LatLng startPt = new LatLng(from.getLatitude(), from.getLongitude());
        LatLng endPt = new LatLng(to.getLatitude(), to.getLongitude());
        // 构造导航起终点参数对象
        BikeRouteNodeInfo start = new BikeRouteNodeInfo();
        start.setLocation(startPt);

        BikeRouteNodeInfo end = new BikeRouteNodeInfo();
        end.setLocation(endPt);
        BikeNaviLaunchParam param = new BikeNaviLaunchParam().startNodeInfo(start).endNodeInfo(end).vehicle(vehicle);

        BikeNavigateHelper.getInstance().routePlanWithRouteNode(param, new IBRoutePlanListener() {
            @Override
            public void onRoutePlanStart() {

            }

            @Override
            public void onRoutePlanSuccess() {
                callback.onRoutePlanSuccess();
            }

            @Override
            public void onRoutePlanFail(BikeRoutePlanError error) {
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                // 起终点距离过近时使用单独的提示
                if (error == BikeRoutePlanError.DISTANCE_LESS_THAN_30M || error == BikeRoutePlanError.DISTANCE_TOO_CLOSE) {
                    msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                callback.onError(msg);
            }
        });
    }

    public void releaseBikeEngine() {
        BikeNavigateHelper.getInstance().unInitNaviEngine();
    }

    /**
     * The null check makes repeated calls harmless. Nulling the field makes the next
     * searchBikeRoute create a new search object.
     */
    public void destroyBikeSearch() {
        if (bikeSearch != null) {
            bikeSearch.destroy();
            bikeSearch = null;
        }
    }

    /**
     * Unlike planBikeRoute, identical endpoints are not rejected here. Only null or invalid
     * endpoints are, and in that case the listener gets a null biking result at once, on the
     * calling thread.
     */
    public void searchBikeRoute(final int vehicle, final LocationInfo from, final LocationInfo to, @NonNull final OnGetRoutePlanResultListener listener) {
        if (from == null || from.isInValid() || to == null || to.isInValid()) {
            listener.onGetBikingRouteResult(null);
            return;
        }
        if (bikeSearch == null) {
            bikeSearch = RoutePlanSearch.newInstance();
        }
        bikeSearch.setOnGetRoutePlanResultListener(listener);
        PlanNode stNode = PlanNode.withLocation(new LatLng(from.getLatitude(), from.getLongitude()));
        PlanNode enNode = PlanNode.withLocation(new LatLng(to.getLatitude(), to.getLongitude()));
        // The vehicle argument is passed to the search as its riding type.
        bikeSearch.bikingSearch((new BikingRoutePlanOption()).from(stNode).to(enNode).ridingType(vehicle));
    }

    public void releaseWalkEngine() {
        WalkNavigateHelper.getInstance().unInitNaviEngine();
    }

    /**
     * Works the same way as destroyBikeSearch, but for the walking search object.
     */
    public void destroyWalkSearch() {
        if (walkSearch != null) {
            walkSearch.destroy();
            walkSearch = null;
        }
    }

    /**
     * Mirrors searchBikeRoute. Invalid endpoints produce a null walking result right away, and no
     * riding type is set.
     */
    public void searchWalkRoute(final LocationInfo from, final LocationInfo to, @NonNull final OnGetRoutePlanResultListener listener) {
        if (from == null || from.isInValid() || to == null || to.isInValid()) {
            listener.onGetWalkingRouteResult(null);
            return;
        }
        if (walkSearch == null) {
            walkSearch = RoutePlanSearch.newInstance();
        }
        walkSearch.setOnGetRoutePlanResultListener(listener);
        PlanNode stNode = PlanNode.withLocation(new LatLng(from.getLatitude(), from.getLongitude()));
        PlanNode enNode = PlanNode.withLocation(new LatLng(to.getLatitude(), to.getLongitude()));
        walkSearch.walkingSearch((new WalkingRoutePlanOption()).from(stNode).to(enNode));
    }

    public void destroySuggestionSearch() {
        if (suggestionSearch != null) {
            suggestionSearch.destroy();
            suggestionSearch = null;
        }
    }

    /**
     * An empty city or keyword gives onLoaded(null), not an empty list. Once a request is sent,
     * the result handler always passes a list, which may be empty.
     */
    public void searchSuggestion(String city, String keyword, boolean isCityLimit, @NonNull final ListCallback callback) {
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(keyword)) {
            callback.onLoaded(null);
            return;
        }
        if (suggestionSearch == null) {
            suggestionSearch = SuggestionSearch.newInstance();
        }
        // The handler is set on the shared suggestion object before each request, so it turns that
        // request's results into LocationInfo items.
        suggestionSearch.setOnGetSuggestionResultListener(suggestionResult -> {
            List<LocationInfo> pois = new ArrayList<>();
            if (suggestionResult != null && suggestionResult.getAllSuggestions() != null) {
                for (SuggestionResult.SuggestionInfo info : suggestionResult.getAllSuggestions()) {
                    // 跳过没有名称或没有有效坐标的联想结果
                    if (TextUtils.isEmpty(info.key) || info.pt == null || info.pt.latitude == 0 || info.pt.longitude == 0) {
                    } else {
                        pois.add(new LocationInfo(info));
                    }
                }
            }
            callback.onLoaded(pois);
        });
        // The isCityLimit flag decides whether suggestions are restricted to the given city.
        suggestionSearch.requestSuggestion((new SuggestionSearchOption()).city(city).citylimit(isCityLimit).keyword(keyword));
    }

    /**
     * Same checks and lazy engine start as planBikeRoute, but it uses the walk engine and has no
     * vehicle parameter.
     */
    public void planWalkRoute(Context context, final LocationInfo from, final LocationInfo to, @NonNull final RoutePlanCallback callback) {
        if (from == null || from.isInValid() || to == null || to.isInValid()) {
            callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (from.getLatitude() == to.getLatitude() && from.getLongitude() == to.getLongitude()) {
            callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (WalkNavigateHelper.getInstance().isInitEngine()) {
            walkRoute(from, to, callback);
        } else {
            WalkNavigateHelper.getInstance().initNaviEngine(context, new IWEngineInitListener() {
                @Override
                public void engineInitSuccess() {
                    walkRoute(from, to, callback);
                }

                @Override
                public void engineInitFail() {
                    callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
    }

    /**
     * Builds walking route nodes from both coordinates and plans with the walk helper. The
     * too-close errors again map to their own message.
     */
    private void walkRoute(final LocationInfo from, final LocationInfo to, @NonNull final RoutePlanCallback callback) {
        //起终点位置
        LatLng startPt = new LatLng(from.getLatitude(), from.getLongitude());
        LatLng endPt = new LatLng(to.getLatitude(), to.getLongitude());
        // 构造导航起终点参数对象
        WalkRouteNodeInfo start = new WalkRouteNodeInfo();
        start.setLocation(startPt);

        WalkRouteNodeInfo end = new WalkRouteNodeInfo();
        end.setLocation(endPt);
        WalkNaviLaunchParam param = new WalkNaviLaunchParam().startNodeInfo(start).endNodeInfo(end);

        WalkNavigateHelper.getInstance().routePlanWithRouteNode(param, new IWRoutePlanListener() {
            @Override
            public void onRoutePlanStart() {

            }

            @Override
            public void onRoutePlanSuccess() {
                callback.onRoutePlanSuccess();
            }

            @Override
            public void onRoutePlanFail(WalkRoutePlanError error) {
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                // 起终点距离过近时使用单独的提示
                if (error == WalkRoutePlanError.DISTANCE_LESS_THAN_30M || error == WalkRoutePlanError.DISTANCE_TOO_CLOSE) {
                    msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                callback.onError(msg);
            }
        });
    }
}
