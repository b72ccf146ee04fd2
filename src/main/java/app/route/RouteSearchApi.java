package app.route;

import android.app.Activity;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.MassTransitRoutePlanOption;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;

import app.ui6.RouteResultListener;

/** Route planning on a map (app.network.RoutePlanner): walk, drive, mass transit and bike searches, and navigation to a place. */
public interface RouteSearchApi {
    void init(MapView mapView);

    void destroy();

    void walkingSearch(LatLng from, LatLng to);

    void drivingSearch(String fromCity, String fromName, String toCity, String toName);

    void masstransitSearch(MassTransitRoutePlanOption option, LatLng from, LatLng to);

    /** type: the riding type of the bike search. */
    void bikingSearch(int type, LatLng from, LatLng to);

    /** Starts navigation from the current location to the given place. */
    void navigate(Activity activity, int requestCode, SuggestionResult.SuggestionInfo end);

    void setResultListener(RouteResultListener listener);

    // The map pages call the operations above under these names too.

    default void bindMap(MapView mapView) {
        init(mapView);
    }

    default void attachMapView(MapView mapView) {
        init(mapView);
    }

    default void searchWalking(LatLng from, LatLng to) {
        walkingSearch(from, to);
    }

    default void planWalking(LatLng from, LatLng to) {
        walkingSearch(from, to);
    }

    default void planRoute(MassTransitRoutePlanOption option, LatLng from, LatLng to) {
        masstransitSearch(option, from, to);
    }

    default void searchMassTransit(MassTransitRoutePlanOption option, LatLng from, LatLng to) {
        masstransitSearch(option, from, to);
    }

    default void searchTransit(MassTransitRoutePlanOption option, LatLng from, LatLng to) {
        masstransitSearch(option, from, to);
    }

    default void planTransit(MassTransitRoutePlanOption option, LatLng from, LatLng to) {
        masstransitSearch(option, from, to);
    }

    default void searchBiking(int type, LatLng from, LatLng to) {
        bikingSearch(type, from, to);
    }

    default void planBiking(int type, LatLng from, LatLng to) {
        bikingSearch(type, from, to);
    }

    default void selectSuggestion(Activity activity, int requestCode, SuggestionInfo end) {
        navigate(activity, requestCode, end);
    }

    default void navigateTo(Activity activity, int requestCode, SuggestionInfo end) {
        navigate(activity, requestCode, end);
    }

    default void showSuggestion(Activity activity, int requestCode, SuggestionInfo end) {
        navigate(activity, requestCode, end);
    }

    default void startDetail(Activity activity, int requestCode, SuggestionInfo end) {
        navigate(activity, requestCode, end);
    }

    default void startNavigation(Activity activity, int requestCode, SuggestionInfo end) {
        navigate(activity, requestCode, end);
    }

    default void selectPoi(Activity activity, int requestCode, SuggestionInfo end) {
        navigate(activity, requestCode, end);
    }

    default void open(Activity activity, int requestCode, SuggestionInfo end) {
        navigate(activity, requestCode, end);
    }

    default void fetchAuth(Activity activity, int requestCode, SuggestionInfo end) {
        navigate(activity, requestCode, end);
    }

    default void selectItem(Activity activity, int requestCode, SuggestionInfo end) {
        navigate(activity, requestCode, end);
    }

    default void handleSelect(Activity activity, int requestCode, SuggestionInfo end) {
        navigate(activity, requestCode, end);
    }

    default void setRouteResultListener(RouteResultListener listener) {
        setResultListener(listener);
    }

    default void setRouteListener(RouteResultListener listener) {
        setResultListener(listener);
    }

    default void setListener(RouteResultListener listener) {
        setResultListener(listener);
    }

    /** Same as init (TransitRouteActivity sets up its searches with no map: walk and transit results then draw no overlay). */
    default void setRouteOverlay(MapView mapView) {
        init(mapView);
    }
}
