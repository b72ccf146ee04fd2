package navigation;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.alvania.ui.page.AddressSearchActivity;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.quasanex.bafow.RouteDetailActivity;
import com.quasanex.igofuket.BusLineDetailActivity;

/**
 * Opens the app's pages. A page named by its class name (simple or full) is looked up among the
 * activities the app registers; the map pages (search, route plan, route detail, bus line,
 * navigation) are found by role, the first registered of the class names that play that role.
 * The home page is the app's launch activity. Pages that are not registered are not opened.
 * Each extra goes under the key that the opened page reads it by (most are hidden strings, written in the
 * page's own hidden form); what the opened page does not read is not passed.
 */
public class NavigationLauncher {

    private static final String TAG = "NavigationLauncher";

    private static final String[] SEARCH_PAGES = {"SearchActivity", "PoiSearchActivity", "LocationSearchActivity",
            "AddressSearchActivity"};
    private static final String[] ROUTE_PLAN_PAGES = {"RoutePlanActivity", "TransitRouteActivity"};
    private static final String[] ROUTE_DETAIL_PAGES = {"RouteDetailActivity", "TransitRouteActivity"};
    private static final String[] LINE_PAGES = {"BusLineDetailActivity"};
    private static final String[] LINE_SEARCH_PAGES = {"LineSearchActivity"};
    private static final String[] NAVI_PAGES = {"NaviGuideActivity", "WalkNaviActivity", "BikeNaviActivity"};

    private static final NavigationLauncher INSTANCE = new NavigationLauncher();

    public static NavigationLauncher getInstance() {
        return INSTANCE;
    }

    // ---- pages by name ----

    public void open(Context context, String page) {
        startPage(context, page, null);
    }

    public void navigate(Context context, String page) {
        startPage(context, page, null);
    }

    public void navigateTo(Context context, String page) {
        startPage(context, page, null);
    }

    public void openActivity(Context context, String page) {
        startPage(context, page, null);
    }

    public void openActivityByName(Context context, String page) {
        startPage(context, page, null);
    }

    public void navigateToPage(Context context, String page) {
        startPage(context, page, null);
    }

    public void openPage(Context context, String page) {
        startPage(context, page, null);
    }

    /** A page taking the index of the item it sets (AddressSearchActivity: which common address). */
    public void openPage(Context context, String page, int type) {
        Bundle extras = new Bundle();
        extras.putInt(cipher.StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        startPage(context, page, extras);
    }

    /** The navigation (home) page, coming back to the named source page. */
    public void openNavigationPage(Context context, String source) {
        startHome(context, source);
    }

    public void startNavigationWithSource(Context context, String source) {
        startHome(context, source);
    }

    // ---- home ----

    public void openNavigation(Context context) {
        startHome(context, null);
    }

    public void startNavigation(Context context) {
        startHome(context, null);
    }

    public void start(Context context) {
        startHome(context, null);
    }

    public void openMain(Context context) {
        startHome(context, null);
    }

    public void openMainPage(Context context) {
        startHome(context, null);
    }

    public void navigateHome(Context context) {
        startHome(context, null);
    }

    public void navigateToHome(Context context) {
        startHome(context, null);
    }

    public void navigateToMain(Context context) {
        startHome(context, null);
    }

    // ---- system settings ----

    public void openLocationSettings(Context context) {
        startIntent(context, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), -1);
    }

    public void openAppSettings(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        startIntent(context, intent, -1);
    }

    // ---- search ----

    public void startSearch(Context context) {
        startRole(context, SEARCH_PAGES, null, -1);
    }

    /** AddressSearchActivity, handing the picked place back (request code 200) to the named source page. */
    public void openSearch(Context context, String source) {
        Bundle extras = new Bundle();
        extras.putString(cipher.StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        startRole(context, new String[]{AddressSearchActivity.class.getName()}, extras, 200);
    }

    public void openSearch(Context context, int type, SuggestionResult.SuggestionInfo start,
                           SuggestionResult.SuggestionInfo end) {
        startRole(context, SEARCH_PAGES, null, -1);
    }

    /** As openSearch, for a result back to the calling activity (the type is the request code). */
    public void openSearchPage(Context context, int type, SuggestionResult.SuggestionInfo start,
                               SuggestionResult.SuggestionInfo end) {
        startRole(context, SEARCH_PAGES, null, type);
    }

    public void navigate(Context context, int type, SuggestionResult.SuggestionInfo start,
                         SuggestionResult.SuggestionInfo end) {
        startRole(context, SEARCH_PAGES, null, -1);
    }

    public void navigateWithFlag(Context context, int type, SuggestionResult.SuggestionInfo start,
                                 SuggestionResult.SuggestionInfo end) {
        startRole(context, SEARCH_PAGES, null, type);
    }

    public void openPlacePicker(Context context, int type, SuggestionResult.SuggestionInfo start,
                                SuggestionResult.SuggestionInfo end) {
        startRole(context, SEARCH_PAGES, null, -1);
    }

    public void openPlacePickerWithResult(Context context, int type, SuggestionResult.SuggestionInfo start,
                                          SuggestionResult.SuggestionInfo end) {
        startRole(context, SEARCH_PAGES, null, type);
    }

    // ---- routes ----

    public void launchMap(Activity activity, int requestCode, SuggestionResult.SuggestionInfo start,
                          SuggestionResult.SuggestionInfo end) {
        startRole(activity, ROUTE_PLAN_PAGES, null, requestCode);
    }

    public void launchNavi(Activity activity, int requestCode, SuggestionResult.SuggestionInfo start,
                           SuggestionResult.SuggestionInfo end) {
        startRole(activity, NAVI_PAGES, naviPoints(start, end), requestCode);
    }

    /** The detail page of a transit plan between the two places. */
    public void launch(Context context, MassTransitRouteLine line, SuggestionResult.SuggestionInfo start,
                       SuggestionResult.SuggestionInfo end) {
        startRole(context, ROUTE_DETAIL_PAGES, routeDetail(line, start, end), -1);
    }

    public void launch(Context context, boolean useCurrentCity, MassTransitRouteLine line,
                       SuggestionResult.SuggestionInfo start, SuggestionResult.SuggestionInfo end) {
        startRole(context, ROUTE_DETAIL_PAGES, routeDetail(line, start, end), -1);
    }

    public void openRouteDetail(Context context, MassTransitRouteLine line, SuggestionResult.SuggestionInfo start,
                                SuggestionResult.SuggestionInfo end) {
        startRole(context, ROUTE_DETAIL_PAGES, routeDetail(line, start, end), -1);
    }

    // ---- bus lines ----

    public void openLine(Context context, String lineUid, String station) {
        startRole(context, LINE_PAGES, line(lineUid, station), -1);
    }

    public void openBusLine(Context context, String lineUid, String station) {
        startRole(context, LINE_PAGES, line(lineUid, station), -1);
    }

    public void navigateToLine(Context context, String lineUid, String station) {
        startRole(context, LINE_PAGES, line(lineUid, station), -1);
    }

    public void openLineDetail(Context context, String lineUid) {
        startRole(context, LINE_PAGES, line(lineUid, null), -1);
    }

    public void startLineRoute(Context context, String lineUid) {
        startRole(context, LINE_SEARCH_PAGES, null, -1);
    }

    // ---- helpers ----

    /** NaviGuideActivity's start and end place names. */
    private static Bundle naviPoints(SuggestionResult.SuggestionInfo start, SuggestionResult.SuggestionInfo end) {
        Bundle extras = new Bundle();
        extras.putString(crypto.StringDecoder.decode(new byte[]{}, new byte[]{}), start == null ? null : start.key);
        extras.putString(crypto.StringDecoder.decode(new byte[]{}, new byte[]{}), end == null ? null : end.key);
        return extras;
    }

    /** RouteDetailActivity's route, origin and destination. */
    private static Bundle routeDetail(MassTransitRouteLine line, SuggestionResult.SuggestionInfo start,
                                      SuggestionResult.SuggestionInfo end) {
        Bundle extras = new Bundle();
        extras.putParcelable(RouteDetailActivity.class.getSimpleName(), line);
        extras.putParcelable(cipher.StringDecoder.decode(new byte[]{}, new byte[]{}), start);
        extras.putParcelable(cipher.StringDecoder.decode(new byte[]{}, new byte[]{}), end);
        return extras;
    }

    /** BusLineDetailActivity's line and the stop to show on it. */
    private static Bundle line(String lineUid, String station) {
        Bundle extras = new Bundle();
        extras.putString(BusLineDetailActivity.class.getSimpleName(), lineUid);
        extras.putString(app.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}), station);
        return extras;
    }

    private void startHome(Context context, String source) {
        if (context == null) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            Log.w(TAG, "no launch activity registered");
            return;
        }
        startIntent(context, intent, -1);
    }

    private void startPage(Context context, String page, Bundle extras) {
        startRole(context, new String[]{page}, extras, -1);
    }

    private void startRole(Context context, String[] pages, Bundle extras, int requestCode) {
        if (context == null) {
            return;
        }
        for (String page : pages) {
            String className = findActivity(context, page);
            if (className != null) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(context.getPackageName(), className));
                if (extras != null) {
                    intent.putExtras(extras);
                }
                startIntent(context, intent, requestCode);
                return;
            }
        }
        Log.w(TAG, "no registered page for " + TextUtils.join(", ", pages));
    }

    /** The registered activity whose class name is the given full or simple name, or null. */
    private static String findActivity(Context context, String page) {
        if (TextUtils.isEmpty(page)) {
            return null;
        }
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (info.activities == null) {
            return null;
        }
        for (ActivityInfo activity : info.activities) {
            if (activity.name.equals(page) || activity.name.endsWith("." + page)) {
                return activity.name;
            }
        }
        return null;
    }

    private static void startIntent(Context context, Intent intent, int requestCode) {
        try {
            if (context instanceof Activity) {
                if (requestCode >= 0) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot open " + intent, e);
        }
    }
}
