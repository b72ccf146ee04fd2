/*
 * Runs a map home screen. It builds a MapView in code, centres it on the first location fix, and
 * lets the user tap the map to measure a chain of distances or a two-point route. It also opens
 * search, navigation and web pages from buttons. Most entry points check a permission first; if it
 * is missing they request it, and a grant starts location. Searches then wait on locationPending
 * until a map event arrives. Remote config from ProviderConfig.fetch picks the navigation or
 * search variant and which ads to show, while MMKV booleans record the first-run ads already
 * shown. pickingStart, pickingEnd and selectedPoints are shared between the mode toggles and the
 * map click listener.
 */
package com.app.ui.home;

import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.core.App;
import com.baidu.location.Poi;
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
import com.app.bean.LocationInfo;
import com.browser.params.WebPageParams;
import com.welmevex.home.BaseFragment;
import com.zenvinex.main.MainActivity;
import com.tencent.mmkv.MMKV;
import com.app.ads.AdHelper;
import com.common.util.KeyboardUtils;
import com.zalsaria.uma.molif.WebViewState;

import app.ads7.AdManager;
import app.ads7.CallbackHolder;
import app.ads3.AdRequestHelper;
import ad.feed.AdSdkStatus;
import app.ads.InterstitialGate;
import app.ui9.AdCallbacks;
import app.ui9.ProviderConfig;
import app.map2.MapAuthManager;
import navigation.NavigationLauncher;
import app.resource.PermissionHelper;
import app.core.KvStore;
import strings.StringDecoder;
import ad.report.JsonUtils;
import app.toast.ToastUtil;
import app.web.WebLauncher;

import java.util.ArrayList;
import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import org.json.JSONObject;

public class HomeMapFragment extends BaseFragment {

    /**
     * Stays true until the first location update has zoomed the map in; after that, updates only
     * redraw the location marker and leave the camera where the user put it.
     */
    public boolean firstLocate = true;
    /**
     * Start mode: every tap is appended and measured as a chain. The begin methods set exactly one
     * of this flag and pickingEnd, and resetToSearchPanel clears both.
     */
    public boolean pickingStart = false;
    /**
     * End mode: accepts at most two points, a start and an end, and then measures a route between
     * them.
     */
    public boolean pickingEnd = false;
    /**
     * Points picked in the current mode. They are cleared together with the map overlays whenever
     * a mode starts, the selection is cleared or the panel is reset.
     */
    public List<LatLng> selectedPoints = new ArrayList<>();

    /**
     * 0 for keyword, 1 for nearby, 2 for pick. It is set before the permission check so that a
     * search run later from a permission or location callback still passes the right type.
     */
    private int searchType = 0;

    /**
     * Set only after a fresh grant starts location, so that the next map event runs the deferred
     * search. openPlaceSearch clears it.
     */
    private boolean locationPending;
    private EditText searchInput;
    private TextView statusText;
    private TextView headerText;
    private TextView messageText;

    private RelativeLayout searchPanel;
    private ConstraintLayout mainLayout;
    private MapView mapView;

    private SuggestionSearch suggestionSearch;
    private CountDownTimer countDownTimer;

    /**
     * Any result other than -1 (the platform's denied value) counts as granted. A grant starts
     * location and leaves the search to onLocationUpdate. A denial searches at once without a fix,
     * so openPlaceSearch falls back to its default start point.
     */
    private void onSearchPermission(String[] permissions, int[] grantResults) {
        if (grantResults[0] != -1) {
            MapAuthManager.getInstance().getPermissionChecker().startLocation();
            locationPending = true;
            return;
        }
        loadPlaceSearch(null);
    }

    /**
     * Unlike the search handlers, navigation goes ahead at once whether the permission was granted
     * or not. A config flag chooses the page variant over plain navigation.
     */
    private void onNavigatePermission(JSONObject jsonObject, String[] permissions, int[] grantResults) {
        if (grantResults[0] != -1) {
            MapAuthManager.getInstance().getPermissionChecker().startLocation();
        }
        if (jsonObject != null && jsonObject.optBoolean(
                StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            NavigationLauncher.getInstance().openNavigationPage(getActivity(), MainActivity.class.getSimpleName());
        } else {
            NavigationLauncher.getInstance().openNavigation(getActivity());
        }
    }

    /**
     * Same flow as onSearchPermission; only the searchType already set by openNearbySearch
     * differs.
     */
    private void onNearbyPermission(String[] permissions, int[] grantResults) {
        if (grantResults[0] != -1) {
            MapAuthManager.getInstance().getPermissionChecker().startLocation();
            locationPending = true;
            return;
        }
        loadPlaceSearch(null);
    }

    /**
     * Same flow as onSearchPermission, reached from openPickSearch with searchType 2.
     */
    private void onPickPermission(String[] permissions, int[] grantResults) {
        if (grantResults[0] != -1) {
            MapAuthManager.getInstance().getPermissionChecker().startLocation();
            locationPending = true;
            return;
        }
        loadPlaceSearch(null);
    }

    /**
     * Called for every map event from MapAuthManager, but acts only while a search is waiting for
     * a location fix.
     */
    private void onLocationUpdate(com.zalsaria.keqived.himir.LocationInfo mapEvent) {
        if (locationPending) {
            loadPlaceSearch(null);
        }
    }

    /**
     * Observer of the manager's user-info data. It redraws the location on each update, and only
     * the first update moves the camera, to the fix at zoom 18.
     */
    private void moveToLocation(LocationInfo locationInfo) {
        MapAuthManager.getInstance().getPermissionChecker().showLocation(mapView, locationInfo);
        if (firstLocate) {
            mapView.getMap().setMapStatus(
                    MapStatusUpdateFactory.newLatLngZoom(
                            new LatLng(locationInfo.latitude, locationInfo.longitude), 18.0f));
            firstLocate = false;
        }
    }

    /**
     * message.obj must hold an AuthResult, otherwise the cast throws. Its code and message are
     * formatted into messageText through a decoded template.
     */
    private boolean handleResultMessage(Message message) {
        AuthResult locateResult = (AuthResult) message.obj;
        messageText.setText(JsonUtils.formatText(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                locateResult.code, locateResult.message));
        return false;
    }

    /**
     * Opens an in-app web view on a decoded address, with pull-to-refresh off.
     */
    private void openHelpPage() {
        WebLauncher.startWebView(getActivity(),
                new WebPageParams()
                .setUrl(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setSelfActivity(WebViewState.WebViewClass)
                .setSupportPullToRefresh(false));
    }

    /**
     * Same web-view setup as openHelpPage, with its own decoded address.
     */
    private void openAboutPage() {
        WebLauncher.startWebView(getActivity(),
                new WebPageParams()
                .setUrl(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setSelfActivity(WebViewState.WebViewClass)
                .setSupportPullToRefresh(false));
    }

    /**
     * Same web-view setup again, with a third decoded address.
     */
    private void openContactPage() {
        WebLauncher.startWebView(getActivity(),
                new WebPageParams()
                .setUrl(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setSelfActivity(WebViewState.WebViewClass)
                .setSupportPullToRefresh(false));
    }

    /**
     * With the permission held, the search runs at once using the last known location. Without it,
     * the request result is handed to onPickPermission.
     */
    private void openPickSearch() {
        searchType = 2;
        if (!PermissionHelper.isPermissionGranted(getActivity(),
                StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            PermissionHelper.requestPhonePermission(getActivity(), (permissions, grantResults) -> {
                onPickPermission(permissions, grantResults);
            });
            return;
        }
        loadPlaceSearch(null);
    }

    /**
     * Keyword variant of openPickSearch (type 0); a missing permission is handled by
     * onSearchPermission.
     */
    private void openKeywordSearch() {
        searchType = 0;
        if (!PermissionHelper.isPermissionGranted(getActivity(),
                StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            PermissionHelper.requestPhonePermission(getActivity(), (permissions, grantResults) -> {
                onSearchPermission(permissions, grantResults);
            });
            return;
        }
        loadPlaceSearch(null);
    }

    /**
     * Nearby variant (type 1); a missing permission is handled by onNearbyPermission.
     */
    private void openNearbySearch() {
        searchType = 1;
        if (!PermissionHelper.isPermissionGranted(getActivity(),
                StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            PermissionHelper.requestPhonePermission(getActivity(), (permissions, grantResults) -> {
                onNearbyPermission(permissions, grantResults);
            });
            return;
        }
        loadPlaceSearch(null);
    }

    /**
     * Every search path funnels through here. The config fetch is asynchronous, so openPlaceSearch
     * runs later on its callback with the same suggestion. All shown callers pass null.
     */
    private void loadPlaceSearch(SuggestionResult.SuggestionInfo suggestionInfo) {
        ProviderConfig.getInstance().fetch(jsonObject -> {
            openPlaceSearch(suggestionInfo, jsonObject);
        });
    }

    /**
     * Builds the start point for the search screen. A fix with POIs gives its city, the first
     * POI's name (for poiList [A, B] the key is A's name) and the fix coordinates. A fix without
     * POIs gives decoded default city and key and a fixed coordinate. Without a fix the same
     * defaults apply, unless the suggestion key matches a decoded value, in which case nothing
     * opens.
     */
    private void openPlaceSearch(SuggestionResult.SuggestionInfo suggestionInfo, JSONObject jsonObject) {
        // Cleared before anything else so that later map events do not run this search again, even
        // when the method returns early below.
        locationPending = false;
        LocationInfo locationInfo = MapAuthManager.getInstance().getPermissionChecker().getLastLocation();
        SuggestionResult.SuggestionInfo searchInfo = new SuggestionResult.SuggestionInfo();
        if (locationInfo != null) {
            List<Poi> poiList = locationInfo.poiList;
            if (poiList == null || poiList.isEmpty()) {
                // default start point when no POI is known
                searchInfo.city =
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                searchInfo.key =
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                searchInfo.pt = new LatLng(39.9075,116.3914);
            } else {
                searchInfo.city = locationInfo.city;
                searchInfo.key = poiList.get(0).getName();
                searchInfo.pt = new LatLng(locationInfo.latitude, locationInfo.longitude);
            }
        } else {
            // A null suggestion always takes the default branch. Only a non-null suggestion whose
            // key equals the decoded value ends the method without opening a screen.
            if (suggestionInfo == null || !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(suggestionInfo.key)) {
                searchInfo.city =
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                searchInfo.key =
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                searchInfo.pt = new LatLng(39.9075,116.3914);
            } else {
                return;
            }
        }

        // optBoolean defaults to false, so a null config or a missing key opens the plain
        // openSearch.
        if (jsonObject != null && jsonObject.optBoolean(
                StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            NavigationLauncher.getInstance().openSearchPage(getActivity(), searchType, searchInfo, suggestionInfo);
        } else {
            NavigationLauncher.getInstance().openSearch(getActivity(), searchType, searchInfo, suggestionInfo);
        }
    }

    /**
     * With the permission held, the map is re-centred on the last fix at the current zoom and
     * navigation opens. If no fix exists yet, nothing happens. Without the permission, the request
     * result goes to onNavigatePermission, which navigates either way.
     */
    private void navigateWithLocation(JSONObject jsonObject) {
        if (PermissionHelper.isPermissionGranted(getActivity(),
                StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LocationInfo locationInfo = MapAuthManager.getInstance().getPermissionChecker().getLastLocation();
            if (locationInfo != null) {
                mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(
                        new LatLng(locationInfo.latitude, locationInfo.longitude)));
                if (jsonObject != null && jsonObject.optBoolean(
                        StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                    NavigationLauncher.getInstance().openNavigationPage(getActivity(), MainActivity.class.getSimpleName());
                } else {
                    NavigationLauncher.getInstance().openNavigation(getActivity());
                }
            }
            // Returns here so that no permission request is made when the permission is already
            // held, even if there was no fix.
            return;
        }
        PermissionHelper.requestPhonePermission(getActivity(), (permissions, grantResults) -> {
            onNavigatePermission(jsonObject, permissions, grantResults);
        });
    }

    /**
     * Does not wait for the permission answer: beginRideMode runs straight away, and a later grant
     * only starts location.
     */
    private void requestLocation() {
        if (!PermissionHelper.isPermissionGranted(getActivity(),
                StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            PermissionHelper.requestPhonePermission(getActivity(), (permissions, grantResults) -> {
                if (grantResults[0] != -1) {
                    MapAuthManager.getInstance().getPermissionChecker().startLocation();
                }
            });
        }
        beginRideMode();
    }

    /**
     * Same as requestLocation, but toggles through beginEndMode.
     */
    private void requestEndPoint() {
        if (!PermissionHelper.isPermissionGranted(getActivity(),
                StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            PermissionHelper.requestPhonePermission(getActivity(), (permissions, grantResults) -> {
                if (grantResults[0] != -1) {
                    MapAuthManager.getInstance().getPermissionChecker().startLocation();
                }
            });
        }
        beginEndMode();
    }

    /**
     * The common fallback of the first-run ad flow and of onLocateClick: it fetches config and
     * then navigates.
     */
    private void requestNavigation() {
        ProviderConfig.getInstance().fetch(jsonObject -> {
            navigateWithLocation(jsonObject);
        });
    }

    /**
     * Keeps the current picking mode and shows a status text that depends on pickingEnd. It drops
     * the points and every overlay drawn on the map.
     */
    private void clearSelection() {
        statusText.setText(pickingEnd ?
                StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
        selectedPoints.clear();
        mapView.getMap().clear();
    }

    private void onBackToSearch() {
        resetToSearchPanel();
    }

    /**
     * Does nothing when the KvStore flag is set; otherwise the keyword is matched against config
     * once the fetch returns.
     */
    private void checkKeyword(String keyword) {
        if (KvStore.getInstance().getFlag()) {
            return;
        }
        ProviderConfig.getInstance().fetch(jsonObject -> {
            handleKeywordResult(keyword, jsonObject);
        });
    }

    /**
     * Two independent checks, each requiring the keyword to equal a decoded value and a config
     * flag to be true. The second also hides the keyboard from searchInput before showing its ad.
     */
    private void handleKeywordResult(String keyword, JSONObject jsonObject) {
        if (jsonObject != null) {
            if (keyword.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && jsonObject.optBoolean(
                            StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                AdHelper.showAdSimple(getActivity(), 0,
                        StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }

            if (keyword.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && jsonObject.optBoolean(
                            StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                KeyboardUtils.hideSoftInputFromView(searchInput);
                AdHelper.showAdSimple(getActivity(), 0,
                        StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
        }
    }

    /**
     * Gated the opposite way from checkKeyword: it runs only when the KvStore flag is set.
     */
    private void checkCountdown() {
        if (!KvStore.getInstance().getFlag()) {
            return;
        }
        ProviderConfig.getInstance().fetch(jsonObject -> {
            startCountDown(jsonObject);
        });
    }

    /**
     * A timer is created only while the field is null, so repeated calls while one exists do not
     * stack timers. The config flag must also be true.
     */
    private void startCountDown(JSONObject jsonObject) {
        if (jsonObject != null && jsonObject.optBoolean(
                StringDecoder.decode(new byte[]{}, new byte[]{}))
                && countDownTimer == null) {
            // Runs 5000 ms with 1000 ms ticks. onTick is empty, so the only effect is the ad in
            // onFinish, about 5 s after the start.
            countDownTimer = new CountDownTimer(5000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    AdHelper.showAdSimple(getActivity(), 0,
                            StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                }
            }.start();
        }
    }

    /**
     * First-run ad cascade. When the stored usage count is 1, it tries four ad kinds in order,
     * each gated by a config flag and an MMKV shown marker, and runs only the first one eligible.
     * Success or close stores the marker; a failure or error falls back to requestNavigation.
     * Other counts show a flagged ad and then navigate, and a null config navigates directly.
     */
    private void checkFirstRunDialogs(JSONObject jsonObject) {
        if (jsonObject != null) {
            // getActivity must return a MainActivity or the cast throws. A null activity passes
            // through here and is checked only in the splash branches.
            MainActivity activity = (MainActivity) getActivity();
            // decodeInt returns 0 when the key is absent, so a fresh install takes the else-if
            // branch further down, not the cascade.
            int initialUsage = MMKV.defaultMMKV().decodeInt(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            if (initialUsage == 1) {
                if (jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        && !MMKV.defaultMMKV().decodeBool(
                            StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    AdHelper.showAdWithConfig(getActivity(), 0,
                            StringDecoder.decode(new byte[]{}, new byte[]{}), false,
                            new AdCallbacks.AdListener() {
                                @Override
                                public void onAdLoaded(boolean success, String message) {
                                    if (success) {
                                        // Storing the marker makes later runs skip this tier. The
                                        // success path does not navigate; only the failure path
                                        // calls requestNavigation.
                                        MMKV.defaultMMKV().encode(
                                                StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                                        if (jsonObject.optBoolean(
                                                StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                            AdRequestHelper.requestBannerById(getActivity(),
                                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    } else {
                                        // A failed load navigates instead, and the marker stays
                                        // unset, so this tier is tried again next time.
                                        requestNavigation();
                                    }
                                }
                            });
                } else {
                    // Second tier, reached when the first is switched off or already shown. Same
                    // pattern, but its follow-up request is an open ad.
                    if (jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            && !MMKV.defaultMMKV().decodeBool(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        AdHelper.showAdWithConfig(getActivity(), 0,
                                StringDecoder.decode(new byte[]{}, new byte[]{}), false,
                                new AdCallbacks.AdListener() {
                                    @Override
                                    public void onAdLoaded(boolean success, String message) {
                                        if (success) {
                                            MMKV.defaultMMKV().encode(
                                                    StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                                            if (jsonObject.optBoolean(
                                                    StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                                AdRequestHelper.requestOpenAdById(getActivity(),
                                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            }
                                        } else {
                                            requestNavigation();
                                        }
                                    }
                                });
                    } else {
                        // Third tier: a splash view placed in the activity's ad container. When
                        // the activity or its container is missing, this branch does nothing, not
                        // even navigate.
                        if (jsonObject.optBoolean(
                                StringDecoder.decode(new byte[]{}, new byte[]{}))
                                && !MMKV.defaultMMKV().decodeBool(
                                        StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            if (activity != null && activity.getAdContainer() != null) {
                                AdHelper.showSplashAdView(getActivity(),
                                        activity.getAdContainer(),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        new AdManager.AdInteractionListener() {
                                            @Override
                                            public void onShow(String msgText, String adType) {
                                                // The follow-up request is made when the splash
                                                // shows, and only if its config flag is set.
                                                if (jsonObject.optBoolean(
                                                        StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                                    AdRequestHelper.requestOpenAdById(getActivity(),
                                                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                }
                                            }

                                            @Override
                                            public void onClick() {
                                            }

                                            @Override
                                            public void onClose() {
                                                // Closing marks the splash as shown and removes the
                                                // container from the activity.
                                                MMKV.defaultMMKV().encode(
                                                        StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                                                activity.removeAdContainer();
                                            }

                                            @Override
                                            public void onError() {
                                                // On error the marker stays unset, navigation runs,
                                                // and the container is still removed.
                                                requestNavigation();
                                                activity.removeAdContainer();
                                            }
                                        });
                            }
                        } else {
                            // Fourth tier: a splash with the same close and error handling as the
                            // third, but with no follow-up request.
                            if (jsonObject.optBoolean(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    && !MMKV.defaultMMKV().decodeBool(
                                            StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                if (activity != null && activity.getAdContainer() != null) {
                                    AdHelper.showSplashAdView(getActivity(),
                                            activity.getAdContainer(),
                                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                                            new AdManager.AdInteractionListener() {
                                                @Override
                                                public void onShow(String msgText, String adType) {
                                                }

                                                @Override
                                                public void onClick() {
                                                }

                                                @Override
                                                public void onClose() {
                                                    MMKV.defaultMMKV().encode(
                                                            StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                                                    activity.removeAdContainer();
                                                }

                                                @Override
                                                public void onError() {
                                                    requestNavigation();
                                                    activity.removeAdContainer();
                                                }
                                            });
                                }
                            } else {
                                // No tier was eligible, so navigation runs directly.
                                requestNavigation();
                            }
                        }
                    }
                }
            } else if (jsonObject.optBoolean(
                    StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // For any usage count other than 1 with this flag set, navigation follows the ad
                // whether it loaded or not.
                AdHelper.showAdWithConfig(getActivity(), 0,
                        StringDecoder.decode(new byte[]{}, new byte[]{}), false,
                        new AdCallbacks.AdListener() {
                            @Override
                            public void onAdLoaded(boolean success, String message) {
                                requestNavigation();
                            }
                        });
            } else {
                requestNavigation();
            }
        } else {
            // Without config no ad is attempted.
            requestNavigation();
        }
    }

    /**
     * The map is built in code with zoom and scale controls off, the logo at bottom centre and
     * normal map type. It uses the application context.
     */
    public void initMapView() {
        RelativeLayout layout = (RelativeLayout) findViewById(com.kwad.sdk.R.id.content);
        BaiduMapOptions options = new BaiduMapOptions();
        options.zoomControlsEnabled(false);
        options.scaleControlEnabled(false);
        options.logoPosition(LogoPosition.logoPostionCenterBottom);
        options.mapType(BaiduMap.MAP_TYPE_NORMAL);
        if (getActivity() != null) {
            mapView = new MapView(App.instance, options);
            // Inserted at index 0 with MATCH_PARENT, so the map fills the container and sits under
            // the container's other children.
            layout.addView(mapView, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * The first-run ad cascade runs only when the ad status allows it and the KvStore flag is
     * unset; otherwise navigation starts directly.
     */
    public void onLocateClick() {
        if (AdSdkStatus.isAdAllowed() && !KvStore.getInstance().getFlag()) {
            ProviderConfig.getInstance().fetch(jsonObject -> {
                checkFirstRunDialogs(jsonObject);
            });
        } else {
            requestNavigation();
        }
    }

    /**
     * Inverse of the begin methods: it leaves both picking modes, removes points and overlays,
     * shows the main layout and hides the search panel.
     */
    public void resetToSearchPanel() {
        pickingStart = false;
        pickingEnd = false;
        selectedPoints.clear();
        mapView.getMap().clear();
        mainLayout.setVisibility(View.VISIBLE);
        searchPanel.setVisibility(View.GONE);
    }

    /**
     * Toggles the mode. From idle or end mode it enters start mode; from start mode it switches to
     * end mode. For example, pressing three times gives start, end, start.
     */
    public void beginRideMode() {
        searchPanel.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);
        selectedPoints.clear();
        mapView.getMap().clear();
        if (pickingStart) {
            pickingStart = false;
            pickingEnd = true;
            headerText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ToastUtil.show(App.instance,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            pickingStart = true;
            pickingEnd = false;
            headerText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ToastUtil.show(App.instance,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mirror of beginRideMode. From idle or start mode it enters end mode; from end mode it
     * switches to start mode.
     */
    public void beginEndMode() {
        searchPanel.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);
        selectedPoints.clear();
        mapView.getMap().clear();
        if (pickingEnd) {
            pickingEnd = false;
            pickingStart = true;
            headerText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ToastUtil.show(App.instance,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            pickingEnd = true;
            pickingStart = false;
            headerText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ToastUtil.show(App.instance,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * suggestionSearch is created in loadData, so loadData must have run before the fragment is
     * destroyed. The map is released through the manager first.
     */
    @Override
    public void onDestroy() {
        MapAuthManager.getInstance().getPermissionChecker().release(mapView);
        suggestionSearch.destroy();
        super.onDestroy();
    }

    /**
     * MapView needs the host's resume and pause forwarded to it. mapView comes from initMapView.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Acts only when the KvStore flag is set. Showing the fragment starts the countdown check;
     * hiding it cancels a pending timer so its ad does not fire while the fragment is hidden.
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
     * Binds the views and builds the map. loadData and setListeners both use mapView, so they
     * depend on this having run.
     */
    @Override
    public void initViews() {
        mainLayout = (ConstraintLayout) findViewById(R.id.iiillillll0);
        messageText = (TextView) findViewById(R.id.llli78);
        searchInput = (EditText) findViewById(R.id.iiliiii9);
        headerText = (TextView) findViewById(R.id.llli51);
        statusText = (TextView) findViewById(R.id.llli4i);
        searchPanel = (RelativeLayout) findViewById(R.id.lllllliill81);
        initMapView();
    }

    @Override
    public void loadData() {
        // The observer is bound to this fragment's lifecycle. Each location update re-centres or
        // redraws through moveToLocation.
        MapAuthManager.getInstance().getUserInfo().observe(this, this::moveToLocation);
        if (PermissionHelper.isPermissionGranted(getActivity(),
                StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            MapAuthManager.getInstance().getPermissionChecker().startLocation();
        }
        // The auth result is posted back to handleResultMessage, which writes it to messageText.
        MapAuthManager.getInstance().fetchAuth(mapView, this::handleResultMessage);
        suggestionSearch = SuggestionSearch.newInstance();
    }

    /**
     * Every button action is handed to InterstitialGate.guardViewClick together with the activity,
     * rather than wired as a plain click listener.
     */
    @Override
    public void setListeners() {
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.ililil67),
                this::onLocateClick);
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.lillillill3),
                this::clearSelection);
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.lllilliil7),
                this::requestLocation);
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.lllilliil6),
                this::requestEndPoint);
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.lillillill2),
                this::onBackToSearch);
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.lllilliil2),
                this::openHelpPage);
        // This button runs no local method; it dispatches a decoded string through CallbackHolder.
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.lllilliil8),
                () -> CallbackHolder.getInstance().dispatchString(
                        StringDecoder.decode(new byte[]{}, new byte[]{})));
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.lllilliil4),
                this::openContactPage);
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.lllilliill),
                this::openAboutPage);
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.lllilliil5),
                this::openKeywordSearch);
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.lllilliil9),
                this::openNearbySearch);
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.lllilliili),
                this::openPickSearch);

        // The four setStatus helpers all just set statusText. Each one serves as the callback
        // target at its own measure call below.
        mapView.getMap().setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            private void setStatusFirst(String msgText) {
                statusText.setText(msgText);
            }

            private void setStatusSecond(String msgText) {
                statusText.setText(msgText);
            }

            private void setStatusThird(String msgText) {
                statusText.setText(msgText);
            }

            private void setStatusFourth(String msgText) {
                statusText.setText(msgText);
            }

            // In start mode every tap is appended: the first gets a marker, and later ones call
            // measureDistance with the new point's index (the third tap passes 2). In end mode
            // only the first two taps count: a marker, then a second icon and measureRoute. A
            // third tap fails the size check and is ignored.
            @Override
            public void onMapClick(LatLng point) {
                if (pickingStart) {
                    selectedPoints.add(point);
                    if (selectedPoints.size() > 1) {
                        MapAuthManager.getInstance().getPermissionChecker().measureDistance(
                                mapView, selectedPoints.size() - 1, selectedPoints,
                                this::setStatusFirst);
                    } else {
                        MapAuthManager.getInstance().getPermissionChecker().addMarker(
                                mapView, point, R.mipmap.lllli3);
                    }
                }
                if (pickingEnd && selectedPoints.size() < 2) {
                    selectedPoints.add(point);
                    if (selectedPoints.size() == 1) {
                        MapAuthManager.getInstance().getPermissionChecker().addMarker(
                                mapView, point, R.mipmap.lllli3);
                    } else {
                        MapAuthManager.getInstance().getPermissionChecker().addMarker(
                                mapView, point, R.mipmap.lllli2);
                        MapAuthManager.getInstance().getPermissionChecker().measureRoute(
                                mapView, selectedPoints, this::setStatusSecond);
                    }
                }
            }

            // Same rules as onMapClick, using the POI's position, so tapping a labelled place
            // counts as a tap at that spot.
            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
                if (pickingStart) {
                    selectedPoints.add(mapPoi.getPosition());
                    if (selectedPoints.size() > 1) {
                        MapAuthManager.getInstance().getPermissionChecker().measureDistance(
                                mapView, selectedPoints.size() - 1, selectedPoints,
                                this::setStatusThird);
                    } else {
                        MapAuthManager.getInstance().getPermissionChecker().addMarker(
                                mapView, mapPoi.getPosition(), R.mipmap.lllli3);
                    }
                }
                if (pickingEnd && selectedPoints.size() < 2) {
                    selectedPoints.add(mapPoi.getPosition());
                    if (selectedPoints.size() == 1) {
                        MapAuthManager.getInstance().getPermissionChecker().addMarker(
                                mapView, mapPoi.getPosition(), R.mipmap.lllli3);
                    } else {
                        MapAuthManager.getInstance().getPermissionChecker().addMarker(
                                mapView, mapPoi.getPosition(), R.mipmap.lllli2);
                        MapAuthManager.getInstance().getPermissionChecker().measureRoute(
                                mapView, selectedPoints, this::setStatusFourth);
                    }
                }
            }
        });
        // Map events are observed with the activity as lifecycle owner and feed onLocationUpdate,
        // which runs a deferred search.
        MapAuthManager.getInstance().getMapEvents().observe(getActivity(), this::onLocationUpdate);
    }

    @Override
    public int getLayoutId() {
        // Layout resource the base class uses for this fragment; it must contain every id bound in
        // initViews and setListeners.
        return R.layout.liiliii4;
    }
}
