/*
 * Plans a trip between two chosen places in one of four modes and shows the resulting routes in a
 * list beside the maps. Mode 0 hands two route-plan nodes to the navigation SDK, whose outcome
 * arrives as a message on RouteHandler and is read back in showRoutePlanInfo. Modes 1, 2 and 3 ask
 * the map helper for a biking, walking or mass-transit search, whose results come back through the
 * RouteResultListener set in setListeners. The chosen mode, the start and end suggestions, the
 * loading indicator and both map views are inherited state shared by every step. Picking a mode
 * tab, a route index or a new place ends in planRoute, while a transit tactic tab reruns only the
 * transit search.
 */
package com.taltatia.route.plan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.MassTransitRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.struct.BNRoutePlanInfos;
import com.baidu.navisdk.adapter.struct.BNRoutePlanItem;
import com.google.android.material.tabs.TabLayout;
import com.data.auth.AuthResult;
import com.zalsaria.model2.SelectableItem;
import com.zalsaria.keqived.himir.RouteInfo;
import com.app.bean.LocationInfo;
import com.app.core.App;
import com.ui.transit.MassTransitAdapter;
import com.app.ui.NaviGuideActivity;
import com.dortatia.planner.ui.BaseMapActivity;
import com.app.main.tools.RouteAdapter;
import com.app.ads.AdHelper;
import com.widget.recycler.holder.ItemHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import app.map.RouteOverlay;

import app.toast.ToastUtil;

import org.jetbrains.annotations.NotNull;

import app.location.BikingRouteOverlay;

import ad.report.JsonUtils;

import app.cipher.StringDecoder;

import app.route2.WalkingRouteOverlay;

import app.util.ScreenUtil2;

import app.map2.MapAuthManager;

import app.media.DensityUtil;

import app.ui6.RouteResultListener;

import app.core.KvStore;

import navigation.NavigationLauncher;

import app.ads9.Throttle;

/**
 * setListeners registers on the adapters and tabs that initViews creates or finds, so it depends
 * on initViews running first, and initData must create massTransitOption before a transit tactic
 * tab is picked.
 */
public class RoutePlanActivity extends BaseMapActivity {

    private TextView startText;
    private TextView endText;
    /**
     * True while the place search was opened for the start point, false for the end point;
     * onActivityResult reads it to decide which suggestion the returned place replaces.
     */
    private boolean pickingStart;

    /**
     * Built by planRoute in mode 0 from the current suggestions; the navigation SDK is asked to
     * plan only when both nodes exist.
     */
    private BNRoutePlanNode startNode;
    private BNRoutePlanNode endNode;

    private LinearLayout routeContainer;
    private RouteAdapter routeAdapter;

    /**
     * Fed only by transit results; its rows open a route detail screen instead of redrawing an
     * overlay.
     */
    private MassTransitAdapter massTransitAdapter;
    /**
     * Stays null until initData creates it with the least-time tactic; the transit tactic tabs
     * change this one instance, so later transit searches keep the last picked tactic.
     */
    private MassTransitRoutePlanOption massTransitOption = null;
    private List<MassTransitRouteLine> massTransitRoutes;
    /**
     * Latest walking overlay and lines, kept so a tap on a list row can switch which walking line
     * the same overlay draws.
     */
    private WalkingRouteOverlay walkingResult;
    private List<WalkingRouteLine> walkingRoutes;
    /**
     * Latest biking overlay and lines, kept for row taps and for filling a missing endpoint in
     * resolveEndpoints.
     */
    private BikingRouteOverlay bikingResult;
    private List<BikingRouteLine> bikingRoutes;

    /**
     * One entry per mode tab, in mode order 0 to 3; the tab icon helpers index it by tab position
     * or by routeMode, so its order must match the tabs added in initData.
     */
    private List<SelectableItem> tabItems;

    private TabLayout mainTabs;
    private TabLayout routeIndexTabs;
    private TabLayout massTransitTabs;
    private NestedScrollView resultScroll;
    private RecyclerView resultList;

    /**
     * Passed to the navigation SDK's routePlan call in mode 0, which reports success or failure
     * back through it.
     */
    private final RoutePlanActivity.RouteHandler handler2 = new RouteHandler(this);

    /**
     * Only request code 200 with RESULT_OK and non-null data is taken; the parcelable extra
     * replaces the start or end suggestion according to pickingStart, as last set by
     * chooseStartPoint or chooseEndPoint, so picking the end point leaves the start unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @NotNull Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == RESULT_OK && data != null) {
            if (pickingStart) {
                startSuggestion = data.getParcelableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                endSuggestion = data.getParcelableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // 刷新 UI
            updatePlaceTexts();
            // 重新规划路线
            planRoute();
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        startText = findViewById(R.id.liiillil54);
        endText = findViewById(R.id.liilllilii0);

        routeContainer = findViewById(R.id.ililil63);
        mainTabs = findViewById(R.id.iliiliii77);
        massTransitTabs = findViewById(R.id.iliiliii74);
        routeIndexTabs = findViewById(R.id.iliiliii76);
        resultList = findViewById(R.id.iliiiiilii63);
        resultScroll = findViewById(com.kwad.sdk.R.id.scrollView);

        // Only showError writes to this label, through the auth callback below.
        TextView errorText = findViewById(R.id.llli37);

        // A zero indicator height hides the tab underline; the selected mode is shown instead by
        // the swapped icons in highlightTabIcon and dimTabIcon.
        mainTabs.setSelectedTabIndicatorHeight(0);
        // Both adapters start with no items; the result callbacks fill them, and resultList
        // switches between them depending on the mode.
        routeAdapter = new RouteAdapter(this, null);
        massTransitAdapter = new MassTransitAdapter(this, null);
        resultList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        MapAuthManager.getInstance().fetchAuth(mapView, msg -> showError(errorText, msg));

        BaiduNaviManagerFactory.getRouteResultManager().onCreate(this);

        // The last margin is 420 dp converted to pixels, far larger than the other three values of
        // 50, for when the SDK fits its routes into view.
        BaiduNaviManagerFactory.getRouteResultSettingManager()
                .setRouteMargin(50, 50, 50, DensityUtil.dpToPx(this, 420));

        // The navigation SDK's own map is attached inside controlLayout, which is why
        // switchMapView shows controlLayout for mode 0.
        BaiduNaviManagerFactory.getMapManager().attach(controlLayout);
        initMap();
    }

    @Override
    public void setListeners() {
        // Recenters both the plain map and the SDK map on the first non-null user location, then
        // removes itself so later location updates no longer move the camera.
        MapAuthManager.getInstance().getUserInfo().observe(this, new Observer<LocationInfo>() {
            @Override
            public void onChanged(LocationInfo locationInfo) {
                if (locationInfo != null) {
                    MapAuthManager.getInstance().getUserInfo().removeObserver(this);
                    mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(locationInfo.latitude, locationInfo.longitude)));
                    BaiduNaviManagerFactory.getMapManager().getMapView().getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(locationInfo.latitude, locationInfo.longitude)));
                }
            }
        });
        Throttle.setClickThrottle(startText, () -> chooseStartPoint());
        Throttle.setClickThrottle(endText, () -> chooseEndPoint());


        // Switching mode sets routeMode before highlightTabIcon, which looks up the icon by
        // routeMode, and before planRoute, which branches on it.
        mainTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                routeMode = tab.getPosition();
                highlightTabIcon(tab);
                planRoute();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                dimTabIcon(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Tab positions 0 to 3 choose least time, least walking, least transfers and no subway;
        // any other position leaves the tactic as it was. planRoute makes these tabs visible only
        // in mode 3 once both suggestions exist and share a city, which this handler relies on
        // when it reads their cities.
        massTransitTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                switch (tab.getPosition()) {
                    case 0:
                        massTransitOption.tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_LEAST_TIME);
                        break;
                    case 1:
                        massTransitOption.tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_LEAST_WALK);
                        break;
                    case 2:
                        massTransitOption.tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_LEAST_TRANSFER);
                        break;
                    case 3:
                        massTransitOption.tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_NO_SUBWAY);
                        break;
                }
                if (startSuggestion.city.equals(endSuggestion.city)) {
                    MapAuthManager.getInstance().getMapHelper().searchMassTransit(massTransitOption, startSuggestion.pt, endSuggestion.pt);
                } else {
                    ToastUtil.showBottom(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Each callback posts its work through runOnUiThread, so view changes happen on the main
        // thread whatever thread delivers the result.
        MapAuthManager.getInstance().getMapHelper().setResultListener(new RouteResultListener() {
            @Override
            public void onGetMassTransitRouteResult(RouteOverlay routeOverlay, List<MassTransitRouteLine> massTransitRouteLines) {
                runOnUiThread(() -> applyMassTransitResult(massTransitRouteLines));
            }

            @Override
            public void onGetWalkingRouteResult(WalkingRouteOverlay walkingRouteOverlay, List<WalkingRouteLine> walkingRouteLines) {
                runOnUiThread(() -> applyWalkingResult(walkingRouteLines, walkingRouteOverlay));
            }

            // Mode 0 is planned through the navigation SDK and reported on RouteHandler, so this
            // callback has no work.
            @Override
            public void onGetDrivingRouteResult(app.navigation.RouteOverlay driveRouteOverlay, List<DrivingRouteLine> drivingRouteLines) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteOverlay bikingRouteOverlay, List<BikingRouteLine> bikingRouteLines) {
                runOnUiThread(() -> applyBikingResult(bikingRouteLines, bikingRouteOverlay));
            }

            // The loading indicator is dismissed before the empty check, so a null or empty result
            // only clears it and leaves the previous list in place. The transit list takes the
            // full height, unlike the 350 dp used for the other modes.
            private void applyMassTransitResult(List<MassTransitRouteLine> routeLines) {
                naviHelper.dismiss();
                if (routeLines != null && !routeLines.isEmpty()) {
                    massTransitRoutes = routeLines;
                    routeIndexTabs.setVisibility(View.GONE);
                    hideControlsAndClearMap();
                    resultList.setAdapter(massTransitAdapter);
                    resultScroll.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
                    if (massTransitRoutes != null && !massTransitRoutes.isEmpty()) {
                        massTransitAdapter.setItems(massTransitRoutes, true);
                    }
                }
            }

            private void applyWalkingResult(List<WalkingRouteLine> routeLines, WalkingRouteOverlay routeOverlay) {
                naviHelper.dismiss();
                if (routeLines != null && !routeLines.isEmpty()) {
                    walkingResult = routeOverlay;
                    walkingRoutes = routeLines;
                    routeIndexTabs.setVisibility(View.GONE);
                    routeContainer.setVisibility(View.VISIBLE);
                    resultList.setAdapter(routeAdapter);
                    resultScroll.getLayoutParams().height = ScreenUtil2.dpToPx(RoutePlanActivity.this, 350);
                    List<RouteInfo> info = new ArrayList<>();
                    for (WalkingRouteLine walkingRoute : walkingRoutes) {
                        RouteInfo routeInfo = new RouteInfo();
                        routeInfo.routeType = 2;
                        routeInfo.time = walkingRoute.getDuration();
                        routeInfo.title = walkingRoute.getTitle();
                        routeInfo.distance = walkingRoute.getDistance();
                        info.add(routeInfo);
                    }
                    info.get(0).isSelected = true;
                    WalkingRouteOverlay overlay = routeOverlay;
                    overlay.setRoute(walkingRoutes.get(0));
                    hideControlsAndClearMap();
                    overlay.addToMap();
                    overlay.zoomToFitMarkers();

                    routeAdapter.setItems(info, true);
                }
            }

            // Works like the walking case with routeType 1, except that routeIndexTabs become
            // visible so another biking option can be chosen through extraIndex.
            private void applyBikingResult(List<BikingRouteLine> routeLines, BikingRouteOverlay routeOverlay) {
                naviHelper.dismiss();
                if (routeLines != null && !routeLines.isEmpty()) {
                    bikingResult = routeOverlay;
                    bikingRoutes = routeLines;
                    routeIndexTabs.setVisibility(View.VISIBLE);
                    routeContainer.setVisibility(View.VISIBLE);
                    resultList.setAdapter(routeAdapter);
                    resultScroll.getLayoutParams().height = ScreenUtil2.dpToPx(RoutePlanActivity.this, 350);
                    List<RouteInfo> info = new ArrayList<>();
                    for (BikingRouteLine bikingRouteLine : bikingRoutes) {
                        RouteInfo routeInfo = new RouteInfo();
                        routeInfo.routeType = 1;
                        routeInfo.time = bikingRouteLine.getDuration();
                        routeInfo.title = bikingRouteLine.getTitle();
                        routeInfo.distance = bikingRouteLine.getDistance();
                        info.add(routeInfo);
                    }
                    info.get(0).isSelected = true;
                    BikingRouteOverlay overlay = routeOverlay;
                    overlay.setRouteLine(bikingRoutes.get(0));
                    hideControlsAndClearMap();
                    overlay.addToMap();
                    overlay.zoomToFitMarkers();

                    routeAdapter.setItems(info, true);
                }
            }
        });
        routeAdapter.setItemClickListener((view, index) -> onRouteItemClick(view, index));
        routeAdapter.setButtonClickListener((view, info, pos) -> onRouteButtonClick(view, info, pos));
        massTransitAdapter.setItemClickListener((view, index) -> onMassTransitItemClick(view, index));
        // In planRoute only searchBiking reads extraIndex, so a new tab replans in any mode but
        // changes the results only in mode 1.
        routeIndexTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                extraIndex = tab.getPosition();
                planRoute();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        // A route tapped on the SDK map is mirrored into the list selection through selectRoute2.
        BaiduNaviManagerFactory.getRouteResultManager().setRouteClickedListener(this::selectRoute2);
    }

    @Override
    public void initData() {
        super.initData();
        // Each item is marked selected when its position equals the inherited routeMode, so addTab
        // preselects the matching tab; the four titles come from decoded strings.
        tabItems = new ArrayList<>();
        tabItems.add(new SelectableItem(StringDecoder.decode(new byte[]{}, new byte[]{}), routeMode == 0, R.mipmap.iiii, R.mipmap.illillili));
        tabItems.add(new SelectableItem(StringDecoder.decode(new byte[]{}, new byte[]{}), routeMode == 1, R.mipmap.iiillii7, R.mipmap.iiillii8));
        tabItems.add(new SelectableItem(StringDecoder.decode(new byte[]{}, new byte[]{}), routeMode == 2, R.mipmap.liiii0, R.mipmap.liiii1));
        tabItems.add(new SelectableItem(StringDecoder.decode(new byte[]{}, new byte[]{}), routeMode == 3, R.mipmap.iil0, R.mipmap.iil1));
        updatePlaceTexts();
        tabItems.forEach(this::addTab);
        switchMapView(routeMode == 0);
        // Created before any transit search, since both the tactic tabs and planRoute in mode 3
        // pass this option.
        massTransitOption = new MassTransitRoutePlanOption();
        massTransitOption.tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_LEAST_TIME);

        // With a place missing nothing can be planned, so both maps are centered on the last known
        // location if there is one; with both places set, planning starts at once.
        if (startSuggestion == null || endSuggestion == null) {
            LocationInfo info = MapAuthManager.getInstance().getPermissionChecker().getLastLocation();
            if (info != null) {
                mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(info.latitude, info.longitude)));
                BaiduNaviManagerFactory.getMapManager().getMapView().getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(info.latitude, info.longitude)));

            }
        } else {
            planRoute();
        }

        // The notice is posted 1.5 seconds after setup, and only while the stored flag is false.
        if (!KvStore.getInstance().getFlag()) {
            handler.postDelayed(() -> showNoticeDialog(), 1500);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.iiilll;
    }

    /**
     * The result callback is empty, so the outcome of this call does not change the screen.
     */
    private void showNoticeDialog() {
        AdHelper.showAdWithConfig(this, 0, StringDecoder.decode(new byte[]{}, new byte[]{}), false, (success, errorMsg) -> {

        });
    }


    /**
     * 切换地图页面和控制按钮页面
     */
    private void switchMapView(boolean mapVisible) {
        // True shows controlLayout, which holds the navigation SDK's map, and hides mapView;
        // planRoute passes routeMode == 0, so only mode 0 uses the SDK map and the other modes
        // draw on mapView.
        if (mapVisible) {
            controlLayout.setVisibility(View.VISIBLE);
            mapView.setVisibility(View.GONE);
        } else {
            controlLayout.setVisibility(View.GONE);
            mapView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Both choosers open the same search screen and differ only in pickingStart, which
     * onActivityResult reads to decide where the result goes.
     */
    private void chooseStartPoint() {
        pickingStart = true;
        NavigationLauncher.getInstance().openSearch(this, RoutePlanActivity.class.getSimpleName());
    }

    private void chooseEndPoint() {
        pickingStart = false;
        NavigationLauncher.getInstance().openSearch(this, RoutePlanActivity.class.getSimpleName());
    }

    /**
     * A null suggestion leaves its label untouched; a start suggestion without an address shows a
     * decoded fixed label instead of its key.
     */
    private void updatePlaceTexts() {

        if (startSuggestion != null) {
            if (startSuggestion.address == null) {
                startText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                startText.setText(startSuggestion.key);
            }
        }
        if (endSuggestion != null) endText.setText(endSuggestion.key);
    }

    /**
     * 规划路线方法
     */
    private void planRoute() {
        // The loading indicator shown here is cleared by every branch that cannot start a search,
        // and otherwise by the result callbacks or RouteHandler. Modes 1 to 3 need both places in
        // the same city; otherwise a toast appears and, in modes 1 and 2, the route list is
        // hidden.
        naviHelper.showLoading(StringDecoder.decode(new byte[]{}, new byte[]{}));
        switchMapView(routeMode == 0);
        switch (routeMode) {
            case 0: {
                massTransitTabs.setVisibility(View.GONE);
                routeIndexTabs.setVisibility(View.GONE);
                routeContainer.setVisibility(View.VISIBLE);
                LocationInfo info = MapAuthManager.getInstance().getPermissionChecker().getLastLocation();
                List<BNRoutePlanNode> list = new ArrayList<>();
                if (startSuggestion != null) {
                    // A suggestion without a point falls back to the last known location when one
                    // exists; for example, a start with pt null and a last fix at 30.5, 114.3
                    // yields a start node at 30.5, 114.3.
                    startNode = new BNRoutePlanNode.Builder()
                            .latitude(info != null && startSuggestion.pt == null ? info.latitude : startSuggestion.pt.latitude)
                            .longitude(info != null && startSuggestion.pt == null ? info.longitude : startSuggestion.pt.longitude)
                            .name(startSuggestion.key)
                            .description(startSuggestion.key)
                            .build();
                    list.add(startNode);
                }
                if (endSuggestion != null) {
                    endNode = new BNRoutePlanNode.Builder()
                            .latitude(info != null && endSuggestion.pt == null ? info.latitude : endSuggestion.pt.latitude)
                            .longitude(info != null && endSuggestion.pt == null ? info.longitude : endSuggestion.pt.longitude)
                            .name(endSuggestion.key)
                            .description(endSuggestion.key)
                            .build();
                    list.add(endNode);
                }
                // Planning needs both endpoints; a running cruise is stopped first, then the SDK
                // plans with the argument 1 and a bundle holding one int, and reports through
                // handler2.
                if (list.size() == 2) {
                    if (BaiduNaviManagerFactory.getCruiserManager().isCruiserStarted())
                        BaiduNaviManagerFactory.getCruiserManager().stopCruise();
                    Bundle extras = new Bundle();
                    extras.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                    BaiduNaviManagerFactory.getRoutePlanManager().routePlan(list, 1, extras, handler2);
                } else //地点错误
                {
                    naviHelper.dismiss();
                }
                break;
            }
            case 1: {
                massTransitTabs.setVisibility(View.GONE);
                if (startSuggestion != null && endSuggestion != null) {
                    if (startSuggestion.city.equals(endSuggestion.city)) {
                        // extraIndex, set by routeIndexTabs, is forwarded to the biking search.
                        MapAuthManager.getInstance().getMapHelper().searchBiking(extraIndex, startSuggestion.pt, endSuggestion.pt);
                    } else {
                        routeContainer.setVisibility(View.GONE);
                        naviHelper.dismiss();
                        ToastUtil.showBottom(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    naviHelper.dismiss();
                }
                break;
            }
            case 2: {
                massTransitTabs.setVisibility(View.GONE);
                if (startSuggestion != null && endSuggestion != null) {
                    if (startSuggestion.city.equals(endSuggestion.city)) {
                        MapAuthManager.getInstance().getMapHelper().searchWalking(startSuggestion.pt, endSuggestion.pt);
                    } else {
                        routeContainer.setVisibility(View.GONE);
                        naviHelper.dismiss();
                        ToastUtil.showBottom(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    naviHelper.dismiss();
                }
                break;
            }
            case 3: {
                if (startSuggestion != null && endSuggestion != null) {
                    if (startSuggestion.city.equals(endSuggestion.city)) {
                        // The tactic tabs appear only on this path, once both places exist and
                        // share a city.
                        massTransitTabs.setVisibility(View.VISIBLE);
                        MapAuthManager.getInstance().getMapHelper().searchMassTransit(massTransitOption, startSuggestion.pt, endSuggestion.pt);
                    } else {
                        naviHelper.dismiss();
                        ToastUtil.showBottom(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    naviHelper.dismiss();
                }
                break;
            }
        }
    }

    /**
     * Casts message.obj to AuthResult, so the auth callback must send that type; its code and
     * message, together with the map's qualification info, are formatted into errorText. Returns
     * false in every case.
     */
    private boolean showError(TextView errorText, Message message) {
        AuthResult loader = (AuthResult) message.obj;
        String info = StringDecoder.decode(new byte[]{}, new byte[]{});
        CharSequence content = JsonUtils.formatText(info, loader.code, loader.message, mapView.getMap().getMapMappingQualificationInfo());

        errorText.setText(content);
        return false;
    }


    /**
     * Static and holding the activity only through a WeakReference, so a pending message does not
     * keep a finished activity reachable, and a cleared reference turns any message into a no-op.
     * Built on the main looper, so handleMessage runs on the UI thread and may touch views.
     */
    public static class RouteHandler extends Handler {

        private final WeakReference<RoutePlanActivity> activityRef;

        public RouteHandler(RoutePlanActivity activity) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            RoutePlanActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                // route plan succeeded
                case 1002:
                    activityRef.get().showRoutePlanInfo();
                    break;
                // route plan failed
                case 1003:
                    activity.naviHelper.dismiss();
                    ToastUtil.showBottom(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reads the plan the SDK stored after a success message; a null plan or an empty route list
     * ends with a toast, after the loading indicator has been dismissed.
     */
    private void showRoutePlanInfo() {
        naviHelper.dismiss();
        BNRoutePlanInfos routePlanInfos = BaiduNaviManagerFactory.getRoutePlanManager().getRoutePlanInfo();
        if (routePlanInfos == null) {
            ToastUtil.showBottom(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ArrayList<BNRoutePlanItem> routePlanlArr = routePlanInfos.getRouteTabInfos();
        if (routePlanlArr == null || routePlanlArr.isEmpty()) {
            ToastUtil.showBottom(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        resultList.setAdapter(routeAdapter);
        // These rows use a list area of 350 dp, while transit results use the full height.
        resultScroll.getLayoutParams().height = ScreenUtil2.dpToPx(this, 350);
        List<RouteInfo> list = new ArrayList<>();
        // Each BNRoutePlanItem becomes a row with pass time and length cast to int, plus lights,
        // label and toll, in getRouteTabInfos order, so row indices match the SDK's route indices
        // used by selectRoute2 and onRouteItemClick.
        for (BNRoutePlanItem item : routePlanlArr) {
            RouteInfo routeInfo = new RouteInfo();
            routeInfo.time = (int) item.getPassTime();
            routeInfo.distance = (int) item.getLength();
            routeInfo.lightNum = item.getLights();
            routeInfo.title = item.getPusLabelName();
            routeInfo.toll = item.getToll();
            list.add(routeInfo);
        }
        routeAdapter.setItems(list, true);
        routeAdapter.selectItem(0);
    }


    /**
     * Called by the SDK with the index of the route tapped on its map; it selects that route for
     * guidance and highlights the row at the same index.
     */
    private void selectRoute2(int routeIndex) {
        BaiduNaviManagerFactory.getRouteGuideManager().selectRoute(routeIndex);
        routeAdapter.selectItem(routeIndex);
    }

    /**
     * Shrinks the tab icon to 30 by 30 dp and swaps in the unselected image, looked up by the
     * tab's own position.
     */
    private void dimTabIcon(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        ImageView iconView = customView.findViewById(R.id.llliilli7);
        SelectableItem item = tabItems.get(tab.getPosition());
        ViewGroup.LayoutParams params = iconView.getLayoutParams();
        params.width = ScreenUtil2.dpToPx(this, 30);
        params.height = ScreenUtil2.dpToPx(this, 30);
        iconView.setBackgroundResource(item.unSelectedImgId);
    }

    /**
     * Lets the icon size itself and swaps in the selected image; it indexes tabItems by routeMode,
     * which the mode listener sets to this tab's position just before the call, and the icon must
     * sit in a RelativeLayout because its params are cast.
     */
    private void highlightTabIcon(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        ImageView iconView = customView.findViewById(R.id.llliilli7);
        SelectableItem item = tabItems.get(routeMode);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        iconView.setBackgroundResource(item.selectedImgId);
    }

    /**
     * Inflates the custom icon view, sets the icon from isSelected, and selects the tab before
     * adding it, so the tab for the starting mode begins selected.
     */
    private void addTab(SelectableItem selectableItem) {
        TabLayout.Tab tab = mainTabs.newTab();
        View customView = LayoutInflater.from(this).inflate(R.layout.iiiiliilii0, null);
        ImageView iconView = customView.findViewById(R.id.llliilli7);
        iconView.setBackgroundResource(selectableItem.isSelected ? selectableItem.selectedImgId : selectableItem.unSelectedImgId);
        if (selectableItem.isSelected) {
            tab.select();
        }
        mainTabs.addTab(tab);
        tab.setCustomView(customView);
    }

    /**
     * Only the button with this id acts; taps on other views in the row are ignored.
     */
    private void onRouteButtonClick(View view, ItemHolder info, int pos) {
        if (view.getId() == R.id.liiillili5) {
            resolveEndpoints();
        }
    }

    /**
     * Opens the detail screen for the tapped transit line, passing both current suggestions.
     */
    private void onMassTransitItemClick(View view, int pos) {
        MassTransitRouteLine line = massTransitAdapter.getItem(pos);
        NavigationLauncher.getInstance().openRouteDetail(this, line, startSuggestion, endSuggestion);

    }

    /**
     * Mode 0 starts NaviGuideActivity with both place keys. Modes 1 and 2 need at least one
     * computed route and fill a missing endpoint from the first route, taking uid, title and
     * location from it. With both endpoints missing, a centered toast appears instead. Biking
     * passes extraIndex through openPickerAt, walking uses openPicker, and mode 3 does nothing.
     */
    private void resolveEndpoints() {
        switch (routeMode) {
            case 0: {
                Intent intent = new Intent(this, NaviGuideActivity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), startSuggestion.key);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), endSuggestion.key);
                startActivity(intent);
            }


            break;
            case 1: {
                if (bikingRoutes == null || bikingRoutes.isEmpty()) return;
                if (startSuggestion == null) {
                    if (endSuggestion == null) {
                        ToastUtil.showCentered(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } else {
                        // For example, with no start but an end set, the start becomes the first
                        // biking line's starting node, so the picker still gets two endpoints.
                        RouteNode node = bikingRoutes.get(0).getStarting();
                        SuggestionResult.SuggestionInfo start = new SuggestionResult.SuggestionInfo();
                        start.uid = node.getUid();
                        start.key = node.getTitle();
                        start.pt = node.getLocation();
                        MapAuthManager.getInstance().getVideoListener().openPickerAt(this, extraIndex, start, endSuggestion);
                    }
                } else {
                    if (endSuggestion == null) {
                        RouteNode node = bikingRoutes.get(0).getTerminal();
                        SuggestionResult.SuggestionInfo end = new SuggestionResult.SuggestionInfo();
                        end.uid = node.getUid();
                        end.key = node.getTitle();
                        end.pt = node.getLocation();
                        MapAuthManager.getInstance().getVideoListener().openPickerAt(this, extraIndex, startSuggestion, end);
                    } else {
                        MapAuthManager.getInstance().getVideoListener().openPickerAt(this, extraIndex, startSuggestion, endSuggestion);
                    }
                }
            }


            break;
            case 2: {
                if (walkingRoutes == null || walkingRoutes.isEmpty()) return;
                if (startSuggestion == null) {
                    if (endSuggestion == null) {
                        ToastUtil.showCentered(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } else {
                        RouteNode node = walkingRoutes.get(0).getStarting();
                        SuggestionResult.SuggestionInfo start = new SuggestionResult.SuggestionInfo();
                        start.uid = node.getUid();
                        start.key = node.getTitle();
                        start.pt = node.getLocation();

                        MapAuthManager.getInstance().getVideoListener().openPicker(this, start, endSuggestion);
                    }
                } else {
                    if (endSuggestion == null) {
                        RouteNode node = walkingRoutes.get(0).getTerminal();
                        SuggestionResult.SuggestionInfo end = new SuggestionResult.SuggestionInfo();
                        end.uid = node.getUid();
                        end.key = node.getTitle();
                        end.pt = node.getLocation();
                        MapAuthManager.getInstance().getVideoListener().openPicker(this, startSuggestion, end);
                    } else {
                        MapAuthManager.getInstance().getVideoListener().openPicker(this, startSuggestion, endSuggestion);
                    }
                }
            }
            break;
        }
    }

    /**
     * Mode 0 selects the route in the SDK, shows its full view and highlights the row. Modes 1 and
     * 2 redraw the stored overlay with the line at pos, without the zoomToFitMarkers call used on
     * the first drawing. Transit rows use massTransitAdapter's own listener, so mode 3 has no case
     * here.
     */
    private void onRouteItemClick(View view, int pos) {
        switch (routeMode) {
            case 0: {
                BaiduNaviManagerFactory.getRouteResultManager().selectRoute(pos);
                BaiduNaviManagerFactory.getRouteResultManager().fullView();
                routeAdapter.selectItem(pos);
            }

            break;
            case 1: {
                if (bikingRoutes == null || bikingRoutes.isEmpty()) return;
                BikingRouteOverlay overlay = bikingResult;
                overlay.setRouteLine(bikingRoutes.get(pos));
                hideControlsAndClearMap();
                overlay.addToMap();
            }
            break;
            case 2: {
                if (walkingRoutes == null || walkingRoutes.isEmpty()) return;
                WalkingRouteOverlay overlay = walkingResult;
                overlay.setRoute(walkingRoutes.get(pos));
                hideControlsAndClearMap();
                overlay.addToMap();
            }
            break;
        }
    }


}
