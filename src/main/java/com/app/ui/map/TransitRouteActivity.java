/*
 * Finds routes between an origin and a destination passed in the intent. initData reads both
 * points and prepares a transit option with the least-time tactic. setListeners registers the tab
 * and route listeners and then starts a walking search. A walking route longer than 1500 m hides
 * the bottom panel and requests transit routes, while a shorter one shows its distance. Transit
 * results fill the list and tabs, or fall back to the walking distance when none exist.
 * setListeners reads origin, destination and routePlanOption, so it relies on initData having set
 * them first.
 */
package com.app.ui.map;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.MassTransitRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.google.android.material.tabs.TabLayout;
import com.app.core.App;
import com.app.transit.TransitRouteAdapter;
import com.welmevex.base.activity.BaseActivity;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import app.map.RouteOverlay;

import app.toast.ToastUtil;

import app.map2.MapAuthManager;

import app.ui6.RouteResultListener;

import app.route2.WalkingRouteOverlay;


import app.location.BikingRouteOverlay;

import cipher.StringDecoder;

public class TransitRouteActivity extends BaseActivity {
    private TabLayout tabLayout;
    private TextView titleText, distanceText, durationText, summaryText, destinationText;
    private ConstraintLayout bottomPanel;
    private LinearLayout listHeader;
    private RecyclerView routeList;
    private TransitRouteAdapter routeAdapter;
    private SuggestionResult.SuggestionInfo origin, destination;
    /**
     * Distance of the last walking route, kept so showTransitRoutes can show it when no transit
     * route exists; it stays 0 if no walking route has been received.
     */
    private int distance;
    private LinearLayout headerLayout;
    /**
     * Null until initData builds it; tab selections change its in-city tactic in place and reuse
     * it for each transit search.
     */
    private MassTransitRoutePlanOption routePlanOption = null;
    private List<MassTransitRouteLine> routeLines;

    @Override // com.welmevex.base.activity.BaseActivity
    public int getLayoutId() {
        return R.layout.lillllll;
    }

    @Override // com.welmevex.base.activity.BaseActivity
    public void initViews() {
        this.bottomPanel = (ConstraintLayout) findViewById(R.id.iliil);
        this.tabLayout = (TabLayout) findViewById(com.baidu.navisdk.embed.R.id.tabs_layout);
        this.listHeader = (LinearLayout) findViewById(R.id.ililil28);
        this.distanceText = (TextView) findViewById(R.id.liilllili92);
        this.durationText = (TextView) findViewById(R.id.iiiiillil00);
        this.titleText = (TextView) findViewById(plib.core.video_player.R.id.tv_title);
        this.summaryText = (TextView) findViewById(R.id.liiillil54);
        this.destinationText = (TextView) findViewById(R.id.liilllilii0);
        this.routeList = (RecyclerView) findViewById(R.id.lllllliill19);
        this.routeList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        this.routeAdapter = new TransitRouteAdapter(this, null);
        this.routeList.setAdapter(this.routeAdapter);
    }

    @Override // com.welmevex.base.activity.BaseActivity
    public void setListeners() {
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions 0 to 3 map to least time, least walking, fewest transfers and no
                // subway; any other position keeps the previous tactic but still searches.
                switch (tab.getPosition()) {
                    case 0:
                        routePlanOption.tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_LEAST_TIME);
                        break;
                    case 1:
                        routePlanOption.tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_LEAST_WALK);
                        break;
                    case 2:
                        routePlanOption.tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_LEAST_TRANSFER);
                        break;
                    case 3:
                        routePlanOption.tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_NO_SUBWAY);
                        break;
                }
                // Transit is searched only when both points report the same city; otherwise a
                // toast is shown and the list stays as it was.
                if (origin.city.equals(destination.city)) {
                    MapAuthManager.getInstance().getMapHelper().searchTransit(routePlanOption, origin.pt, destination.pt);
                } else {
                    ToastUtil.showBottom(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Results are posted to the UI thread with runOnUiThread before views are touched; driving
        // and biking results are ignored.
        MapAuthManager.getInstance().getMapHelper().setRouteListener(new RouteResultListener() {
            @Override
            public void onGetDrivingRouteResult(app.navigation.RouteOverlay routeOverlay, List<DrivingRouteLine> list) {
            }

            @Override
            public void onGetMassTransitRouteResult(RouteOverlay routeOverlay, List<MassTransitRouteLine> list) {
                runOnUiThread(() -> showTransitRoutes(list));
            }

            @Override
            public void onGetWalkingRouteResult(WalkingRouteOverlay walkingRouteOverlay, List<WalkingRouteLine> list) {
                runOnUiThread(() -> showWalkingRoute(list));
            }

            private void showTransitRoutes(List<MassTransitRouteLine> routes) {
                // With no transit route, the stored walking distance is shown instead and the list
                // and tabs are hidden behind the bottom panel.
                if (routes == null || routes.isEmpty()) {
                    distanceText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + distance + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    routeList.setVisibility(View.GONE);
                    tabLayout.setVisibility(View.GONE);
                    bottomPanel.setVisibility(View.VISIBLE);
                } else {
                    // Kept as the current list; only the first route's distance goes into the
                    // label.
                    routeLines = routes;
                    MassTransitRouteLine line = routeLines.get(0);
                    int transitDistance = line.getDistance();
                    distanceText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + transitDistance + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    tabLayout.setVisibility(View.VISIBLE);
                    routeList.setVisibility(View.VISIBLE);
                    routeAdapter.setItems(routeLines,true);
                }
            }

            private void showWalkingRoute(List<WalkingRouteLine> walkingRouteLines) {
                if (walkingRouteLines != null && !walkingRouteLines.isEmpty()) {
                    WalkingRouteLine walkingRouteLine = walkingRouteLines.get(0);
                    // Stored in the field so a later empty transit result can still show this
                    // walking distance.
                    distance = walkingRouteLine.getDistance();
                    // Too far to walk: look for transit routes instead
                    if (distance > 1500) {
                        bottomPanel.setVisibility(View.GONE);
                        MapAuthManager.getInstance().getMapHelper().searchTransit(routePlanOption, origin.pt, destination.pt);
                    } else {
                        bottomPanel.setVisibility(View.VISIBLE);
                        distanceText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + distance + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Duration is in seconds: 4000 s gives 1 hour and (4000 % 3600) / 60 = 6
                    // minutes, while 900 s falls to the else branch and shows 15 minutes.
                    int totalDuration = walkingRouteLine.getDuration();
                    int totalDurationHour = totalDuration / 3600;
                    int totalDurationMin = (totalDuration % 3600) / 60;
                    if (totalDurationHour > 0) {
                        durationText.setText(distance + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalDurationHour + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalDurationMin + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        int duration = walkingRouteLine.getDuration();
                        durationText.setText(distance + StringDecoder.decode(new byte[]{}, new byte[]{}) + duration / 60 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    summaryText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The destination's key is shown as its name.
                    destinationText.setText(destination.key);
                }
            }

            @Override
            public void onGetBikingRouteResult(BikingRouteOverlay bikingRouteOverlay, List<BikingRouteLine> list) {
            }
        });
        // Started after setRouteListener so the walking result reaches the listener registered
        // above.
        MapAuthManager.getInstance().getMapHelper().searchWalking(origin.pt, destination.pt);
    }

    @Override
    public void initData() {
        // Clears any route overlay left from an earlier search.
        MapAuthManager.getInstance().getMapHelper().setRouteOverlay(null);
        origin = (SuggestionResult.SuggestionInfo) getIntent().getParcelableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        destination = (SuggestionResult.SuggestionInfo) getIntent().getParcelableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        titleText.setText(destination.key);
        // Least time matches tab 0, so the first transit search uses the same tactic that tab
        // shows.
        routePlanOption = new MassTransitRoutePlanOption();
        routePlanOption.tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_LEAST_TIME);
    }
}
