/*
 * Plans public-transit routes between a start and an end point and lists the resulting route
 * lines, which the user can open in navigation. initData reads the endpoints and a flag from the
 * launching Intent; when no start is given, it builds one from the last known location or a fixed
 * point. setListeners wires the clicks, the tab strategy selector, the picker result callback and
 * the map helper's route callback, then runs the first search. searchRoute asks the map helper to
 * plan only when both endpoints are set and their cities match. Results arrive through
 * onGetMassTransitRouteResult, which fills the adapter on the UI thread.
 */
package com.torterel.route;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.Poi;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.MassTransitRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.app.core.App;
import com.app.search.suggest.SuggestHistoryActivity;
import com.app.bean.LocationInfo;
import com.google.android.material.tabs.TabLayout;
import com.welmevex.base.activity.BaseActivity;
import com.app.transit.TransitRouteAdapter;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import app.location.BikingRouteOverlay;
import decoder.StringDecoder;
import app.ui7.LoadingDialog;
import navigation.NavigationLauncher;
import app.map2.MapAuthManager;
import app.ui6.RouteResultListener;
import app.ads9.Throttle;
import app.toast.ToastUtil;
import app.route2.WalkingRouteOverlay;

public class RoutePlanActivity extends BaseActivity {

    /**
     * Shows the start point's key or a hint; tapping it opens the picker with type 0.
     */
    private TextView startAddressView;

    private TextView endAddressView;
    private LinearLayout emptyLayout;

    private RecyclerView routeList;
    private TabLayout tabLayout;

    /**
     * Created in initData and reused for every planRoute call; the tab listener changes its
     * in-city tactic, so the last chosen tab still applies after later swaps and picks.
     */
    private MassTransitRoutePlanOption planOption = null;


    /**
     * Registered in setListeners; launchPicker starts the picker through it, and the result comes
     * back to that registration's callback.
     */
    private ActivityResultLauncher<Intent> pickLauncher;
    /**
     * Read from the Intent with a default of true, and only passed on to NavigationLauncher when a
     * route is opened.
     */
    private boolean useCurrentCity;
    /**
     * Both endpoints must be non-null, and their city fields equal, before a route is requested;
     * pt supplies the coordinates sent to planRoute.
     */
    private SuggestionResult.SuggestionInfo startSuggestion;
    private SuggestionResult.SuggestionInfo endSuggestion;
    /**
     * Flipped on every swap.
     */
    private boolean swapped;
    private TransitRouteAdapter routeAdapter;
    /**
     * Holds the last non-empty result list; an empty or null result leaves it unchanged.
     */
    private List<MassTransitRouteLine> routeLines;

    /**
     * Dismissed on each path that ends a search: a result arriving, a cross-city pair or a missing
     * endpoint.
     */
    private LoadingDialog loadingDialog;


    /**
     * Exactly one of the empty layout and the route list is visible after each call.
     */
    private void showEmptyState(boolean empty) {
        if (empty) {
            emptyLayout.setVisibility(View.VISIBLE);
            routeList.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            routeList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes the route line at the tapped position, together with both endpoints and
     * useCurrentCity, to NavigationLauncher.
     */
    private void onRouteItemClick(View itemView, int position) {
        MassTransitRouteLine routeLine = routeAdapter.getItem(position);
        NavigationLauncher.getInstance().launch(this,useCurrentCity,routeLine,startSuggestion,endSuggestion);
    }

    /**
     * Hides the list first, so stale routes stay hidden until a new result arrives. If start and
     * end are both in city A, a route is requested. If their cities differ, only a toast is shown.
     * If either endpoint is missing, the dialog is dismissed and a toast names the missing one;
     * the start is reported first when both are missing.
     */
    private void searchRoute() {
        showEmptyState(true);
        if (startSuggestion != null && endSuggestion != null) {
            // Cities are compared with exact string equality, so two spellings of one city count
            // as different.
            if (startSuggestion.city.equals(endSuggestion.city)) {
                MapAuthManager.getInstance().getMapHelper().planRoute(planOption, startSuggestion.pt, endSuggestion.pt);
            } else {
                loadingDialog.dismiss();
                String crossCityMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                ToastUtil.showBottom(App.instance, crossCityMessage);
            }
            return;
        }
        // Here at least one endpoint is null.
        loadingDialog.dismiss();
        if (startSuggestion == null) {
            String noStartMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            ToastUtil.showBottom(App.instance, noStartMessage);
            return;
        }
        String noEndMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
        ToastUtil.showBottom(App.instance, noEndMessage);
    }

    private void chooseStart() {
        // Type 0 marks the start; the result callback checks pickType against the same value.
        openPicker(this, true,0);
    }

    private void chooseEnd() {
        // Type 1 marks the end, matching the pickType == 1 branch in the result callback.
        openPicker(this, true,1);
    }

    /**
     * Swaps the shown texts and the two suggestions. Both branches exchange start and end, so
     * every call swaps them whatever the flag says. A new search runs only when both endpoints are
     * set.
     */
    private void swapEndpoints() {
        String aStart = startAddressView.getText().toString();
        String bEnd = endAddressView.getText().toString();
        startAddressView.setText(bEnd);
        endAddressView.setText(aStart);
        swapped = !swapped;
        SuggestionResult.SuggestionInfo tempSugg = null;
        if (swapped) {
            tempSugg = startSuggestion;
            startSuggestion = endSuggestion;
            endSuggestion = tempSugg;
        } else {
            tempSugg = endSuggestion;
            endSuggestion = startSuggestion;
            startSuggestion = tempSugg;
        }
        if (startSuggestion != null && endSuggestion != null) {
            searchRoute();
        }
    }

    /**
     * Launches the picker only through MapAuthManager.runWithPermission, which receives the launch
     * as a callback; nav is forwarded as an Intent extra.
     */
    public void openPicker(Activity activity, boolean nav, int type) {
        MapAuthManager.getInstance().runWithPermission(activity, () -> {
            launchPicker(activity, type, nav);
        });
    }

    private void launchPicker(Activity activity, int type, boolean nav) {
        // The picked type and the nav flag travel as extras whose keys come from StringDecoder;
        // the picker's answer returns through pickLauncher.
        Intent intent = new Intent(activity, SuggestHistoryActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), nav);
        pickLauncher.launch(intent);
    }

    @Override
    public void onDestroy() {
        // Releases the shared map helper before the base class tears the activity down.
        MapAuthManager.getInstance().getMapHelper().destroy();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_route_plan;
    }

    @Override
    public void initViews() {
        startAddressView = findViewById(R.id.tv_route_start);
        endAddressView = findViewById(R.id.tv_route_end);
        emptyLayout = findViewById(R.id.layout_route_empty);
        routeList = findViewById(R.id.rv_list);
        // The tab strip's id comes from the navigation SDK's embedded resources rather than the
        // app's R.
        tabLayout = findViewById(com.baidu.navisdk.embed.R.id.tabs_layout);
        routeList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter starts with no items; the mass-transit result callback fills it.
        routeAdapter = new TransitRouteAdapter(this, null);
        routeList.setAdapter(routeAdapter);
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void setListeners() {
        // Every click target is wrapped by Throttle instead of a plain OnClickListener.
        Throttle.setClickThrottle(findViewById(R.id.iv_route_back), () -> finish());
        Throttle.setClickThrottle(findViewById(R.id.iv_route_swap), () -> swapEndpoints());
        Throttle.setClickThrottle(startAddressView, () -> chooseStart());
        Throttle.setClickThrottle(endAddressView, () -> chooseEnd());

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions 0 to 3 map to least time, least walking, least transfers and no
                // subway. Any other position keeps the current tactic but still re-plans below.
                switch (tab.getPosition()) {
                    case 0:
                        planOption.tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_LEAST_TIME);
                        break;
                    case 1:
                        planOption.tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_LEAST_WALK);
                        break;
                    case 2:
                        planOption.tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_LEAST_TRANSFER);
                        break;
                    case 3:
                        planOption.tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_NO_SUBWAY);
                        break;
                }
                // Repeats searchRoute's city check but does not call showEmptyState, so the old
                // list stays visible until the new result replaces it.
                if (startSuggestion.city.equals(endSuggestion.city)) {
                    MapAuthManager.getInstance().getMapHelper().planRoute(planOption, startSuggestion.pt, endSuggestion.pt);
                } else {
                    loadingDialog.dismiss();
                    String crossCityMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                    ToastUtil.showBottom(App.instance, crossCityMessage);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // registerForActivityResult must be called before the activity reaches STARTED, so
        // setListeners has to run during creation.
        pickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Only RESULT_OK is handled; a cancelled picker leaves both endpoints unchanged
                // and starts no search.
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        SuggestionResult.SuggestionInfo picked;
                        int pickType;
                        picked = data.getParcelableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A missing type extra defaults to 0, so the pick is then treated as the
                        // start.
                        pickType = data.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                        String address = picked.key;
                        // A type other than 0 or 1 updates neither endpoint, but searchRoute still
                        // runs below.
                        if (pickType == 0) {
                            startAddressView.setText(address);
                            startSuggestion = picked;
                        } else if (pickType == 1) {
                            endAddressView.setText(address);
                            endSuggestion = picked;
                        }
                    }
                    searchRoute();
                }
            }
        });


        // Only the mass-transit callback does anything here; driving, walking and biking results
        // are ignored.
        MapAuthManager.getInstance().getMapHelper().setRouteResultListener(new RouteResultListener() {
            @Override
            public void onGetDrivingRouteResult(app.navigation.RouteOverlay overlay, List<DrivingRouteLine> routes) {

            }

            @Override
            public void onGetWalkingRouteResult(WalkingRouteOverlay overlay, List<WalkingRouteLine> routes) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteOverlay overlay, List<BikingRouteLine> routes) {

            }

            @Override
            public void onGetMassTransitRouteResult(app.map.RouteOverlay overlay, List<MassTransitRouteLine> routes) {
                // The view and adapter updates are posted to the UI thread. For an empty or null
                // result, the empty state set by searchRoute stays visible and the dialog is still
                // dismissed.
                runOnUiThread(() -> {
                    loadingDialog.dismiss();
                    if (routes == null || routes.isEmpty()) {
                        return;
                    }
                    routeLines = routes;
                    showEmptyState(false);

                    routeAdapter.setItems(routeLines, true);
                });
            }
        });

        routeAdapter.setOnItemClickListener((itemView, position) -> onRouteItemClick(itemView, position));
        // Runs the first search as soon as the listeners are in place.
        searchRoute();
    }

    @Override
    public void initData() {
        // Defaults to true when the launching Intent has no such extra.
        useCurrentCity = getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        // Clears any listener previously set on the shared map helper.
        MapAuthManager.getInstance().getMapHelper().setListener(null);

        endSuggestion = getIntent().getParcelableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        startSuggestion = getIntent().getParcelableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The default tactic is least time, the same one tab 0 selects.
        planOption = new MassTransitRoutePlanOption();
        planOption.tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_LEAST_TIME);

        // Without a start from the Intent, the start view shows a hint and a start suggestion is
        // built from the last known location.
        if (startSuggestion == null) {
            String startHint = StringDecoder.decode(new byte[]{}, new byte[]{});
            startAddressView.setText(startHint);
            startSuggestion = new SuggestionResult.SuggestionInfo();
            LocationInfo location = MapAuthManager.getInstance().getPermissionChecker().getLocation();
            if (location == null) {
                // No known location: fall back to a fixed default point.
                startSuggestion.city = StringDecoder.decode(new byte[]{}, new byte[]{});
                startSuggestion.key = StringDecoder.decode(new byte[]{}, new byte[]{});
                // LatLng takes latitude first, then longitude.
                startSuggestion.pt = new LatLng(39.9075000, 116.3914000);
            } else {
                List<Poi> pois = location.poiList;
                startSuggestion.city = location.city;
                startSuggestion.pt = new LatLng(location.latitude, location.longitude);
                // The key comes from the first POI only when the list is non-empty; otherwise the
                // key stays unset while city and pt are filled.
                if (pois != null && !pois.isEmpty()) {
                    startSuggestion.key = pois.get(0).getName();
                }
            }
        } else {
            startAddressView.setText(startSuggestion.key);
        }
        // The end view always shows the key of the end suggestion taken from the Intent.
        endAddressView.setText(endSuggestion.key);
    }
}
