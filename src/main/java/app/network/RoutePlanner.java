/*
 * Implements RouteSearchApi on top of the map SDK's RoutePlanSearch. init must run first to create
 * the search object and keep the MapView, and setResultListener then installs one listener on that
 * object. The walking, driving, mass-transit and biking methods only start asynchronous searches,
 * whose answers arrive in that listener. Each handler shows a toast for not-found,
 * ambiguous-address and null results, builds a route overlay bound to the map, and forwards the
 * overlay and route lines to the caller's RouteResultListener. navigate loads provider
 * configuration and then launches map-based or navigation-based route display from the current or
 * a default start point.
 */
package app.network;

import android.app.Activity;

import com.baidu.location.Poi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.IntegralRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.MassTransitRoutePlanOption;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.app.bean.LocationInfo;
import com.app.core.App;

import java.util.List;

import org.json.JSONObject;

import navigation.NavigationLauncher;
import app.location.BikingRouteOverlay;
import app.map.RouteOverlay;
import app.map2.MapAuthManager;
import app.route2.WalkingRouteOverlay;
import app.toast.ToastUtil;
import app.ui6.RouteResultListener;
import app.ui9.ProviderConfig;

import StringCipher.StringDecoder;

import app.route.RouteSearchApi;

import ad.report.JsonUtils;

public class RoutePlanner implements RouteSearchApi {
    /**
     * Set by init; the result handlers read its map when they build overlays.
     */
    private MapView mapView;
    /**
     * Created in init and used by every search, by destroy and by setResultListener, so calling
     * any of them before init throws NullPointerException.
     */
    private RoutePlanSearch search;
    /**
     * Computed once when the class loads and returned by getTag.
     */
    private static String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void destroy() {
        // init creates a fresh search instance, so calling init again is the way to search after
        // destroy.
        search.destroy();;
    }

    @Override
    public void init(MapView mapView) {
        this.mapView = mapView;
        // Each call replaces the previous instance without destroying it, and a listener set
        // earlier stays on the old instance, so setResultListener must follow init.
        search = RoutePlanSearch.newInstance();
    }

    @Override
    public void walkingSearch(LatLng l1, LatLng l2) {
        // Walking uses raw coordinates, with l1 as the start and l2 as the end.
        PlanNode stNode = PlanNode.withLocation(l1); //起始点
        PlanNode enNode = PlanNode.withLocation(l2); //终点
        WalkingRoutePlanOption walkingRoutePlanOption = new WalkingRoutePlanOption();
        walkingRoutePlanOption.from(stNode).to(enNode);
        search.walkingSearch(walkingRoutePlanOption);
    }

    @Override
    public void drivingSearch(String city1, String bs1, String city2, String bs2) {
        // Driving is the only search that names its endpoints by city and place instead of
        // coordinates, so it is the one most likely to get AMBIGUOUS_ROURE_ADDR when a name
        // matches several places.
        PlanNode start = PlanNode.withCityNameAndPlaceName(city1,bs1); //起始点
        PlanNode end = PlanNode.withCityNameAndPlaceName(city2,bs2); //终点
        String tmp = StringDecoder.decode(new byte[]{}, new byte[]{}) + city1 + "  " + bs1 +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + city2 + "  " + bs2;
        search.drivingSearch(new DrivingRoutePlanOption()
                .from(start)
                .to(end));
    }

    @Override
    public void masstransitSearch(MassTransitRoutePlanOption option, LatLng l1, LatLng l2) {
        PlanNode stNode = PlanNode.withLocation(l1); //起始点
        PlanNode enNode = PlanNode.withLocation(l2); //终点
        // The caller's option is changed in place: its from and to are overwritten with l1 and l2.
        option.from(stNode).to(enNode);
        search.masstransitSearch(option);
    }

    @Override
    public void bikingSearch(int type,LatLng l1, LatLng l2) {
        PlanNode stNode = PlanNode.withLocation(l1); //起始点
        PlanNode enNode = PlanNode.withLocation(l2); //终点
        BikingRoutePlanOption bikingRoutePlanOption = new BikingRoutePlanOption();
        // type is passed unchanged to ridingType.
        bikingRoutePlanOption.from(stNode).to(enNode).ridingType(type);
        search.bikingSearch(bikingRoutePlanOption);
    }

    @Override
    public void navigate(Activity activity, int requestCode, SuggestionResult.SuggestionInfo endSuggestionInfo) {
                // The whole decision runs in the config callback, so navigate returns at once and
                // nothing launches until fetchConfig calls onLoaded.
                ProviderConfig.getInstance().fetchConfig(new ProviderConfig.OnConfigLoadListener() {
                    @Override
                    public void onLoaded(JSONObject config) {
                        LocationInfo loc = MapAuthManager.getInstance().getPermissionChecker().getLocation();
                        SuggestionResult.SuggestionInfo startSuggestionInfo = new SuggestionResult.SuggestionInfo();
                        // There are three outcomes. A known location always launches something.
                        // Without a location, a launch happens only when endSuggestionInfo is null
                        // or its key differs from a fixed string. Otherwise nothing happens.
                        if (loc != null) {
                            List<Poi> poiList = loc.poiList;
                            // With POIs, the start uses the location's city, takes its name from
                            // the first POI, and keeps the location's own latitude and longitude.
                            if (poiList != null && !poiList.isEmpty()) {
                                startSuggestionInfo.city = loc.city;
                                startSuggestionInfo.key = poiList.get(0).getName();
                                startSuggestionInfo.pt = new LatLng(loc.latitude,loc.longitude);
                            } else {
                                //没有POI使用默认位置
                                startSuggestionInfo.city = StringDecoder.decode(new byte[]{}, new byte[]{});
                                startSuggestionInfo.key = StringDecoder.decode(new byte[]{}, new byte[]{});
                                // Without POIs the start falls back to the fixed point 39.9075,
                                // 116.3914, and loc's own coordinates are not used.
                                startSuggestionInfo.pt = new LatLng(39.9075,116.3914);
                            }
                            // A config flag read with default false picks launchMap when true and
                            // launchNavi otherwise, which includes the case of a null config.
                            if (config != null
                                    && config.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),false)){
                                //使用地图规划导航
                                NavigationLauncher.getInstance().launchMap(activity, requestCode, startSuggestionInfo, endSuggestionInfo);
                            } else {
                                NavigationLauncher.getInstance().launchNavi(activity, requestCode, startSuggestionInfo, endSuggestionInfo);
                            }
                        } else if (endSuggestionInfo == null
                                || !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(endSuggestionInfo.key)) {
                            //没有定位使用默认
                            startSuggestionInfo.city = StringDecoder.decode(new byte[]{}, new byte[]{});
                            // Same default start and the same flag choice as the no-POI case
                            // above.
                            startSuggestionInfo.key = StringDecoder.decode(new byte[]{}, new byte[]{});
                            startSuggestionInfo.pt = new LatLng(39.9075,116.3914);
                            if (config != null
                                    && config.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),false)){
                                //使用地图规划导航
                                NavigationLauncher.getInstance().launchMap(activity, requestCode, startSuggestionInfo, endSuggestionInfo);
                            } else {
                                NavigationLauncher.getInstance().launchNavi(activity, requestCode, startSuggestionInfo, endSuggestionInfo);
                            }
                        }
                    }
                });
    }

    /**
     * The result handlers call this and discard the value.
     */
    public static String getTag() {
        return tag;
    }

    @Override
    public void setResultListener(RouteResultListener listener) {
        // One anonymous listener serves every search kind. Transit, indoor and integral results
        // have empty bodies, so those searches never reach the caller.
        OnGetRoutePlanResultListener resultListener = new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
                getTag();
                String tmp = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.toJson2(walkingRouteResult);
                WalkingRouteOverlay rMap = null;
                if (walkingRouteResult != null) {
                    // Not found shows a toast and passes (null, null), so the caller can clear its
                    // state.
                    if (walkingRouteResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                        //未查到
                        ToastUtil.showBottom(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        listener.onGetWalkingRouteResult(null,null);
                        return;
                    } else if (walkingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                        //起终点模糊，字典中用于在起点终点地址有歧义时的错误返回，常见于一个城市内有相同名字道路时等情况。对于此建议采用suggestionSearch建议检索服务，通过获取建议信息中的uid，以uid的方式再次对起终点进行检索规划。详情查看地点检索服务。
                        ToastUtil.showBottom(App.instance,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Ambiguous endpoints only show a toast and return, so the caller's
                        // listener gets no call in this case.
                        return;
                    }else {
                        // Without a MapView the listener still gets the route lines, with a null
                        // overlay.
                        if (mapView != null) {
                            rMap = new WalkingRouteOverlay(mapView.getMap());
                        }
                        // Error codes other than the two above also land in this branch. If the
                        // route lines are null or empty, the listener is not called at all.
                        if (walkingRouteResult.getRouteLines() != null && walkingRouteResult.getRouteLines().size() > 0) {
                            for(WalkingRouteLine line : walkingRouteResult.getRouteLines()) {
                                getTag();
                                String tmp3 = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.toJson2(line);
                            }
                            listener.onGetWalkingRouteResult(rMap, walkingRouteResult.getRouteLines());
                        }
                    }
                } else {
                    // A null result counts as failure: a toast, then (null, null) to the listener.
                    ToastUtil.showBottom(App.instance,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    listener.onGetWalkingRouteResult(null, null);
                }
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
                // Follows the same steps as the walking handler, using RouteOverlay as the overlay
                // type.
                RouteOverlay overlay = null;
                if (massTransitRouteResult != null) {
                    if (massTransitRouteResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                        //未查到
                        ToastUtil.showBottom(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        listener.onGetMassTransitRouteResult(null, null);
                        return;
                    } else if (massTransitRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                        //起终点模糊，字典中用于在起点终点地址有歧义时的错误返回，常见于一个城市内有相同名字道路时等情况。对于此建议采用suggestionSearch建议检索服务，通过获取建议信息中的uid，以uid的方式再次对起终点进行检索规划。详情查看地点检索服务。
                        ToastUtil.showBottom(App.instance,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }else {
                        if (mapView != null) {
                            overlay = new RouteOverlay(mapView.getMap());
                        }
                        // As with walking, an empty or null line list skips the listener call.
                        if (massTransitRouteResult.getRouteLines() != null && massTransitRouteResult.getRouteLines().size() > 0) {
                            for (MassTransitRouteLine line : massTransitRouteResult.getRouteLines()) {
                                getTag();
                                String tmp3 = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.toJson2(line);
                            }
                            listener.onGetMassTransitRouteResult(overlay, massTransitRouteResult.getRouteLines());
                        }
                    }
                } else {
                    ToastUtil.showBottom(App.instance,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    listener.onGetMassTransitRouteResult(null, null);
                }
            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                if (drivingRouteResult != null) {
                    if (drivingRouteResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                        //未查到
                        ToastUtil.showBottom(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        listener.onGetDrivingRouteResult(null, null);
                        return;
                    } else if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                        //起终点模糊，字典中用于在起点终点地址有歧义时的错误返回，常见于一个城市内有相同名字道路时等情况。对于此建议采用suggestionSearch建议检索服务，通过获取建议信息中的uid，以uid的方式再次对起终点进行检索规划。详情查看地点检索服务。
                        ToastUtil.showBottom(App.instance,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }else {
                        // Unlike walking and mass transit, driving builds its overlay without
                        // checking mapView, so it needs init to have received a non-null MapView.
                        app.navigation.RouteOverlay rMap = new app.navigation.RouteOverlay(mapView.getMap());
                        if (drivingRouteResult.getRouteLines() != null && drivingRouteResult.getRouteLines().size() > 0) {
                            for(DrivingRouteLine line : drivingRouteResult.getRouteLines()) {
                                getTag();
                                String tmp3 = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.toJson2(line);
                            }
                            listener.onGetDrivingRouteResult(rMap, drivingRouteResult.getRouteLines());
                        }
                    }
                } else {
                    ToastUtil.showBottom(App.instance,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    listener.onGetDrivingRouteResult(null, null);
                }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetIntegralRouteResult(IntegralRouteResult integralRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult result) {
                if (result != null) {
                    if (result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                        //未查到
                        listener.onGetBikingRouteResult(null, null);
                        ToastUtil.showBottom(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    } else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                        //起终点模糊，字典中用于在起点终点地址有歧义时的错误返回，常见于一个城市内有相同名字道路时等情况。对于此建议采用suggestionSearch建议检索服务，通过获取建议信息中的uid，以uid的方式再次对起终点进行检索规划。详情查看地点检索服务。
                        ToastUtil.showBottom(App.instance,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }else {
                        // Like driving, this needs a non-null mapView from init.
                        BikingRouteOverlay rMap = new BikingRouteOverlay(mapView.getMap());
                        if (result.getRouteLines() != null && result.getRouteLines().size() > 0) {
                            for(BikingRouteLine line : result.getRouteLines()) {
                                getTag();
                                String tmp3 = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.toJson2(line);
                            }
                            listener.onGetBikingRouteResult(rMap, result.getRouteLines());
                        }
                    }
                } else {
                    listener.onGetBikingRouteResult(null, null);
                    ToastUtil.showBottom(App.instance,StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // Binds to the current search instance only; a later init creates an instance without this
        // listener.
        search.setOnGetRoutePlanResultListener(resultListener);
    }

}
