package app.route;

import android.app.Activity;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.MassTransitRoutePlanOption;
import com.baidu.mapapi.search.sug.SuggestionResult;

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
}
