/*
 * Plans a route between a start and an end place in one of four travel modes, and shows it on a
 * map or in a navigation route fragment. initViews looks up views and creates adapters, initData
 * reads the endpoints and mode from the launching Intent and builds the map, and setListeners
 * wires inputs and callbacks. setListeners registers on suggestionSearch, which initData creates,
 * so initData must run before it. Typing in either address field opens a search panel with history
 * or place suggestions, and picking one fills the focused field, saves it to history and calls
 * searchRoute. searchRoute branches on travelMode: driving builds navigation nodes for
 * RouteResultFragment, while biking, walking and transit ask the map helper, whose
 * RouteResultListener callbacks store the routes, draw the first one and fill the summary list.
 */
package com.quasanex.gigunojod.ocuc;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.MassTransitRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.struct.BNRoutePlanItem;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.zalsaria.data.entity.SearchHistory;
import com.data.event.MessageEvent;
import com.data.auth.AuthResult;
import com.zalsaria.model2.SelectableItem;
import com.zalsaria.keqived.himir.RouteInfo;
import com.app.bean.LocationInfo;
import com.meltafen.arob.traffic.SuggestionAdapter;
import com.app.core.App;
import com.quasanex.unefixiva.ItemSelectAdapter;
import com.ui.transit.MassTransitAdapter;
import com.app.ui.NaviGuideActivity;
import com.lorvaren.ui.RouteResultFragment;
import com.tencent.mmkv.MMKV;
import com.common.util.KeyboardUtils;
import com.app.ads.AdHelper;
import com.app.main.ui2.RouteAdapter;
import com.welmevex.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import ad.jsbridge.AdUtils;
import ad.report.JsonUtils;
import app.ads9.Throttle;
import app.core.KvStore;
import app.location.BikingRouteOverlay;
import app.map.RouteOverlay;
import app.map2.MapAuthManager;
import app.route2.WalkingRouteOverlay;
import app.toast.ToastUtil;
import app.ui6.RouteResultListener;
import app.ui7.LoadingDialog;
import navigation.NavigationLauncher;
import codec.StringDecoder;
import app.util.ScreenUtil2;

/**
 * The public static get and set helpers each read or write one private field of the given
 * activity, and the anonymous listeners in setListeners reach the activity's state through them.
 */
public class RoutePlanActivity extends BaseActivity {

    /* ================= UI ================= */
    private ViewGroup fragmentContainer, mapContainer;
    /**
     * Typing in a focused field opens the search panel, and the keyboard search action sends a
     * suggestion request for that field's text.
     */
    private EditText startInput, endInput;

    /**
     * Holds the four travel-mode items built in initData; tapping one passes its index to
     * setTravelMode.
     */
    private RecyclerView tacticList;
    /**
     * One summary cell per route: a grid with one column per route, or a horizontal list when
     * biking or walking returns more than three routes.
     */
    private RecyclerView routeSummaryList;
    /**
     * Shared list whose adapter is swapped between suggestionAdapter for places and history and
     * transitAdapter for transit results.
     */
    private RecyclerView suggestionList;
    private LinearLayout bottomSheetView;
    private TextView titleView;
    /**
     * Shown in place of suggestionList while a suggestion or transit request runs;
     * setLoadingVisible always toggles the two views opposite each other.
     */
    private LinearLayout loadingPanel;
    private LinearLayout resultPanel;
    private LinearLayout searchPanel;
    /**
     * The two mode buttons set tacticIndex to 0 or 1 and replan the route.
     */
    private TextView firstModeView;
    private TextView secondModeView;
    private ConstraintLayout rootLayout;
    private TextView messageText;
    /**
     * Opened by searchRoute and dismissed either by the branch that returns early or by the route
     * result callback.
     */
    private LoadingDialog loadingDialog;

    private BottomSheetBehavior bottomSheetBehavior;

    /* ================= 地图 ================= */
    private MapView mapView;
    /**
     * While true, back presses go to the navigation route guide manager instead of closing the
     * activity.
     */
    public boolean navigating = false;
    private ItemSelectAdapter tacticAdapter;
    private RouteAdapter routeSummaryAdapter;
    private SuggestionAdapter suggestionAdapter;
    private MassTransitAdapter transitAdapter;
    /**
     * Created in initData and released in onDestroy; its results arrive in onSuggestionResult.
     */
    private SuggestionSearch suggestionSearch;

    /* ================= 路线 ================= */
    private RouteResultFragment routeFragment;
    /**
     * Navigation nodes for driving, rebuilt from startInfo and endInfo each time a driving route
     * is planned.
     */
    private BNRoutePlanNode startNode, endNode;
    /**
     * Passed to RouteResultFragment.startRoutePlan; searchRoute refills it with exactly the start
     * node and then the end node.
     */
    private List<BNRoutePlanNode> routeNodes;

    /* ================= 状态 ================= */
    private int travelMode = 0;   // 0车 1骑 2走 3公交
    /**
     * Set to 0 or 1 by the mode buttons and passed to the biking planner and to searchBiking.
     */
    private int tacticIndex = 0;
    private boolean swapped = false;

    /**
     * The chosen places; route planning runs only when both are set, their city fields must match
     * for biking, walking and transit, and pt gives the coordinates.
     */
    private SuggestionResult.SuggestionInfo startInfo, endInfo;

    /* 0 none 1 start 2 end */
    private int focusedField = 0;

    /**
     * The overlays and route lists below are stored by the route result callbacks and read by
     * onRouteSelected and startNavigation.
     */
    private BikingRouteOverlay bikingRouteLine;
    private WalkingRouteOverlay walkingRouteLine;
    private List<MassTransitRouteLine> transitRoutes;
    private List<BikingRouteLine> bikingRoutes;
    private List<WalkingRouteLine> walkingRoutes;
    /**
     * Created in initData with the least-time tactic; choosing a transit tab changes the tactic
     * and replans.
     */
    private MassTransitRoutePlanOption transitOption = null;
    /**
     * Position of the summary cell tapped most recently.
     */
    private int selectedRouteIndex;

    private TabLayout tabLayout;

    /**
     * Appends a picked place to the search history kept in MMKV as JSON, unless an entry with the
     * same address is already stored.
     */
    private void saveHistory(SuggestionResult.SuggestionInfo info) {
        SearchHistory searchHistory;
        // A missing or empty stored value starts a new history with an empty list.
        String str2 = MMKV.defaultMMKV().decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (str2 == null || str2.isEmpty()) {
            searchHistory = new SearchHistory();
            searchHistory.historyList = new ArrayList<>();
        } else {
            searchHistory = JsonUtils.fromJson(str2, SearchHistory.class);
            if (searchHistory == null) {
                searchHistory = new SearchHistory();
            }
        }
        boolean isAdd = true;
        // Entries are compared by address; for example, if the stored list already holds a place
        // with the address of info, the loop clears isAdd and nothing is appended. The loop checks
        // every entry without breaking.
        for (SuggestionResult.SuggestionInfo suggestionInfo1 : searchHistory.historyList) {
            if (suggestionInfo1.address.equals(info.address)) {
                isAdd = false;
            }
        }
        if (isAdd) {
            searchHistory.historyList.add(info);
        }
        // The history is written back as JSON even when nothing was appended.
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.toJson(searchHistory));
    }

    /**
     * Read by the transit callback, which puts this adapter on suggestionList in place of the
     * suggestion adapter.
     */
    public static MassTransitAdapter getTransitAdapter(RoutePlanActivity activity) {
        return activity.transitAdapter;
    }

    /* ================= 事件处理 ================= */
    private void onSuggestionPicked(SuggestionResult.SuggestionInfo info) {

        // Fills whichever field focusedField names; when it is 0 neither field changes, but the
        // history save, the ad and the route search still run.
        if (focusedField == 1) {
            startInfo = info;
            startInput.setText(info.key);
            // Clearing focus stops the field's text watcher from reopening the search panel on
            // later edits from code.
            startInput.clearFocus();

        } else if (focusedField == 2) {
            endInfo = info;
            endInput.setText(info.key);
            endInput.clearFocus();
        }

        saveHistory(info);

        searchPanel.setVisibility(View.GONE);

        // An ad is shown through AdHelper unless the KvStore flag is set, before the new route
        // search starts.
        boolean isAdVip = KvStore.getInstance().getFlag();
        if (!isAdVip) {
            AdHelper.showAdSimple(this,
                    0,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    false);
        }

        // The route is replanned right away with the updated endpoint.
        searchRoute();

        KeyboardUtils.hideSoftInputFromView(startInput);
    }

    public static EditText getEndInput(RoutePlanActivity activity) {
        return activity.endInput;
    }

    public static List setTransitRoutes(RoutePlanActivity activity, List list) {
        activity.transitRoutes = list;
        return list;
    }

    /**
     * Swaps the text of the two fields, moves focus to the other field and exchanges the stored
     * places, then replans when both are set.
     */
    private void swapEndpoints() {

        String s = startInput.getText().toString();
        String e = endInput.getText().toString();

        startInput.setText(e);
        endInput.setText(s);

        swapped = !swapped;

        // focusedField 1 becomes 2, and any other value, including 0, becomes 1; focus moves only
        // when the field named by the old value actually held it.
        if (focusedField == 1) {
            if (startInput.hasFocus()) {
                startInput.clearFocus();
                endInput.requestFocus();
            }
            focusedField = 2;
        } else {
            if (endInput.hasFocus()) {
                endInput.clearFocus();
                startInput.requestFocus();
            }
            focusedField = 1;
        }

        // Both branches exchange startInfo and endInfo, so each place stays with the text it was
        // picked for.
        if (swapped) {
            SuggestionResult.SuggestionInfo tmp = endInfo;
            endInfo = startInfo;
            startInfo = tmp;
        } else {
            SuggestionResult.SuggestionInfo tmp = startInfo;
            startInfo = endInfo;
            endInfo = tmp;
        }

        if (startInfo != null && endInfo != null) searchRoute();
    }

    /**
     * Hides both containers and removes every overlay from the MapView; the route callbacks call
     * it before drawing a new route.
     */
    private void clearMap() {
        fragmentContainer.setVisibility(View.GONE);
        mapContainer.setVisibility(View.GONE);
        mapView.getMap().clear();
    }

    /**
     * Marks the first mode button selected, sets tacticIndex to 0 and replans; searchRoute itself
     * closes the dialog when an endpoint is still missing.
     */
    private void selectFirstMode() {
        firstModeView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        secondModeView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        firstModeView.setBackgroundResource(R.drawable.bg_mode_left_selected);
        secondModeView.setBackgroundResource(0);
        firstModeView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_mode_left_selected, 0, 0, 0);
        secondModeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_mode_right_normal, 0);
        tacticIndex = 0;
        searchRoute();
    }

    public static SuggestionAdapter getSuggestionAdapter(RoutePlanActivity activity) {
        return activity.suggestionAdapter;
    }

    public static RecyclerView getSuggestionList(RoutePlanActivity activity) {
        return activity.suggestionList;
    }

    public static List getTransitRoutes(RoutePlanActivity activity) {
        return activity.transitRoutes;
    }

    public static EditText getStartInput(RoutePlanActivity activity) {
        return activity.startInput;
    }

    public static WalkingRouteOverlay setWalkingRouteLine(RoutePlanActivity activity, WalkingRouteOverlay walkingRouteOverlay) {
        activity.walkingRouteLine = walkingRouteOverlay;
        return walkingRouteOverlay;
    }

    public static int setFocusedField(RoutePlanActivity activity, int i) {
        activity.focusedField = i;
        return i;
    }

    public static List setBikingRoutes(RoutePlanActivity activity, List list) {
        activity.bikingRoutes = list;
        return list;
    }

    /**
     * Stores the new mode and replans only when both endpoints are known; otherwise the mode waits
     * for the next search.
     */
    private void setTravelMode(int mode) {
        travelMode = mode;
        if (startInfo != null && endInfo != null) searchRoute();
    }

    /**
     * A null or empty result returns early and leaves the loading panel shown; otherwise the panel
     * is hidden and the suggestions fill the list.
     */
    private void onSuggestionResult(SuggestionResult r) {
        List<SuggestionResult.SuggestionInfo> list = r.getAllSuggestions();
        if (list == null || list.isEmpty()) return;
        setLoadingVisible(false);
        suggestionAdapter.setData(list);
    }

    /**
     * pos indexes the route list of the current mode; tapping the second cell while biking, for
     * example, gives pos 1 and draws bikingRoutes.get(1).
     */
    private void onRouteSelected(int pos) {
        selectedRouteIndex = pos;

        switch (travelMode) {
            case 0:
                // Driving routes live in the navigation SDK, so selection and full-view fitting
                // are handed to its route result manager.
                BaiduNaviManagerFactory.getRouteResultManager().selectRoute(pos);
                BaiduNaviManagerFactory.getRouteResultManager().fullView();
                break;
            case 1:
                if (bikingRoutes == null || bikingRoutes.isEmpty()) return;
                // The stored overlay is pointed at the chosen line, the map is cleared and the
                // overlay is added again, so only one route is drawn.
                bikingRouteLine.setRouteLine(bikingRoutes.get(pos));
                clearMap();
                bikingRouteLine.addToMap();
                break;
            case 2:
                if (walkingRoutes == null || walkingRoutes.isEmpty()) return;
                walkingRouteLine.setRoute(walkingRoutes.get(pos));
                clearMap();
                walkingRouteLine.addToMap();
                break;
            // Transit selection is handled by onTransitItemClick instead.
            case 3:
                break;
        }

    }

    public static SuggestionResult.SuggestionInfo getEndInfo(RoutePlanActivity activity) {
        return activity.endInfo;
    }

    public static BikingRouteOverlay setBikingRouteLine(RoutePlanActivity activity, BikingRouteOverlay bikingRouteOverlay) {
        activity.bikingRouteLine = bikingRouteOverlay;
        return bikingRouteOverlay;
    }

    public static void setSearchLoading(RoutePlanActivity activity, boolean z) {
        activity.setLoadingVisible(z);
    }

    public static List setWalkingRoutes(RoutePlanActivity activity, List list) {
        activity.walkingRoutes = list;
        return list;
    }

    public static LoadingDialog getLoadingDialog(RoutePlanActivity activity) {
        return activity.loadingDialog;
    }

    public static TextView getTitleView(RoutePlanActivity activity) {
        return activity.titleView;
    }

    /**
     * Switches to the driving view: the search panel, tabs, result panel and MapView are hidden,
     * and the bottom sheet and both containers are shown.
     */
    private void showRouteFragment() {

        searchPanel.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        resultPanel.setVisibility(View.GONE);
        mapView.setVisibility(View.GONE);

        bottomSheetView.setVisibility(View.VISIBLE);

        fragmentContainer.setVisibility(View.VISIBLE);
        mapContainer.setVisibility(View.VISIBLE);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The fragment is created once and added on the first call; later calls only show it
        // again.
        if (routeFragment == null) routeFragment = new RouteResultFragment();
        if (routeFragment.isAdded()) {
            ft.show(routeFragment);
        } else {
            ft.add(R.id.route_fragment_container, routeFragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved, instead of throwing.
        ft.commitAllowingStateLoss();

        // Planning starts with the current routeNodes right after the commit is queued.
        routeFragment.startRoutePlan(routeNodes);
    }

    /**
     * Starts guidance for the current mode; biking and walking need an earlier route result, and
     * transit does nothing here.
     */
    private void startNavigation() {
        switch (travelMode) {
            case 0:
                if (startInfo == null || endInfo == null) return;
                // Driving passes only the two place keys to NaviGuideActivity as extras.
                Intent intent = new Intent(this, NaviGuideActivity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), startInfo.key);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), endInfo.key);
                startActivity(intent);
                break;
            case 1:
                if (bikingRoutes == null || bikingRoutes.isEmpty()) return;
                // A missing endpoint is rebuilt from the first route's starting or terminal node
                // (uid, title, location); if both are missing a toast is shown and nothing starts.
                if (startInfo == null) {
                    if (endInfo == null) {
                        ToastUtil.showCentered(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } else {
                        // For example, when only endInfo is set, the start becomes
                        // bikingRoutes.get(0).getStarting() and searchBiking gets that place,
                        // endInfo and tacticIndex.
                        RouteNode starting = bikingRoutes.get(0).getStarting();
                        SuggestionResult.SuggestionInfo startInfo1 = new SuggestionResult.SuggestionInfo();
                        startInfo1.uid = starting.getUid();
                        startInfo1.key = starting.getTitle();
                        startInfo1.pt = starting.getLocation();
                        MapAuthManager.getInstance().getVideoListener().searchBiking(this, tacticIndex, startInfo1, endInfo);
                    }
                } else if (endInfo == null) {
                    RouteNode terminal = bikingRoutes.get(0).getTerminal();
                    SuggestionResult.SuggestionInfo endInfo1 = new SuggestionResult.SuggestionInfo();
                    endInfo1.uid = terminal.getUid();
                    endInfo1.key = terminal.getTitle();
                    endInfo1.pt = terminal.getLocation();
                    MapAuthManager.getInstance().getVideoListener().searchBiking(this, tacticIndex, startInfo, endInfo1);
                } else {
                    MapAuthManager.getInstance().getVideoListener().searchBiking(this, tacticIndex, startInfo, endInfo);
                }

                break;
            case 2:
                // Same rules as biking, using the first walking route's nodes and searchWalking,
                // which takes no tactic.
                if (walkingRoutes == null || walkingRoutes.isEmpty()) return;

                if (startInfo == null) {
                    if (endInfo == null) {
                        ToastUtil.showCentered(App.instance, StringDecoder.decode(new byte[]{},
                                new byte[]{}), 0);
                    } else {
                        RouteNode starting = walkingRoutes.get(0).getStarting();
                        SuggestionResult.SuggestionInfo startInfo1 = new SuggestionResult.SuggestionInfo();
                        startInfo1.uid = starting.getUid();
                        startInfo1.key = starting.getTitle();
                        startInfo1.pt = starting.getLocation();
                        MapAuthManager.getInstance().getVideoListener().searchWalking(this, startInfo1, endInfo);
                    }
                } else if (endInfo == null) {
                    RouteNode terminal = walkingRoutes.get(0).getTerminal();
                    SuggestionResult.SuggestionInfo endInfo1 = new SuggestionResult.SuggestionInfo();
                    endInfo1.uid = terminal.getUid();
                    endInfo1.key = terminal.getTitle();
                    endInfo1.pt = terminal.getLocation();
                    MapAuthManager.getInstance().getVideoListener().searchWalking(this, startInfo, endInfo1);
                } else {
                    MapAuthManager.getInstance().getVideoListener().searchWalking(this, startInfo, endInfo);
                }
                break;
            case 3:
                break;
        }
    }

    public static SuggestionResult.SuggestionInfo getStartInfo(RoutePlanActivity activity) {
        return activity.startInfo;
    }

    public static RecyclerView getRouteSummaryList(RoutePlanActivity activity) {
        return activity.routeSummaryList;
    }

    /**
     * Shows an ad through AdHelper.showAdWithConfig with an empty result callback; initData
     * schedules it 1500 ms after start unless the KvStore flag is set.
     */
    private void showPermissionPrompt() {

        AdHelper.showAdWithConfig(this,
                0,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                false,
                (resultC, resultD) -> {

                });

    }

    public static void clearRouteMap(RoutePlanActivity activity) {
        activity.clearMap();
    }

    public static LinearLayout getSearchPanel(RoutePlanActivity activity) {
        return activity.searchPanel;
    }

    public static LinearLayout getResultPanel(RoutePlanActivity activity) {
        return activity.resultPanel;
    }

    public static void showHistory(RoutePlanActivity activity) {
        activity.loadHistory();
    }

    public static RouteAdapter getRouteSummaryAdapter(RoutePlanActivity activity) {
        return activity.routeSummaryAdapter;
    }

    /**
     * Hands the tapped transit line and both places to NavigationLauncher.
     */
    private void onTransitItemClick(View v, int pos) {
        MassTransitRouteLine line = transitAdapter.getItem(pos);
        NavigationLauncher.getInstance().launch(this, line, startInfo, endInfo);
    }

    /**
     * Sets the panel title and shows the stored history in suggestionList.
     */
    private void loadHistory() {
        titleView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));

        String str2 = MMKV.defaultMMKV().decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The loading panel goes up first and is hidden only when stored history exists, so with
        // no history it stays shown and the list stays hidden.
        setLoadingVisible(true);
        if (str2 == null || str2.isEmpty()) return;
        setLoadingVisible(false);
        SearchHistory searchHistory = JsonUtils.fromJson(str2, SearchHistory.class);
        // If the stored JSON does not parse, the list is visible again but keeps its previous
        // data.
        if (searchHistory == null) return;
        suggestionAdapter.setData(searchHistory.historyList);
    }

    /* ================= 地图 ================= */
    private void initMap() {
        // The MapView is built in code with zoom and scale controls off and the logo at the bottom
        // center, then inserted at index 0 so it is drawn beneath the layout's other children.
        RelativeLayout layout = findViewById(com.kwad.sdk.R.id.content);

        BaiduMapOptions options = new BaiduMapOptions();
        options.zoomControlsEnabled(false);
        options.scaleControlEnabled(false);
        options.logoPosition(LogoPosition.logoPostionCenterBottom);
        mapView = new MapView(this, options);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        layout.addView(mapView, 0, params);

        // The map helper needs the MapView before the biking, walking and transit planners draw on
        // it.
        MapAuthManager.getInstance().getMapHelper().attachMapView(mapView);

        // The result of fetchAuth comes back as a Message and is passed to handleMessage.
        MapAuthManager.getInstance().fetchAuth(mapView, msg -> handleMessage(msg));
    }

    private boolean handleMessage(Message msg) {
        // msg.obj must be an AuthResult or this cast throws ClassCastException; its code and
        // message are formatted into messageText.
        AuthResult eventMessage = (AuthResult) msg.obj;
        messageText.setText(JsonUtils.formatText(StringDecoder.decode(new byte[]{}, new byte[]{}), eventMessage.code, eventMessage.message));
        return false;
    }

    /* ================= Bottom Sheet ================= */
    private void initBottomSheet() {
        // The sheet can be hidden, peeks at 40 dp and starts hidden.
        bottomSheetView = findViewById(R.id.ll_bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setPeekHeight(ScreenUtil2.dpToPx(this, 40.0F));
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /* ================= UI ================= */

    private void selectSecondMode() {

        // Mirrors selectFirstMode for the second button: swaps the styles, sets tacticIndex to 1
        // and replans.
        firstModeView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        secondModeView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));

        firstModeView.setBackgroundResource(0);
        secondModeView.setBackgroundResource(R.drawable.bg_mode_right_selected);

        firstModeView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_mode_left_normal, 0, 0, 0);
        secondModeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_mode_right_selected, 0);
        tacticIndex = 1;
        searchRoute();
    }

    /* ================= 业务 ================= */
    private void setLoadingVisible(boolean visible) {
        // Exactly one of the loading panel and the suggestion list is visible after each call.
        if (visible) {
            loadingPanel.setVisibility(View.VISIBLE);
            suggestionList.setVisibility(View.GONE);
        } else {
            loadingPanel.setVisibility(View.GONE);
            suggestionList.setVisibility(View.VISIBLE);
        }
    }

    public static LinearLayout getBottomSheetView(RoutePlanActivity activity) {
        return activity.bottomSheetView;
    }

    public static MassTransitRoutePlanOption getTransitOption(RoutePlanActivity activity) {
        return activity.transitOption;
    }

    /**
     * Only the IME search action is handled; empty text returns false so the keyboard keeps its
     * default behavior, and any other action also returns false.
     */
    private boolean onStartEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(v.getText().toString())) return false;
            setLoadingVisible(true);
            titleView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The value from getApprovalNumber is used as the suggestion city when it is not
            // empty; otherwise a decoded constant is used.
            String city = MapAuthManager.getInstance().getApprovalNumber();
            SuggestionSearchOption option = null;
            if (!TextUtils.isEmpty(city)) {
                option = new SuggestionSearchOption().city(city).keyword(v.getText().toString());
            } else {
                option = new SuggestionSearchOption().city(StringDecoder.decode(new byte[]{}, new byte[]{})).keyword(v.getText().toString());
            }
            // The request is asynchronous; results arrive in onSuggestionResult, and returning
            // true consumes the action.
            suggestionSearch.requestSuggestion(option);
            return true;
        }
        return false;
    }

    /**
     * Same request as the start field; which field a pick fills depends on focusedField, set by
     * the text watcher, not on this handler.
     */
    private boolean onEndEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(v.getText().toString())) return false;
            setLoadingVisible(true);
            titleView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String city = MapAuthManager.getInstance().getApprovalNumber();
            SuggestionSearchOption option = null;
            if (!TextUtils.isEmpty(city)) {
                option = new SuggestionSearchOption().city(city).keyword(v.getText().toString());
            } else {
                option = new SuggestionSearchOption().city(StringDecoder.decode(new byte[]{}, new byte[]{})).keyword(v.getText().toString());
            }
            suggestionSearch.requestSuggestion(option);
            return true;
        }
        return false;
    }

    /* ================= 生命周期 ================= */
    @Override
    public void onBackPressed() {
        // During guidance the navigation SDK handles back, and false is passed to its
        // onBackPressed.
        if (navigating) {
            BaiduNaviManagerFactory.getRouteGuideManager().onBackPressed(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The suggestion search and the map helper are released before the base class tears down
        // the activity.
        suggestionSearch.destroy();
        MapAuthManager.getInstance().getMapHelper().destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The MapView and the navigation map manager get the pause and resume calls so their
        // rendering follows the activity.
        super.onPause();
        mapView.onPause();
        BaiduNaviManagerFactory.getMapManager().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        BaiduNaviManagerFactory.getMapManager().onResume();
    }

    @Override
    public void onReceiveEvent(MessageEvent event) {
        super.onReceiveEvent(event);
        // Closes the activity when a received event's code matches a decoded constant; every other
        // event goes only to the base class.
        if (event.code.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            finish();
        }
    }

    @Override
    public void initViews() {
        loadingDialog = new LoadingDialog(this);
        AdUtils.launchAppStore(this, false, StringDecoder.decode(new byte[]{}, new byte[]{}), true);

        // fragmentContainer holds navi_map_container, which initData hands to the navigation map
        // manager, while mapContainer holds route_fragment_container, where showRouteFragment adds
        // the fragment.
        fragmentContainer = findViewById(R.id.navi_map_container);
        mapContainer = findViewById(R.id.route_fragment_container);
        tacticList = findViewById(R.id.rv_travel_mode);
        routeSummaryList = findViewById(R.id.rv_route_summary);

        suggestionList = findViewById(R.id.rv_suggestion);

        bottomSheetView = findViewById(R.id.ll_bottom_sheet);
        titleView = findViewById(plib.core.video_player.R.id.tv_title);
        loadingPanel = findViewById(R.id.ll_loading);
        resultPanel = findViewById(R.id.ll_result);
        searchPanel = findViewById(R.id.ll_search);
        messageText = findViewById(R.id.tv_message);
        firstModeView = findViewById(R.id.tv_mode_first);
        secondModeView = findViewById(R.id.tv_mode_second);
        startInput = findViewById(R.id.et_start);
        endInput = findViewById(R.id.et_end);
        tabLayout = findViewById(com.baidu.navisdk.embed.R.id.tabs_layout);

        rootLayout = findViewById(R.id.cl_root);

        tacticAdapter = new ItemSelectAdapter();
        tacticList.setAdapter(tacticAdapter);
        routeSummaryAdapter = new RouteAdapter();
        routeSummaryList.setAdapter(routeSummaryAdapter);
        suggestionAdapter = new SuggestionAdapter();
        // Only suggestionList gets a layout manager here; routeSummaryList gets one per result,
        // and tacticList gets one in initData.
        suggestionList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The transit adapter is created now but attached to suggestionList only when transit
        // results arrive.
        transitAdapter = new MassTransitAdapter(this, null);
        suggestionList.setAdapter(suggestionAdapter);
    }

    /**
     * Fills the summary row from navigation route items, one grid column per item; it expects at
     * least one item, because a grid needs at least one column.
     */
    public void showRouteSummaries(ArrayList<BNRoutePlanItem> routePlanItemList) {

        loadingDialog.dismiss();

        routeSummaryList.setLayoutManager(new GridLayoutManager(this, routePlanItemList.size()));

        List<RouteInfo> items = new ArrayList<>();

        for (BNRoutePlanItem item : routePlanItemList) {

            RouteInfo routeSummaryItem = new RouteInfo();

            // Pass time and length are cast to int, so any fractional part is dropped; a length of
            // 1234.9 becomes 1234.
            routeSummaryItem.time = (int) item.getPassTime();
            routeSummaryItem.distance = (int) item.getLength();
            routeSummaryItem.lightNum = item.getLights();
            routeSummaryItem.title = item.getPusLabelName();
            routeSummaryItem.toll = item.getToll();
            items.add(routeSummaryItem);
        }

        routeSummaryAdapter.setItems(items);
    }

    @Override
    public void setListeners() {
        // The mode items are built in mode order 0 to 3, so the tapped index is used directly as
        // travelMode.
        tacticAdapter.setListener(this::setTravelMode);

        // Throttle wraps each click so that repeated quick taps do not run the action again while
        // it is still in progress.
        Throttle.setClickThrottle(findViewById(R.id.iv_back), this::finish);
        Throttle.setClickThrottle(firstModeView, this::selectFirstMode);
        Throttle.setClickThrottle(secondModeView, this::selectSecondMode);
        Throttle.setClickThrottle(findViewById(R.id.iv_swap), this::swapEndpoints);
        Throttle.setClickThrottle(findViewById(R.id.tv_go), this::startNavigation);

        startInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Acts only while the field has focus, so text set from code into an unfocused field
            // does not open the search panel.
            public void afterTextChanged(Editable s) {
                if (getStartInput(RoutePlanActivity.this).hasFocus()) {
                    getBottomSheetView(RoutePlanActivity.this).setVisibility(View.GONE);
                    getSearchPanel(RoutePlanActivity.this).setVisibility(View.VISIBLE);
                    // The suggestion adapter is attached again because a transit result may have
                    // replaced it with transitAdapter.
                    getSuggestionList(RoutePlanActivity.this).setAdapter(getSuggestionAdapter(RoutePlanActivity.this));
                    setFocusedField(RoutePlanActivity.this, 1);
                    // Emptying the field shows the history; any other text only changes the title,
                    // and suggestions wait for the search key.
                    if (s.toString().isEmpty()) {
                        showHistory(RoutePlanActivity.this);
                    } else {
                        getTitleView(RoutePlanActivity.this).setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        });

        endInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (getEndInput(RoutePlanActivity.this).hasFocus()) {
                    getBottomSheetView(RoutePlanActivity.this).setVisibility(View.GONE);
                    getSearchPanel(RoutePlanActivity.this).setVisibility(View.VISIBLE);
                    getSuggestionList(RoutePlanActivity.this).setAdapter(getSuggestionAdapter(RoutePlanActivity.this));
                    setFocusedField(RoutePlanActivity.this, 2);
                    if (s.toString().isEmpty()) {
                        showHistory(RoutePlanActivity.this);
                    } else {
                        getTitleView(RoutePlanActivity.this).setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        });

        startInput.setOnEditorActionListener(this::onStartEditorAction);
        endInput.setOnEditorActionListener(this::onEndEditorAction);

        suggestionSearch.setOnGetSuggestionResultListener(this::onSuggestionResult);

        suggestionAdapter.setListener(this::onSuggestionPicked);

        // The callbacks may arrive off the main thread, so each one posts its work with
        // runOnUiThread and closes the loading dialog first, even when the result is empty.
        MapAuthManager.getInstance().getMapHelper().setRouteResultListener(new RouteResultListener() {
            @Override
            public void onGetMassTransitRouteResult(RouteOverlay overlay, List<MassTransitRouteLine> motot) {
                runOnUiThread(() -> {
                    RoutePlanActivity.getLoadingDialog(RoutePlanActivity.this).dismiss();
                    if (motot == null || motot.isEmpty()) return;
                    // Transit lines are listed in suggestionList through transitAdapter rather
                    // than drawn on the map, so the map is cleared.
                    setTransitRoutes(RoutePlanActivity.this, motot);
                    clearRouteMap(RoutePlanActivity.this);
                    getSuggestionList(RoutePlanActivity.this).setAdapter(getTransitAdapter(RoutePlanActivity.this));
                    setSearchLoading(RoutePlanActivity.this, false);
                    getTransitAdapter(RoutePlanActivity.this).setData(getTransitRoutes(RoutePlanActivity.this), true);
                });
            }

            @Override
            public void onGetWalkingRouteResult(WalkingRouteOverlay overlay, List<WalkingRouteLine> walking) {

                runOnUiThread(() -> {
                    RoutePlanActivity.getLoadingDialog(RoutePlanActivity.this).dismiss();
                    if (walking == null || walking.isEmpty()) return;
                    // The overlay and routes are stored so that onRouteSelected and
                    // startNavigation can reuse them.
                    setWalkingRouteLine(RoutePlanActivity.this, overlay);
                    setWalkingRoutes(RoutePlanActivity.this, walking);

                    getBottomSheetView(RoutePlanActivity.this).setVisibility(View.VISIBLE);

                    // More than three routes use a horizontal scrolling list; otherwise one grid
                    // column per route keeps every cell visible, so two routes give two equal
                    // columns.
                    if (walking.size() > 3) {
                        getRouteSummaryList(RoutePlanActivity.this).setLayoutManager(new LinearLayoutManager(RoutePlanActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    } else {
                        getRouteSummaryList(RoutePlanActivity.this).setLayoutManager(new GridLayoutManager(RoutePlanActivity.this, walking.size()));
                    }

                    List<RouteInfo> items = new ArrayList<>();

                    for (WalkingRouteLine walkingRouteLine : walking) {
                        RouteInfo routeSummaryItem = new RouteInfo();
                        routeSummaryItem.routeType = 2;
                        routeSummaryItem.time = walkingRouteLine.getDuration();
                        routeSummaryItem.title = walkingRouteLine.getTitle();
                        routeSummaryItem.distance = walkingRouteLine.getDistance();
                        items.add(routeSummaryItem);
                    }

                    // The first route starts out selected, drawn and zoomed to fit, matching the
                    // first highlighted cell.
                    items.get(0).isSelected = true;
                    overlay.setRoute(walking.get(0));
                    clearRouteMap(RoutePlanActivity.this);
                    overlay.addToMap();
                    overlay.zoomToFitMarkers();
                    getRouteSummaryAdapter(RoutePlanActivity.this).setItems(items);

                });
            }

            @Override
            public void onGetBikingRouteResult(BikingRouteOverlay overlay, List<BikingRouteLine> biking) {
                runOnUiThread(() -> {
                    RoutePlanActivity.getLoadingDialog(RoutePlanActivity.this).dismiss();
                    if (biking == null || biking.isEmpty()) return;
                    setBikingRouteLine(RoutePlanActivity.this, overlay);
                    setBikingRoutes(RoutePlanActivity.this, biking);
                    // Unlike the walking path, biking also shows the result panel; searchRoute
                    // hides it for walking.
                    getResultPanel(RoutePlanActivity.this).setVisibility(View.VISIBLE);

                    getBottomSheetView(RoutePlanActivity.this).setVisibility(View.VISIBLE);

                    // Same layout rule as walking: a horizontal list above three routes, otherwise
                    // one grid column per route.
                    if (biking.size() > 3) {
                        getRouteSummaryList(RoutePlanActivity.this).setLayoutManager(new LinearLayoutManager(RoutePlanActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    } else {
                        getRouteSummaryList(RoutePlanActivity.this).setLayoutManager(new GridLayoutManager(RoutePlanActivity.this, biking.size()));
                    }

                    List<RouteInfo> items = new ArrayList<>();

                    for (BikingRouteLine bikingRouteLine : biking) {
                        RouteInfo routeSummaryItem = new RouteInfo();
                        routeSummaryItem.routeType = 1;
                        routeSummaryItem.time = bikingRouteLine.getDuration();
                        routeSummaryItem.title = bikingRouteLine.getTitle();
                        routeSummaryItem.distance = bikingRouteLine.getDistance();
                        items.add(routeSummaryItem);
                    }

                    // The first biking route starts out selected, drawn and zoomed to fit.
                    items.get(0).isSelected = true;
                    overlay.setRouteLine(biking.get(0));
                    clearRouteMap(RoutePlanActivity.this);
                    overlay.addToMap();
                    overlay.zoomToFitMarkers();
                    getRouteSummaryAdapter(RoutePlanActivity.this).setItems(items);

                });
            }

            @Override
            public void onGetDrivingRouteResult(app.navigation.RouteOverlay overlay, List<DrivingRouteLine> driving) {

            }
        });

        // Summary taps redraw or reselect the route at that position.
        routeSummaryAdapter.setListener(this::onRouteSelected);

        transitAdapter.setOnItemClickListener(this::onTransitItemClick);

        // Tab positions 0 to 3 choose least time, least walking, fewest transfers and no subway;
        // any other position keeps the current tactic and still replans.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        getTransitOption(RoutePlanActivity.this).tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_LEAST_TIME);
                        break;
                    case 1:
                        getTransitOption(RoutePlanActivity.this).tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_LEAST_WALK);
                        break;
                    case 2:
                        getTransitOption(RoutePlanActivity.this).tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_LEAST_TRANSFER);
                        break;
                    case 3:
                        getTransitOption(RoutePlanActivity.this).tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_NO_SUBWAY);
                        break;
                }

                // Transit is planned only inside one city; otherwise the dialog is closed and a
                // toast is shown.
                if (getStartInfo(RoutePlanActivity.this).city.equals(getEndInfo(RoutePlanActivity.this).city)) {
                    MapAuthManager.getInstance().getMapHelper().planTransit(getTransitOption(RoutePlanActivity.this), RoutePlanActivity.getStartInfo(RoutePlanActivity.this).pt, RoutePlanActivity.getEndInfo(RoutePlanActivity.this).pt);
                } else {
                    getLoadingDialog(RoutePlanActivity.this).dismiss();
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
    }

    /**
     * Highlights a summary cell by position without redrawing the route.
     */
    public void selectRouteSummary(int pos) {
        routeSummaryAdapter.setSelectedPosition(pos);
    }

    @Override
    public void initData() {
        // The navigation map is attached to fragmentContainer before the MapView is built.
        BaiduNaviManagerFactory.getMapManager().attach(fragmentContainer);
        initMap();
        routeNodes = new ArrayList<>();

        Intent intent = getIntent();
        // The places and the mode come from Intent extras; the mode defaults to 0.
        startInfo = intent.getParcelableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        endInfo = intent.getParcelableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        travelMode = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

        // When a place has no pt and a last location exists, the node takes the last location's
        // coordinates; otherwise it uses pt.
        LocationInfo locationInfo = MapAuthManager.getInstance().getPermissionChecker().getLastLocation();

        if (startInfo != null) {
            startNode = new BNRoutePlanNode.Builder()
                    .latitude(locationInfo != null && startInfo.pt == null ? locationInfo.latitude : startInfo.pt.latitude)
                    .longitude(locationInfo != null && startInfo.pt == null ? locationInfo.longitude : startInfo.pt.longitude)
                    .name(startInfo.key)
                    .description(startInfo.key)
                    .build();


            routeNodes.add(startNode);
            // A start place without an address shows a decoded placeholder text instead of its
            // key.
            if (startInfo.address == null) {
                startInput.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                startInput.setText(startInfo.key);
            }

        }

        if (endInfo != null) {

            endNode = new BNRoutePlanNode.Builder()
                    .latitude(locationInfo != null && endInfo.pt == null ? locationInfo.latitude : endInfo.pt.latitude)
                    .longitude(locationInfo != null && endInfo.pt == null ? locationInfo.longitude : endInfo.pt.longitude)
                    .name(endInfo.key)
                    .description(endInfo.key)
                    .build();

            routeNodes.add(endNode);
            endInput.setText(endInfo.key);

        } else {
            endInput.requestFocus();

            bottomSheetView.setVisibility(View.GONE);
            searchPanel.setVisibility(View.VISIBLE);
            focusedField = 2;
            loadHistory();
        }

        // One item per mode, with only the item equal to travelMode preselected; the grid has four
        // columns, one per item.
        List<SelectableItem> tactics = new ArrayList<>();
        tactics.add(new SelectableItem(StringDecoder.decode(new byte[]{}, new byte[]{}), travelMode == 0));
        tactics.add(new SelectableItem(StringDecoder.decode(new byte[]{}, new byte[]{}), travelMode == 1));
        tactics.add(new SelectableItem(StringDecoder.decode(new byte[]{}, new byte[]{}), travelMode == 2));
        tactics.add(new SelectableItem(StringDecoder.decode(new byte[]{}, new byte[]{}), travelMode == 3));
        tacticList.setLayoutManager(new GridLayoutManager(this, tactics.size()));

        tacticAdapter.setItems(tactics);

        // Created here, before setListeners registers its result listener.
        suggestionSearch = SuggestionSearch.newInstance();

        // Only driving with both endpoints starts planning on launch; the other modes wait for
        // user input.
        if (travelMode == 0 && startInfo != null && endInfo != null) {
            showRouteFragment();
        }

        transitOption = new MassTransitRoutePlanOption();
        transitOption.tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_LEAST_TIME);

        boolean isAdVip = KvStore.getInstance().getFlag();
        if (!isAdVip) {
            // Posted with a 1500 ms delay so the ad appears after the screen has opened.
            handler.postDelayed(() -> {
                showPermissionPrompt();
            }, 1500L);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_route_plan;
    }

    /**
     * Shows the loading dialog, then each branch either sends a plan request, whose callback
     * closes it, or closes the dialog itself.
     */
    private void searchRoute() {

        loadingDialog.showWithMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));

        switch (travelMode) {
            case 0:
                LocationInfo location = MapAuthManager.getInstance().getPermissionChecker().getLastLocation();
                if (startInfo == null || endInfo == null) {
                    loadingDialog.dismiss();
                    return;
                }

                startNode = new BNRoutePlanNode.Builder()
                        .latitude(location != null && startInfo.pt == null ? location.latitude : startInfo.pt.latitude)
                        .longitude(location != null && startInfo.pt == null ? location.longitude : startInfo.pt.longitude)
                        .name(startInfo.key)
                        .description(startInfo.key)
                        .build();

                endNode = new BNRoutePlanNode.Builder()
                        .latitude(location != null && endInfo.pt == null ? location.latitude : endInfo.pt.latitude)
                        .longitude(location != null && endInfo.pt == null ? location.longitude : endInfo.pt.longitude)
                        .name(endInfo.key)
                        .description(endInfo.key)
                        .build();

                // The node list is rebuilt so the fragment always gets exactly two nodes, start
                // then end.
                routeNodes.clear();
                routeNodes.add(startNode);
                routeNodes.add(endNode);
                showRouteFragment();

                break;
            case 1:
                // The MapView, hidden by showRouteFragment, is shown again for the drawn biking
                // route.
                mapView.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.GONE);

                searchPanel.setVisibility(View.GONE);
                if (startInfo != null && endInfo != null) {
                    // Biking, walking and transit are planned only when both places report the
                    // same city; otherwise the sheet is hidden and a toast is shown.
                    if (startInfo.city.equals(endInfo.city)) {
                        MapAuthManager.getInstance().getMapHelper().planBiking(tacticIndex, startInfo.pt, endInfo.pt);
                    } else {
                        bottomSheetView.setVisibility(View.GONE);
                        loadingDialog.dismiss();
                        ToastUtil.showBottom(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    loadingDialog.dismiss();
                }

                break;
            case 2:
                mapView.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.GONE);

                // Walking hides the result panel, which biking results show.
                resultPanel.setVisibility(View.GONE);
                searchPanel.setVisibility(View.GONE);
                if (startInfo != null && endInfo != null) {
                    if (startInfo.city.equals(endInfo.city)) {
                        MapAuthManager.getInstance().getMapHelper().planWalking(startInfo.pt, endInfo.pt);
                    } else {
                        bottomSheetView.setVisibility(View.GONE);
                        loadingDialog.dismiss();
                        ToastUtil.showBottom(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    loadingDialog.dismiss();
                }

                break;
            case 3:
                // Transit results are listed in the search panel, so it is shown and the map,
                // sheet and result panel are cleared away.
                searchPanel.setVisibility(View.VISIBLE);
                bottomSheetView.setVisibility(View.GONE);
                fragmentContainer.setVisibility(View.GONE);
                resultPanel.setVisibility(View.GONE);
                titleView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                clearMap();

                // The loading panel stays up until the transit callback hides it.
                setLoadingVisible(true);
                if (startInfo == null || endInfo == null) {
                    loadingDialog.dismiss();
                } else {

                    if (startInfo.city.equals(endInfo.city)) {
                        // The tactic tabs are shown only for a same-city transit request, since
                        // only then can a tab change replan.
                        tabLayout.setVisibility(View.VISIBLE);
                        MapAuthManager.getInstance().getMapHelper().planTransit(transitOption, startInfo.pt, endInfo.pt);
                    } else {
                        loadingDialog.dismiss();
                        ToastUtil.showBottom(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                break;
            default:
                break;
        }
    }
}
