/*
 * Runs a Baidu map screen where the user taps map points or POIs to build either an open route or
 * a two-point area, and offers buttons that open search and navigation screens, web pages and
 * config-driven ads. initViews binds the views and builds the MapView, loadData subscribes to
 * location updates and starts map auth, and setListeners wires every button through
 * InterstitialGate plus the map tap handler. Most actions first fetch a remote config through
 * ProviderConfig.requestConfig and continue in its callback with the JSON object, which chooses
 * between plain and flagged navigation or decides which ad to show. The search buttons store a
 * requestType, request a permission when it is missing, and on grant set pendingLocate so that the
 * next current-location emission starts navigation. The KvStore flag splits the ad behaviour: when
 * it is set, onSearchClick skips the ad flow and only the visibility countdown can run.
 */
package com.meltafen.oxonom;

import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.data.auth.AuthResult;
import com.browser.params.WebPageParams;
import com.app.bean.LocationInfo;
import com.app.core.App;
import com.zenvinex.main.MainActivity;
import com.welmevex.home.BaseFragment;
import com.tencent.mmkv.MMKV;
import com.common.util.KeyboardUtils;
import com.zalsaria.uma.molif.WebViewState;
import com.app.ads.AdHelper;

import app.ads.InterstitialGate;
import app.ads3.AdRequestHelper;
import app.ads7.AdManager;
import app.ads7.CallbackHolder;
import app.core.KvStore;
import app.map2.MapAuthManager;
import app.resource.PermissionHelper;
import app.bridge3.ToastUtil;
import app.ui9.AdCallbacks;
import app.ui9.ProviderConfig;
import app.web.WebLauncher;
import ad.feed.AdSdkStatus;
import ad.report.JsonUtils;
import navigation.NavigationLauncher;
import cipher.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import org.json.JSONObject;

public class LocationPickerFragment extends BaseFragment {
    /**
     * Created at most once by startCountdown, which returns early while this is non-null;
     * setVisible(false) cancels the timer but leaves the reference set, so after a cancel
     * startCountdown will not create another.
     */
    private CountDownTimer countDownTimer;

    private MapView mapView;
    /**
     * True until the first location update, which centres the map at zoom 18 and clears it; later
     * updates only refresh the location layer and leave the camera alone.
     */
    public boolean firstLocate = true;
    private SuggestionSearch suggestionSearch;

    private EditText addressInput;
    /**
     * Selection mode flags read by the map tap handler; toggleSelectionMode and switchToRoute
     * always leave exactly one of them true, and resetSelection clears both so taps draw nothing.
     */
    public boolean selectingOrigin = false;
    public boolean selectingDestination = false;
    /**
     * Points tapped in the current mode, in tap order; origin mode appends without limit,
     * destination mode stops at two, and every mode change or clearSelection empties it.
     */
    public List<LatLng> selectedPoints = new ArrayList<>();

    private ConstraintLayout bottomPanel;
    private RelativeLayout resultLayout;
    private TextView messageText;
    private TextView modeText;
    private TextView hintText;
    /**
     * Set when a search permission is granted, so the next emission of getCurrentLocationData runs
     * fetchAndNavigate; openSearchPage clears it before building the request.
     */
    private boolean pendingLocate;
    /**
     * Search kind passed on to NavigationLauncher: searchOrigin sets 0, searchStart 1, searchEnd 2
     * and searchDestination 3.
     */
    private int requestType = 0;

    /**
     * Bound to the cancel button; returns to the bottom panel with no mode selected.
     */
    private void cancelSelection() {
        resetSelection();
    }

    /**
     * Results other than -1 (PackageManager.PERMISSION_DENIED) count as granted; reads results[0],
     * so it expects a non-empty array. On grant it refreshes location and waits for the next
     * location emission; on denial it navigates at once with the fallback origin.
     */
    private void onOriginPermissionResult(String[] perms, int[] results) {
        if (results[0] != -1) {
            MapAuthManager.getInstance().getPermissionChecker().refresh();
        pendingLocate = true;
        } else {
            fetchAndNavigate(null);
        }
    }

    /**
     * Builds the origin SuggestionInfo from the current location and hands it to
     * NavigationLauncher with requestType; every caller in this class passes null for info, so the
     * destination argument passed on is null.
     */
    private void openSearchPage(SuggestionResult.SuggestionInfo info, JSONObject obj) {
        // Cleared first so later location emissions do not start a second navigation.
        pendingLocate = false;
        LocationInfo locInfo = MapAuthManager.getInstance().getPermissionChecker().getCurrentLocation();
        SuggestionResult.SuggestionInfo result = new SuggestionResult.SuggestionInfo();
        if (locInfo != null) {
            if (locInfo.poiList == null) {
                result.city = StringDecoder.decode(new byte[]{}, new byte[]{});
                result.key = StringDecoder.decode(new byte[]{}, new byte[]{});
                // Fixed coordinate used when a location exists but carries no POI list.
                result.pt = new LatLng(39.9075, 116.3914);
            } else {
                result.city = locInfo.city;
                // Takes the first POI as the origin name, so a non-null poiList must also be
                // non-empty.
                result.key = locInfo.poiList.get(0).getName();
                result.pt = new LatLng(locInfo.latitude, locInfo.longitude);
            }
            // optBoolean defaults to false, so a null config or a missing key falls back to plain
            // navigate.
            if (obj != null && obj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                NavigationLauncher.getInstance().navigateWithFlag(getActivity(), requestType, result, info);
            } else {
                NavigationLauncher.getInstance().navigate(getActivity(), requestType, result, info);
            }
        } else {
            // With no known location this returns without navigating only when info matches the
            // decoded key; otherwise it uses the same fallback city, key and coordinate as above.
            if (info != null && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(info.key)) {
                return;
            }
            result.city = StringDecoder.decode(new byte[]{}, new byte[]{});
            result.key = StringDecoder.decode(new byte[]{}, new byte[]{});
            result.pt = new LatLng(39.9075, 116.3914);
            if (obj != null && obj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                NavigationLauncher.getInstance().navigateWithFlag(getActivity(), requestType, result, info);
            } else {
                NavigationLauncher.getInstance().navigate(getActivity(), requestType, result, info);
            }
        }
    }

    /**
     * Origin search (type 0); navigates at once when the permission is already granted, otherwise
     * defers to the permission callback.
     */
    private void searchOrigin() {
        requestType = 0;
        if (!PermissionHelper.isPermissionGranted(getActivity(),
                StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            PermissionHelper.requestPhonePermission(getActivity(), (perms, results) -> onSearchPermissionResult(perms, results));
        } else {
            fetchAndNavigate(null);
        }
    }

    /**
     * Continues onLocatedAndOpen after its permission prompt and navigates whatever the user
     * chose; only a grant triggers a location refresh.
     */
    private void onOpenPageResult(JSONObject obj, String[] perms, int[] results) {
        if (results[0] != -1) {
            MapAuthManager.getInstance().getPermissionChecker().refresh();
        }
        if (obj != null && obj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            NavigationLauncher.getInstance().navigateToPage(getActivity(), MainActivity.class.getSimpleName());
        } else {
            NavigationLauncher.getInstance().navigateToHome(getActivity());
        }
    }

    /**
     * Same grant/deny handling as onOriginPermissionResult; on grant, navigation waits for
     * onPendingResult.
     */
    private void onSearchPermissionResult(String[] perms, int[] results) {
        if (results[0] != -1) {
            MapAuthManager.getInstance().getPermissionChecker().refresh();
        pendingLocate = true;
        } else {
            fetchAndNavigate(null);
        }
    }

    /**
     * Requests the permission when missing but toggles the selection mode straight away, without
     * waiting for the prompt result.
     */
    private void onMyLocationClick() {
        if (!PermissionHelper.isPermissionGranted(getActivity(),
                StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            PermissionHelper.requestPhonePermission(getActivity(), (perms, results) -> {
                if (results[0] != -1) {
                    MapAuthManager.getInstance().getPermissionChecker().refresh();
                }
            });
        }
        toggleSelectionMode();
    }

    /**
     * Opens the decoded URL in the WebViewState activity with pull-to-refresh turned off.
     */
    private void openWebPage() {
        WebLauncher.startWebView(getActivity(), new WebPageParams()
                .setUrl(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setSelfActivity(WebViewState.WebViewClass)
                .setSupportPullToRefresh(false));
    }

    /**
     * With permission and a known location it recentres the map (the zoom is unchanged) and then
     * opens MainActivity's page or home, depending on the config flag; with permission but no
     * location nothing happens; without permission the prompt result is handled by
     * onOpenPageResult.
     */
    private void onLocatedAndOpen(JSONObject obj) {
        if (PermissionHelper.isPermissionGranted(getActivity(),
                StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LocationInfo locInfo = MapAuthManager.getInstance().getPermissionChecker().getCurrentLocation();
            if (locInfo != null) {
                mapView.getMap().setMapStatus(
                        MapStatusUpdateFactory.newLatLng(
                                new LatLng(locInfo.latitude, locInfo.longitude)));
                if (obj != null && obj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                    NavigationLauncher.getInstance()
                            .navigateToPage(getActivity(), MainActivity.class.getSimpleName());
                } else {
                    NavigationLauncher.getInstance().navigateToHome(getActivity());
                }
            }
        } else {
            PermissionHelper.requestPhonePermission(getActivity(), (perms, results) -> onOpenPageResult(obj, perms, results));
        }
    }

    // 查询配置后根据 keyword 执行不同广告展示逻辑
    private void verifyPurchaseOnce(final String key) {
        if (KvStore.getInstance().getFlag()) {
            return;
        }
        ProviderConfig.getInstance().requestConfig(obj -> handleVerifyResult(key, obj));
    }

    // 检查权限后跳转页面，先完成权限校验再继续后续业务。
    private void checkAndOpen() {
        // The config is fetched fresh on every call and decides only which page onLocatedAndOpen
        // opens.
        ProviderConfig.getInstance().requestConfig(obj -> onLocatedAndOpen(obj));
    }

    /**
     * Static accessor so the anonymous map listener in setListeners can reach the hint view.
     */
    public static TextView getHintText(LocationPickerFragment obj) {
        return obj.hintText;
    }

    /**
     * Destination search (type 3), following the same permission-then-navigate pattern as the
     * other search buttons.
     */
    private void searchDestination() {
        requestType = 3;
        if (!PermissionHelper.isPermissionGranted(getActivity(),
                StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            PermissionHelper.requestPhonePermission(getActivity(), (perms, results) -> onDestinationPermissionResult(perms, results));
        } else {
            fetchAndNavigate(null);
        }
    }

    /**
     * Like onMyLocationClick, but switches with switchToRoute, so from the neutral state it enters
     * destination mode instead of origin mode.
     */
    private void onClearAndLocate() {
        if (!PermissionHelper.isPermissionGranted(getActivity(),
                StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            PermissionHelper.requestPhonePermission(getActivity(), (perms, results) -> {
                if (results[0] != -1) {
        MapAuthManager.getInstance().getPermissionChecker().refresh();
                }
            });
        }
        switchToRoute();
    }

    public static MapView getMapView(LocationPickerFragment obj) {
        return obj.mapView;
    }

    /**
     * Observer of MapAuthManager user info; every update refreshes the map's location layer, and
     * only the first also moves the camera.
     */
    private void onLocationChanged(LocationInfo info) {
        MapAuthManager.getInstance().getPermissionChecker().updateLocation(mapView, info);
        if (firstLocate) {
            mapView.getMap().setMapStatus(
                    MapStatusUpdateFactory.newLatLngZoom(
                            new LatLng(info.latitude, info.longitude), 18.0f));
            firstLocate = false;
        }
    }

    /**
     * Asynchronous: navigation happens only once the config callback arrives, with that config
     * passed to openSearchPage.
     */
    private void fetchAndNavigate(SuggestionResult.SuggestionInfo info) {
    ProviderConfig.getInstance().requestConfig(obj -> openSearchPage  (info, obj));
    }

    /**
     * Same web launch as openWebPage, with a different decoded URL.
     */
    private void openHelpPage() {
        WebLauncher.startWebView(getActivity(), new WebPageParams()
                .setUrl(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setSelfActivity(WebViewState.WebViewClass)
                .setSupportPullToRefresh(false));
    }

    /**
     * Casts msg.obj to AuthResult, so any other payload throws ClassCastException; its code and
     * message are formatted into messageText, and the method returns false.
     */
    private boolean onMessageShow(Message msg) {
        AuthResult info = (AuthResult)msg.obj;
        messageText.setText(JsonUtils.formatText(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                info.code, info.message));
        return false;
    }

    // 检查配置并根据开关状态启动倒计时。
    private void checkCountdown() {
        if (!KvStore.getInstance().getFlag()) {
            return;
        }
        ProviderConfig.getInstance().requestConfig(obj -> startCountdown(obj));
    }

    /**
     * Start search (type 1), using onOriginPermissionResult as its permission callback.
     */
    private void searchStart() {
        requestType = 1;
        if (!PermissionHelper.isPermissionGranted(getActivity(),
                StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            PermissionHelper.requestPhonePermission(getActivity(), (perms, results) -> onOriginPermissionResult(perms, results));
        } else {
            fetchAndNavigate(null);
        }
    }

    /**
     * Destination counterpart of the other permission callbacks: refresh and defer on grant,
     * navigate immediately on denial.
     */
    private void onDestinationPermissionResult(String[] perms, int[] results) {
        if (results[0] != -1) {
            MapAuthManager.getInstance().getPermissionChecker().refresh();
        pendingLocate = true;
        } else {
            fetchAndNavigate(null);
        }
    }

    /**
     * Keeps the current mode and only empties the points and the map overlays; the hint text is
     * chosen by selectingDestination.
     */
    private void clearSelection() {
        hintText.setText(selectingDestination 
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{}));
        selectedPoints.clear();
        mapView.getMap().clear();
    }

    /**
     * Static entry point used by the ad callbacks below to continue to checkAndOpen after an ad
     * fails or finishes.
     */
    public static void proceedToSearch(LocationPickerFragment obj) {
        obj.checkAndOpen();
    }

    /**
     * End search (type 2), using onEndPermissionResult as its permission callback.
     */
    private void searchEnd() {
        requestType = 2;
        if (!PermissionHelper.isPermissionGranted(getActivity(),
                StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            PermissionHelper.requestPhonePermission(getActivity(), (perms, results) -> onEndPermissionResult(perms, results));
        } else {
            fetchAndNavigate(null);
        }
    }

    /**
     * The emitted location is ignored; only pendingLocate decides whether navigation starts.
     */
    private void onPendingResult(com.zalsaria.keqived.himir.LocationInfo info) {
        if (pendingLocate) {
            fetchAndNavigate(null);
        }
    }

// 根据配置决定是否先展示广告，再继续检查权限并跳转页面。
private void handlePermissionFlow(JSONObject obj) {
        if (obj != null) {
            // Cast without a type check; only the splash branches test act for null before using
            // it.
            MainActivity act = (MainActivity) getActivity();
            if (MMKV.defaultMMKV().decodeInt(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), 0) == 1) {
                if(obj .optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}) ) &&
                        !MMKV.defaultMMKV().decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}) ) ){
                    // On a successful load this branch records the shown flag and may request a
                    // banner, but does not continue to checkAndOpen from here; only a failed load
                    // continues.
                    AdHelper.showAdWithConfig(
                            getActivity(),
                            0,
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            false,
                            new AdCallbacks.AdListener() {
                                @Override
                                public void onAdLoaded(boolean s, String t) {
                                    if(s) {
                                        MMKV.defaultMMKV().encode( StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                                        if (obj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                            AdRequestHelper.requestBannerById(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }else {
                                        proceedToSearch  (LocationPickerFragment.this);
                                    }
                                }
                            });
                }else if(obj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                        !MMKV.defaultMMKV().decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    // Same shape as the first branch, but a success preloads an open ad instead of
                    // requesting a banner.
                    AdHelper.showAdWithConfig(
                            getActivity(),
                            0,
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            false,
                            new AdCallbacks.AdListener() {
                                @Override
                                public void onAdLoaded(boolean s, String t) {
                                    if(s) {
                                        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                        if (obj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                            AdRequestHelper.preloadOpenAd(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                    }else {
                        proceedToSearch(LocationPickerFragment.this);}
                                }
                            });
                }else if(obj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                        !MMKV.defaultMMKV().decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // A splash needs the activity's ad container; when it is missing the method
                    // returns and the flow does not continue.
                    if (act == null || act.getAdContainer() == null) return;
                    AdHelper.showSplashAdView(getActivity(), act.getAdContainer(), StringDecoder.decode(new byte[]{}, new byte[]{}), new AdManager.AdInteractionListener() {
                        // Preloads an open ad as soon as the splash shows, if the config allows
                        // it.
                        @Override
                        public void onShow(String s, String t) {
                            if (obj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                AdRequestHelper.preloadOpenAd(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onClick() {
                        }

                        // Closing records the shown flag and removes the container but does not
                        // continue to checkAndOpen.
                        @Override
                        public void onClose() {
                            MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                            act.removeAdContainer();
                        }

                        // On error the flow continues to checkAndOpen before the container is
                        // removed.
                        @Override
                        public void onError() {
                            proceedToSearch(LocationPickerFragment.this);
                            act.removeAdContainer();
                        }
                    });
                }else if(obj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                            !MMKV.defaultMMKV().decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (act == null || act.getAdContainer() == null) return;
                    // Second splash variant: no preload on show, otherwise the same close and
                    // error handling.
                    AdHelper.showSplashAdView(getActivity(), act.getAdContainer(),  StringDecoder.decode(new byte[]{}, new byte[]{}), new AdManager.AdInteractionListener() {
                        @Override
                        public void onShow(String s, String t) {
                        }

                        @Override
                        public void onClick() {
                        }

                        @Override
                        public void onClose() {
                            MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                            act.removeAdContainer();
                        }

                        @Override
                        public void onError() {
                            proceedToSearch(LocationPickerFragment.this);
                            act.removeAdContainer();
                        }
                    });
                }else {
        checkAndOpen();
                }
            }else {
                // Outside the MMKV-int mode the search continues after the ad callback whether or
                // not the ad loaded.
                if (obj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    AdHelper.showAdWithConfig(
                            getActivity(),
                            0,
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            false,
                            new AdCallbacks.AdListener() {
                                @Override
                                public void onAdLoaded(boolean s, String t) {
                                    proceedToSearch(LocationPickerFragment.this);
                                }
                            });
                } else {
                    checkAndOpen();
                }
            }
        } else {
            checkAndOpen();
        }
    }

/**
 * The two key comparisons are independent ifs, not else-if, so a key matching both runs both
 * blocks; a null config does nothing.
 */
private void handleVerifyResult(final String key, JSONObject obj) {
        if (obj == null) {
            return;
        }
        if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (obj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                AdHelper.showAdSimple(getActivity(), 0, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        }
    }
    if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (obj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // The soft keyboard on the address field is hidden before this ad is shown.
                KeyboardUtils.hideSoftInputFromView(addressInput);
                AdHelper.showAdSimple(getActivity(), 0, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        }
    }
}

    /**
     * Handles the permission result for searchEnd in the same way as the other search callbacks.
     */
    private void onEndPermissionResult(String[] perms, int[] results) {
        if (results[0] != -1) {
            MapAuthManager.getInstance().getPermissionChecker().refresh();
        pendingLocate = true;
        } else {
            fetchAndNavigate(null);
        }
    }

    /**
     * A null config or a false flag returns without a timer. onTick is empty, so the only effect
     * is one ad shown in onFinish after 5000 ms (ticks every 1000 ms).
     */
    private void startCountdown(JSONObject obj) {

        if (obj == null) return;

        if (obj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

            if (countDownTimer != null) return;

            countDownTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(final long ms) {
                }

                @Override
                public void onFinish() {
                    AdHelper.showAdSimple(
                    getActivity(),
                            0,
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            false
        );
                }
            }.start();
        }
    }

    /**
     * Releases the map layers held for mapView before destroying the suggestion search;
     * suggestionSearch is created in loadData, so that must have run first.
     */
    @Override
    public void onDestroy() {
        MapAuthManager.getInstance().getPermissionChecker().release(mapView);
        suggestionSearch.destroy();
        super.onDestroy();
    }

    /**
     * Forwards the fragment lifecycle to the MapView, as the Baidu MapView requires.
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * Switches between modes, testing selectingDestination: destination becomes origin, and any
     * other state, including neutral, becomes destination. Points and overlays are cleared first,
     * so a new mode always starts empty.
     */
    public void switchToRoute() {
        bottomPanel.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        selectedPoints.clear();
        mapView.getMap().clear();
        
        if (selectingDestination) {
            selectingDestination = false;
            selectingOrigin = true;
            modeText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ToastUtil.showText(App.instance, 
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            selectingDestination = true;
            selectingOrigin = false;
            modeText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ToastUtil.showText(App.instance, 
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * When ads are not allowed or the KvStore flag is set the ad flow is skipped and checkAndOpen
     * runs directly; otherwise the config decides in handlePermissionFlow.
     */
    public void onSearchClick() {
        if (!AdSdkStatus.isAdAllowed() || KvStore.getInstance().getFlag()) {
            checkAndOpen();
        } else {
            ProviderConfig.getInstance().requestConfig(obj -> handlePermissionFlow(obj));
        }
    }

    /**
     * Binds the views used by the mode and hint methods, then builds the map, so these fields
     * exist before setListeners and loadData use them.
     */
    @Override
    public void initViews() {
        bottomPanel = (ConstraintLayout) findViewById(R.id.iiillillll0);
        messageText = (TextView) findViewById(R.id.llli78);
        addressInput = (EditText) findViewById(R.id.iiliiii9);
        modeText = (TextView) findViewById(R.id.llli51);
        hintText = (TextView) findViewById(R.id.llli4i);
        resultLayout = (RelativeLayout) findViewById(R.id.lllllliill81);
        initMap();
    }

    /**
     * Observes user info with the fragment as owner, refreshes location only when the permission
     * is already held, starts map auth with onMessageShow as its callback, and creates the
     * suggestion search that onDestroy later releases.
     */
    @Override
    public void loadData() {
        MapAuthManager.getInstance().getUserInfo().observe(this, 
                info -> onLocationChanged(info));
        
        if (PermissionHelper.isPermissionGranted(getActivity(), 
                StringDecoder.decode(new byte[]{}, new byte[]{}))) {
        MapAuthManager.getInstance().getPermissionChecker().refresh();
        }
        
        MapAuthManager.getInstance().fetchAuth(mapView, msg -> onMessageShow(msg));
        suggestionSearch = SuggestionSearch.newInstance();
    }

    /**
     * Each button goes through InterstitialGate.guardViewClick instead of a plain click listener;
     * the map listener needs the mapView created in initMap.
     */
    @Override
    public void setListeners() {
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.ililil67),
                this::onSearchClick);

        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.lillillill3), 
                () -> clearSelection());
        
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.lllilliil7), 
                () -> onMyLocationClick());
        
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.lllilliil6), 
                () -> onClearAndLocate());
        
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.lillillill2), 
                () -> cancelSelection());
        
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.lllilliil2), 
                () -> openWebPage());
        
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.lllilliil8), 
                () -> CallbackHolder.getInstance().dispatchString(
                StringDecoder.decode(new byte[]{}, new byte[]{})
        ));
        
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.lllilliil3), 
                () -> searchDestination());
        
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.lllilliill), 
                () -> openHelpPage());
        
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.lllilliil5), 
                () -> searchOrigin());
        
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.lllilliil9), 
                () -> searchStart());
        
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.lllilliili), 
                () -> searchEnd());

        mapView.getMap().setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // In origin mode every tap is appended; the first gets a marker and later taps
                // redraw the route with index size - 1, so the third tap passes index 2 with all
                // three points.
                if (selectingOrigin) {
                    selectedPoints.add(latLng);
                    if (selectedPoints.size() > 1) {
                        MapAuthManager.getInstance().getPermissionChecker().drawRoute(
                                getMapView(LocationPickerFragment.this), 
                                selectedPoints.size() - 1, selectedPoints, 
                                r -> setHintFirst(r));
                    } else {
                        MapAuthManager.getInstance().getPermissionChecker().drawMarker(
                                getMapView(LocationPickerFragment.this), latLng, R.mipmap.lllli3);
                    }
                }
                
                // Destination mode takes at most two points: the first gets the lllli3 marker, the
                // second gets lllli2 and triggers drawArea over both, and a third tap fails the
                // size check and is ignored.
                if (selectingDestination && selectedPoints.size() < 2) {
                    selectedPoints.add(latLng);
                    if (selectedPoints.size() == 1) {
                        MapAuthManager.getInstance().getPermissionChecker().drawMarker(
                                getMapView(LocationPickerFragment.this), latLng, R.mipmap.lllli3);
                    } else {
                        MapAuthManager.getInstance().getPermissionChecker().drawMarker(
                                getMapView(LocationPickerFragment.this), latLng, R.mipmap.lllli2);
                        MapAuthManager.getInstance().getPermissionChecker().drawArea(
                                getMapView(LocationPickerFragment.this), selectedPoints, 
                                r -> setHintSecond(r));
                    }
                }
            }

            @Override
            public void onMapPoiClick(MapPoi poi) {
                // POI taps follow the same rules as plain map taps, using the POI's position.
                if (selectingOrigin) {
                    selectedPoints.add(poi.getPosition());
                    if (selectedPoints.size() > 1) {
                        MapAuthManager.getInstance().getPermissionChecker().drawRoute(
                                getMapView(LocationPickerFragment.this),
                                selectedPoints.size() - 1, selectedPoints, 
                                r -> setHintThird(r));
        } else {
                        MapAuthManager.getInstance().getPermissionChecker().drawMarker(
                                getMapView(LocationPickerFragment.this), 
                                poi.getPosition(), R.mipmap.lllli3);
                    }
                }
                
                if (selectingDestination && selectedPoints.size() < 2) {
                    selectedPoints.add(poi.getPosition());
                    if (selectedPoints.size() == 1) {
                        MapAuthManager.getInstance().getPermissionChecker().drawMarker(
                                getMapView(LocationPickerFragment.this), 
                                poi.getPosition(), R.mipmap.lllli3);
                    } else {
                        MapAuthManager.getInstance().getPermissionChecker().drawMarker(
                                getMapView(LocationPickerFragment.this), 
                                poi.getPosition(), R.mipmap.lllli2);
                        MapAuthManager.getInstance().getPermissionChecker().drawArea(
                                getMapView(LocationPickerFragment.this),
                                selectedPoints, r -> setHintFourth(r));
                    }
                }
            }
            
            // The four hint setters do the same thing: they show the drawing result in the hint
            // view.
            private void setHintFirst(String result) {
                getHintText(LocationPickerFragment.this).setText(result);
            }
            
            private void setHintSecond(String result) {
                getHintText(LocationPickerFragment.this).setText(result);
            }
            
            private void setHintThird(String result) {
                getHintText(LocationPickerFragment.this).setText(result);
            }
            
            private void setHintFourth(String result) {
                getHintText(LocationPickerFragment.this).setText(result);
            }
        });

        // Observed with the activity as lifecycle owner, so this observer lasts as long as the
        // activity rather than the fragment's view.
        MapAuthManager.getInstance().getCurrentLocationData().observe(getActivity(), 
                info -> onPendingResult(info));
    }

    /**
     * Builds the MapView in code with zoom and scale controls off and the logo centred at the
     * bottom. It uses the application context and is added at index 0, under the container's other
     * children. mapView stays null when there is no activity.
     */
    public void initMap(){
        RelativeLayout container = (RelativeLayout) findViewById(com.kwad.sdk.R.id.content);
        BaiduMapOptions options = new BaiduMapOptions();
        options.zoomControlsEnabled(false);
        options.scaleControlEnabled(false);
        options.logoPosition(LogoPosition.logoPostionCenterBottom);
        options.mapType(BaiduMap.MAP_TYPE_NORMAL);
        if (getActivity() != null){
            mapView = new MapView(App.instance,options);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(mapView,0,params);
        }
    }

    /**
     * Mirror of switchToRoute that tests selectingOrigin: origin becomes destination, and any
     * other state, including neutral, becomes origin.
     */
    public void toggleSelectionMode() {
        bottomPanel.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        selectedPoints.clear();
        mapView.getMap().clear();
        
        if (selectingOrigin) {
            selectingOrigin = false;
            selectingDestination = true;
            modeText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ToastUtil.showText(App.instance, 
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            selectingOrigin = true;
            selectingDestination = false;
            modeText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ToastUtil.showText(App.instance, 
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Leaves both modes off and shows the bottom panel again, hiding the result layout.
     */
    public void resetSelection() {
        selectingOrigin = false;
        selectingDestination = false;
        selectedPoints.clear();
        mapView.getMap().clear();
        bottomPanel.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);
    }

    /**
     * Only acts while the KvStore flag is set: becoming visible may start the countdown, and
     * becoming hidden cancels a running timer.
     */
    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (KvStore.getInstance().getFlag()) {
            if (visible) {
                checkCountdown();
            } else if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    /**
     * Layout inflated by BaseFragment for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.iliiliii6;
    }

}
