package app.info;

/** Hears the result of a walk or bike route plan of app.navi.RouteNaviManager. */
public interface RoutePlanCallback {
    void onRoutePlanSuccess();

    void onError(String message);
}
