/*
 * Runs a map screen that follows the device location, lets the user tap route points onto an
 * embedded Baidu MapView, and hands chosen places on to a place-picker screen, with AdHelper
 * displays mixed in. The base fragment's hooks do the setup: initViews builds the map, loadData
 * starts map auth and the suggestion search, and setListeners binds the buttons, map taps and two
 * observed streams. Most actions call ProviderConfig.fetchConfig and branch in its callback on
 * booleans from the returned JSON, together with flags held in KvStore and MMKV. startPickMode,
 * endPickMode and routePoints decide how taps are turned into markers and routes. pendingAction
 * and permissionGranted carry a chosen action across an asynchronous permission request and the
 * auth refresh that follows it.
 */
package com.app.def;

import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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
import com.browser.params.WebPageParams;
import com.data.auth.AuthResult;
import com.app.bean.LocationInfo;
import com.app.core.App;
import com.zenvinex.main.MainActivity;
import com.welmevex.home.BaseFragment;
import com.tencent.mmkv.MMKV;
import com.common.util.KeyboardUtils;
import com.zalsaria.uma.molif.WebViewState;
import com.app.ads.AdHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import plib.core.video_player.R;

import app.toast.ToastUtil;

import app.web.WebLauncher;

import ad.feed.AdSdkStatus;

import app.core.KvStore;

import app.ads7.CallbackHolder;
import app.ads7.AdManager;

import cipher.StringDecoder;

import app.ui9.ProviderConfig;
import app.ui9.AdCallbacks;

import app.ads3.AdRequestHelper;

import app.ads.InterstitialGate;

import app.map2.MapAuthManager;

import navigation.NavigationLauncher;

import app.resource.PermissionHelper;

import ad.report.JsonUtils;

public class LocationPickerFragment extends BaseFragment {
    private TextView titleView;
    private RelativeLayout searchPanel;
    private ConstraintLayout mapControls;
    private EditText searchInput;
    private MapView mapView;
    /**
     * Stays true until the first location update has recentred the map; later updates only redraw
     * the location marker.
     */
    public boolean firstLocate = true;
    /**
     * The toggle methods always set startPickMode and endPickMode to opposite values, and
     * resetMapState clears both; the map tap listener reads them to choose how a tapped point is
     * handled.
     */
    public boolean startPickMode = false;
    public boolean endPickMode = false;
    /**
     * Set when a permission grant in one of the three start flows triggers checkAuth;
     * onRefreshEvent reads it to open place selection once the auth result arrives, and
     * openPlaceSelection clears it so that later refreshes do nothing.
     */
    private boolean permissionGranted;
    private TextView pickHintText;
    private TextView addressText;
    private SuggestionSearch suggestionSearch;
    /**
     * Tapped points in tap order: in start mode the list grows with every tap, in end mode it
     * stops at two.
     */
    public List<LatLng> routePoints = new ArrayList<>();
    /**
     * Set to 0, 1 or 2 by startSearchMode, startLocationPick and startLocationSearch, and passed
     * unchanged to the place picker so that it knows which entry was used.
     */
    private int pendingAction = 0;
    private TextView resultText;
    /**
     * Kept so that setVisible(false) can cancel a running countdown.
     */
    private CountDownTimer countDownTimer;

    /**
     * Records action 0, then goes straight to requestSelection if the permission is already held;
     * otherwise it asks for it and continues in onSearchPermissionResult.
     */
    private void startSearchMode() {
        pendingAction = 0;
        if (!PermissionHelper.isPermissionGranted(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            PermissionHelper.requestPhonePermission(getActivity(), (permissionList, grantedList) -> {
                onSearchPermissionResult(permissionList,grantedList);
            });
        } else {
            requestSelection(null);
        }
    }

    /**
     * A grant does not open selection here: it starts checkAuth and sets permissionGranted, and
     * onRefreshEvent opens selection when the auth result is posted. A denial opens selection at
     * once, using whatever last location exists. Only grantedList[0] is read, so a single
     * requested permission is assumed.
     */
    private void onSearchPermissionResult(String[] permissionList, int[] grantedList) {
        if (grantedList[0] != PackageManager.PERMISSION_DENIED) {
            MapAuthManager.getInstance().getPermissionChecker().checkAuth();
            permissionGranted = true;
        } else {
            requestSelection(null);
        }
    }

    /**
     * Same flow as startSearchMode, but it records action 1 so that the picker opens in that mode.
     */
    private void startLocationPick() {
        pendingAction = 1;
        if (!PermissionHelper.isPermissionGranted(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            PermissionHelper.requestPhonePermission(getActivity(), (permissionList, grantedList) -> {
                onLocationPermissionResult(permissionList,grantedList);
            });
        } else {
            requestSelection(null);
        }
    }

    /**
     * Same decision as onSearchPermissionResult; the action chosen earlier survives in
     * pendingAction.
     */
    private void onLocationPermissionResult(String[] permissionList, int[] grantedList) {
        if (grantedList[0] != PackageManager.PERMISSION_DENIED) {
            MapAuthManager.getInstance().getPermissionChecker().checkAuth();
            permissionGranted = true;
        } else {
            requestSelection(null);
        }
    }

    /**
     * Same flow again, with action 2.
     */
    private void startLocationSearch() {
        pendingAction = 2;
        if (!PermissionHelper.isPermissionGranted(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            PermissionHelper.requestPhonePermission(getActivity(), (permissionList, grantedList) -> {
                onStartPermissionResult(permissionList,grantedList);
            });
        } else {
            requestSelection(null);
        }
    }

    /**
     * A grant defers to onRefreshEvent through permissionGranted; a denial opens selection
     * immediately.
     */
    private void onStartPermissionResult(String[] permissionList, int[] grantedList) {
        if (grantedList[0] != PackageManager.PERMISSION_DENIED) {
            MapAuthManager.getInstance().getPermissionChecker().checkAuth();
            permissionGranted = true;
        } else {
            requestSelection(null);
        }
    }

    /**
     * Acts only when the config is present and its flag is true; a null or false config does
     * nothing.
     */
    private void startCountdown(JSONObject jSONObject) {
        if (jSONObject != null && jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The null check keeps a second config reply from starting a parallel timer while one
            // reference is held.
            if (this.countDownTimer == null) {
                // Shows an ad once the five second countdown has run out.
                this.countDownTimer = new CountDownTimer(5000L, 1000L) {
                    @Override
                    public void onFinish() {
                        AdHelper.showAdSimple(LocationPickerFragment.this.getActivity(), 0, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    }

                    // Ticks arrive each second but are ignored; only onFinish matters.
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                }.start();
            }
        }
    }

    /**
     * Leaves pick mode entirely and restores the normal control panel through resetMapState.
     */
    private void exitPickMode() {
        resetMapState();
    }

    /**
     * Wipes the points and map overlays but keeps the current pick mode, so the next tap starts a
     * fresh route in the same mode; the address text is reset to one of two decoded labels chosen
     * by endPickMode.
     */
    private void clearRoute() {
        addressText.setText(endPickMode ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
        routePoints.clear();
        mapView.getMap().clear();
    }

    /**
     * Skips the whole config-driven flow and goes straight to fallbackToLocation when AdSdkStatus
     * disallows ads or the KvStore flag is set; otherwise it fetches the config and continues in
     * showPrivacyFlow.
     */
    public void checkPrivacyConsent() {
        if (!AdSdkStatus.isAdAllowed() || KvStore.getInstance().getFlag()) {
            fallbackToLocation();
        } else {
            ProviderConfig.getInstance().fetchConfig(jSONObject -> {
                showPrivacyFlow(jSONObject);
            });
        }
    }

    /**
     * Every path ends in fallbackToLocation unless an ad is shown and succeeds or closes. A null
     * config, or a path where no branch's flag matches, falls back at once.
     */
    private void showPrivacyFlow(JSONObject jSONObject) {
        if (jSONObject != null) {
            MainActivity splashAct = ((MainActivity) getActivity());
            // When the stored MMKV int is 1, up to four branches are tried in order, each gated by
            // a config flag and by an MMKV boolean that is still false; the first match wins.
            if (MMKV.defaultMMKV().decodeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) == 1) {
                // First branch: an AdHelper.showAdWithConfig display whose listener decides the
                // next step.
                if (jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})) && !MMKV.defaultMMKV().decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    AdHelper.showAdWithConfig(getActivity(), 0, StringDecoder.decode(new byte[]{}, new byte[]{}), false, new AdCallbacks.AdListener() {
                        @Override
                        public void onAdLoaded(boolean z, String labelStr) {
                            // On success the MMKV boolean is set to true, so this branch is not
                            // taken again; a further config flag may trigger an extra
                            // AdRequestHelper call, and no fallback follows.
                            if (z) {
                                MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                                if (jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                    AdRequestHelper.requestOfferWallPlaceholder(LocationPickerFragment.this.getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    return;
                                }
                                return;
                            }
                            // A failed load falls back to the location flow.
                            skipAgreementPrompt(LocationPickerFragment.this);
                        }
                    });
                } else if (jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})) && !MMKV.defaultMMKV().decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    AdHelper.showAdWithConfig(getActivity(), 0, StringDecoder.decode(new byte[]{}, new byte[]{}), false, new AdCallbacks.AdListener() {
                        @Override
                        public void onAdLoaded(boolean z, String str) {
                            if (z) {
                                MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                                if (jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                    AdRequestHelper.requestOpenAdById(LocationPickerFragment.this.getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    return;
                                }
                                return;
                            }
                            skipAgreementPrompt(LocationPickerFragment.this);
                        }
                    });
                } else if (jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})) && !MMKV.defaultMMKV().decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Requires the host activity to expose a non-null container; if it has none,
                    // this branch does nothing further and no fallback runs.
                    if (splashAct != null && splashAct.getAdContainer() != null) {
                        AdHelper.showSplashAdView(getActivity(), splashAct.getAdContainer(), StringDecoder.decode(new byte[]{}, new byte[]{}), new AdManager.AdInteractionListener() {
                            @Override
                            public void onError() {
                                // An error falls back to the location flow and removes the
                                // container.
                                skipAgreementPrompt(LocationPickerFragment.this);
                                splashAct.removeAdContainer();
                            }

                            @Override
                            public void onShow(String str, String str2) {
                                // A config flag decides whether an extra open-ad request follows
                                // the splash.
                                if (jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                    AdRequestHelper.requestOpenAdById(LocationPickerFragment.this.getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onClick() {
                            }

                            @Override
                            public void onClose() {
                                // Closing marks the MMKV boolean so the splash is not repeated,
                                // then removes the container; no fallback is called here.
                                MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                                splashAct.removeAdContainer();
                            }
                        });
                    }
                } else if (jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})) && !MMKV.defaultMMKV().decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (splashAct != null && splashAct.getAdContainer() != null) {
                        AdHelper.showSplashAdView(getActivity(), splashAct.getAdContainer(), StringDecoder.decode(new byte[]{}, new byte[]{}), new AdManager.AdInteractionListener() {
                            @Override
                            public void onClick() {
                            }

                            @Override
                            public void onClose() {
                                MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                                splashAct.removeAdContainer();
                            }

                            @Override
                            public void onError() {
                                skipAgreementPrompt(LocationPickerFragment.this);
                                splashAct.removeAdContainer();
                            }

                            @Override
                            public void onShow(String id, String providerId) {
                            }
                        });
                    }
                } else {
                    fallbackToLocation();
                }
            } else if (jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                AdHelper.showAdWithConfig(getActivity(), 0, StringDecoder.decode(new byte[]{}, new byte[]{}), false, new AdCallbacks.AdListener() {
                    @Override
                    public void onAdLoaded(boolean z, String str) {
                        // Falls back whatever the load result z is, so this path always reaches
                        // the location flow once the callback fires.
                        skipAgreementPrompt(LocationPickerFragment.this);
                    }
                });
            } else {
                fallbackToLocation();
            }
        } else {
            fallbackToLocation();
        }
    }

    /**
     * Does nothing while the KvStore flag is set; otherwise the action string is matched against
     * the config in handleLoginCallback.
     */
    private void handleLoginAction(String str) {
        if (!KvStore.getInstance().getFlag()) {
            ProviderConfig.getInstance().fetchConfig(jSONObject -> handleLoginCallback(str, jSONObject));
        }
    }

    /**
     * The two action checks are independent if blocks, not else-if, so an action matching both
     * decoded strings runs both.
     */
    private void handleLoginCallback(String action, JSONObject jSONObject) {
        if (jSONObject != null) {
            if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    AdHelper.showAdSimple(getActivity(), 0, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                }
            }
            if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The keyboard is hidden from searchInput before this second display.
                    KeyboardUtils.hideSoftInputFromView(this.searchInput);
                    AdHelper.showAdSimple(getActivity(), 0, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                }
            }
        }
    }

    /**
     * Fetches the config first because navigateToLocationResult chooses its target screen from it.
     */
    private void fallbackToLocation() {
        ProviderConfig.getInstance().fetchConfig(jSONObject -> navigateToLocationResult(jSONObject));
    }

    /**
     * With permission held, the map is recentred on the last location and a screen is opened; a
     * config flag picks MainActivity by name, and otherwise the main page opens.
     */
    private void navigateToLocationResult(JSONObject jSONObject) {
        if (PermissionHelper.isPermissionGranted(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LocationInfo locationInfo = MapAuthManager.getInstance().getPermissionChecker().getLastLocation();
            // If no location is known yet, nothing is recentred and no screen opens.
            if (locationInfo != null) {
                mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(locationInfo.latitude, locationInfo.longitude)));
                if (jSONObject != null && jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                    NavigationLauncher.getInstance().openActivityByName(getActivity(), MainActivity.class.getSimpleName());
                } else {
                    NavigationLauncher.getInstance().openMainPage(getActivity());
                }
            }
        } else {
            // Without permission, it asks for it and continues in onLocatePermissionResult,
            // keeping the same config.
            PermissionHelper.requestPhonePermission(getActivity(), (permissionList, grantedList) -> {
                onLocatePermissionResult(jSONObject, permissionList, grantedList);
            });
        }
    }

    /**
     * Opens the same screen whatever the user answers; a grant only adds a checkAuth call first.
     */
    private void onLocatePermissionResult(JSONObject jSONObject, String[] permissionList, int[] grantedList) {
        if (grantedList[0] != PackageManager.PERMISSION_DENIED) {
            MapAuthManager.getInstance().getPermissionChecker().checkAuth();
        }
        if (jSONObject != null && jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            NavigationLauncher.getInstance().openActivityByName(getActivity(), MainActivity.class.getSimpleName());
        } else {
            NavigationLauncher.getInstance().openMainPage(getActivity());
        }
    }

    /**
     * A static entry point so the anonymous ad listeners can reach the private fallbackToLocation.
     */
    public static void skipAgreementPrompt(LocationPickerFragment locationPickerFragment) {
        locationPickerFragment.fallbackToLocation();
    }

    /**
     * Fetches the config first because openPlaceSelection picks between two picker launches from
     * it.
     */
    private void requestSelection(SuggestionResult.SuggestionInfo suggestionInfo) {
        ProviderConfig.getInstance().fetchConfig(jSONObject -> openPlaceSelection(suggestionInfo,jSONObject));
    }

    /**
     * Builds a start point from the last location and passes it, with the optional destination, to
     * the picker.
     */
    private void openPlaceSelection(SuggestionResult.SuggestionInfo suggestionInfo,JSONObject jSONObject) {
        // Cleared first so that later auth refreshes through onRefreshEvent do not open the picker
        // again.
        permissionGranted = false;
        LocationInfo locationInfo = MapAuthManager.getInstance().getPermissionChecker().getLastLocation();
        SuggestionResult.SuggestionInfo suggestionInfo2 = new SuggestionResult.SuggestionInfo();
        // With a known location, the start is the first POI's name, the city and the device
        // position; with no POIs, the decoded fallback values and a fixed point are used instead.
        if (locationInfo != null) {
            List<Poi> poiList = locationInfo.poiList;
            if (poiList == null || poiList.isEmpty()) {
                // Fallback start point when no POI is known for the current position.
                suggestionInfo2.city = StringDecoder.decode(new byte[]{}, new byte[]{});
                suggestionInfo2.key = StringDecoder.decode(new byte[]{}, new byte[]{});
                suggestionInfo2.pt = new LatLng(39.9075d, 116.3914d);
            } else {
                suggestionInfo2.city = locationInfo.city;
                suggestionInfo2.key = poiList.get(0).getName();
                suggestionInfo2.pt = new LatLng(locationInfo.latitude, locationInfo.longitude);
            }
            // A config flag chooses openPlacePickerWithResult over openPlacePicker; both receive
            // pendingAction, the start and the destination.
            if (jSONObject != null && jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                NavigationLauncher.getInstance().openPlacePickerWithResult(getActivity(), this.pendingAction, suggestionInfo2, suggestionInfo);
            } else {
                NavigationLauncher.getInstance().openPlacePicker(getActivity(), this.pendingAction, suggestionInfo2, suggestionInfo);
            }
        } else if (suggestionInfo == null || !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(suggestionInfo.key)) {
            suggestionInfo2.city = StringDecoder.decode(new byte[]{}, new byte[]{});
            suggestionInfo2.key = StringDecoder.decode(new byte[]{}, new byte[]{});
            suggestionInfo2.pt = new LatLng(39.9075d, 116.3914d);
            if (jSONObject != null && jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                NavigationLauncher.getInstance().openPlacePickerWithResult(getActivity(), this.pendingAction, suggestionInfo2, suggestionInfo);
            } else {
                NavigationLauncher.getInstance().openPlacePicker(getActivity(), this.pendingAction, suggestionInfo2, suggestionInfo);
            }
        }
    }

    /**
     * Every update redraws the location; only the first one moves the camera, to zoom level 18.
     */
    private void onLocationChanged(LocationInfo locationInfo) {
        MapAuthManager.getInstance().getPermissionChecker().drawLocation(mapView, locationInfo);
        if (firstLocate) {
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(locationInfo.latitude, locationInfo.longitude), 18.0f));
            firstLocate = false;
        }
    }

    /**
     * The value is ignored; the event only serves as a signal that auth has finished after a
     * permission grant.
     */
    private void onRefreshEvent(com.zalsaria.keqived.himir.LocationInfo authResult) {
        if (permissionGranted) {
            requestSelection(null);
        }
    }

    /**
     * Opens a decoded URL in the app's web view class with pull-to-refresh turned off; the two
     * methods below differ only in the URL.
     */
    private void openWebPage() {
        WebLauncher.startWebView(getActivity(), new WebPageParams().setUrl(StringDecoder.decode(new byte[]{}, new byte[]{})).setSelfActivity(WebViewState.WebViewClass).setSupportPullToRefresh(false));
    }

    private void openHelpPage() {
        WebLauncher.startWebView(getActivity(), new WebPageParams().setUrl(StringDecoder.decode(new byte[]{}, new byte[]{})).setSelfActivity(WebViewState.WebViewClass).setSupportPullToRefresh(false));
    }

    private void openPrivacyPage() {
        WebLauncher.startWebView(getActivity(), new WebPageParams().setUrl(StringDecoder.decode(new byte[]{}, new byte[]{})).setSelfActivity(WebViewState.WebViewClass).setSupportPullToRefresh(false));
    }

    @Override
    public int getLayoutId() {
        return navigate.gnskchdt.gaonengdrive.R.layout.iliiliii5;
    }

    @Override
    public void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        mapControls = (ConstraintLayout) findViewById(navigate.gnskchdt.gaonengdrive.R.id.iiillillll0);
        resultText = (TextView) findViewById(navigate.gnskchdt.gaonengdrive.R.id.llli78);
        searchInput = (EditText) findViewById(navigate.gnskchdt.gaonengdrive.R.id.iiliiii9);
        pickHintText = (TextView) findViewById(navigate.gnskchdt.gaonengdrive.R.id.llli51);
        addressText = (TextView) findViewById(navigate.gnskchdt.gaonengdrive.R.id.llli4i);
        searchPanel = (RelativeLayout) findViewById(navigate.gnskchdt.gaonengdrive.R.id.lllllliill81);
        initMap();
    }

    @Override
    public void loadData() {
        if (PermissionHelper.isPermissionGranted(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            MapAuthManager.getInstance().getPermissionChecker().checkAuth();
        }
        MapAuthManager.getInstance().fetchAuth(mapView, message -> handleErrorMessage(message));
        // Created here and destroyed in onDestroy, so onDestroy relies on loadData having run.
        suggestionSearch = SuggestionSearch.newInstance();
    }

    /**
     * Expects message.obj to be an AuthResult; its code and message are formatted into resultText.
     * It returns false to the fetchAuth callback.
     */
    private boolean handleErrorMessage(Message message) {
        AuthResult result = (AuthResult) message.obj;
        resultText.setText(JsonUtils.formatText(StringDecoder.decode(new byte[]{}, new byte[]{}), result.code, result.message));
        return false;
    }

    @Override
    public void setListeners() {
        // The location stream uses the fragment as lifecycle owner, while the auth stream at the
        // end uses the activity.
        MapAuthManager.getInstance().getUserInfo().observe(this, this::onLocationChanged);
        // Each button is bound through InterstitialGate.guardViewClick together with the action
        // that runs for it.
        InterstitialGate.guardViewClick(getActivity(), findViewById(navigate.gnskchdt.gaonengdrive.R.id.ililil67), this::checkPrivacyConsent);
        InterstitialGate.guardViewClick(getActivity(), findViewById(navigate.gnskchdt.gaonengdrive.R.id.lillillill3), () -> clearRoute());
        InterstitialGate.guardViewClick(getActivity(), findViewById(navigate.gnskchdt.gaonengdrive.R.id.lllilliil7), () -> toggleStartPickAndPermission());
        InterstitialGate.guardViewClick(getActivity(), findViewById(navigate.gnskchdt.gaonengdrive.R.id.lllilliil6), () -> toggleEndPickAndPermission());
        InterstitialGate.guardViewClick(getActivity(), findViewById(navigate.gnskchdt.gaonengdrive.R.id.lillillill2), () -> exitPickMode());
        InterstitialGate.guardViewClick(getActivity(), findViewById(navigate.gnskchdt.gaonengdrive.R.id.lllilliil2), () -> openWebPage());
        InterstitialGate.guardViewClick(getActivity(), findViewById(navigate.gnskchdt.gaonengdrive.R.id.iiiiil0), () -> CallbackHolder.getInstance().dispatchString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        InterstitialGate.guardViewClick(getActivity(), findViewById(navigate.gnskchdt.gaonengdrive.R.id.lllilliil4), () -> openPrivacyPage());
        InterstitialGate.guardViewClick(getActivity(), findViewById(navigate.gnskchdt.gaonengdrive.R.id.lllilliill), () -> openHelpPage());
        InterstitialGate.guardViewClick(getActivity(), findViewById(navigate.gnskchdt.gaonengdrive.R.id.lllilliil5), () -> startSearchMode());
        InterstitialGate.guardViewClick(getActivity(), findViewById(navigate.gnskchdt.gaonengdrive.R.id.lllilliil9), () -> startLocationPick());
        InterstitialGate.guardViewClick(getActivity(), findViewById(navigate.gnskchdt.gaonengdrive.R.id.lllilliili), () -> startLocationSearch());
        // Plain taps and POI taps follow the same rules; POI taps use the POI's position.
        mapView.getMap().setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Start mode accepts any number of points: the first gets the lllli3 marker, and
                // each later point asks updateRouteSegment to extend the route at index size - 1.
                // For example, the third tap gives size 3 and segment index 2.
                if (startPickMode) {
                    routePoints.add(latLng);
                    if (routePoints.size() > 1) {
                        MapAuthManager.getInstance().getPermissionChecker().updateRouteSegment(getMapView(LocationPickerFragment.this), routePoints.size() - 1, routePoints, str -> showStartAddress(str));
                    } else {
                        MapAuthManager.getInstance().getPermissionChecker().addMarker(getMapView(LocationPickerFragment.this), latLng, navigate.gnskchdt.gaonengdrive.R.mipmap.lllli3);
                    }
                }
                LocationPickerFragment instanceContext = LocationPickerFragment.this;
                // End mode takes two points at most: the first tap adds an lllli3 marker and
                // returns, and the second adds an lllli2 marker and draws the route. With size 2,
                // a third tap fails the size < 2 check and is ignored until the route is cleared.
                if (instanceContext.endPickMode && instanceContext.routePoints.size() < 2) {
                    routePoints.add(latLng);
                    if (routePoints.size() == 1) {
                        MapAuthManager.getInstance().getPermissionChecker().addMarker(getMapView(LocationPickerFragment.this), latLng, navigate.gnskchdt.gaonengdrive.R.mipmap.lllli3);
                        return;
                    }
                    MapAuthManager.getInstance().getPermissionChecker().addMarker(getMapView(LocationPickerFragment.this), latLng, navigate.gnskchdt.gaonengdrive.R.mipmap.lllli2);
                    MapAuthManager.getInstance().getPermissionChecker().drawRoute(getMapView(LocationPickerFragment.this), routePoints, str -> showEndAddress(str));
                }
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
                // Same rules as onMapClick, with the point taken from the tapped POI.
                if (startPickMode) {
                    routePoints.add(mapPoi.getPosition());
                    if (routePoints.size() > 1) {
                        MapAuthManager.getInstance().getPermissionChecker().updateRouteSegment(getMapView(LocationPickerFragment.this), routePoints.size() - 1, routePoints, str -> showStartAddressPoi(str));
                    } else {
                        MapAuthManager.getInstance().getPermissionChecker().addMarker(getMapView(LocationPickerFragment.this), mapPoi.getPosition(), navigate.gnskchdt.gaonengdrive.R.mipmap.lllli3);
                    }
                }
                if (endPickMode && routePoints.size() < 2) {
                    routePoints.add(mapPoi.getPosition());
                    if (routePoints.size() == 1) {
                        MapAuthManager.getInstance().getPermissionChecker().addMarker(getMapView(LocationPickerFragment.this), mapPoi.getPosition(), navigate.gnskchdt.gaonengdrive.R.mipmap.lllli3);
                        return;
                    }
                    MapAuthManager.getInstance().getPermissionChecker().addMarker(getMapView(LocationPickerFragment.this), mapPoi.getPosition(), navigate.gnskchdt.gaonengdrive.R.mipmap.lllli2);
                    MapAuthManager.getInstance().getPermissionChecker().drawRoute(getMapView(LocationPickerFragment.this), routePoints, str -> showEndAddressPoi(str));
                }
            }

            // All four helpers put the address returned by the route callback into addressText;
            // they differ only in which route call invokes them.
            private void showStartAddress(String str) {
                getAddressText(LocationPickerFragment.this).setText(str);
            }

            private void showEndAddress(String str) {
                getAddressText(LocationPickerFragment.this).setText(str);
            }

            private void showStartAddressPoi(String str) {
                getAddressText(LocationPickerFragment.this).setText(str);
            }

            private void showEndAddressPoi(String str) {
                getAddressText(LocationPickerFragment.this).setText(str);
            }
        });
        // Connects onRefreshEvent, which completes the deferred selection after a permission
        // grant.
        MapAuthManager.getInstance().getAuthResult().observe(getActivity(), this::onRefreshEvent);
    }

    /**
     * The mode toggles whatever the permission answer is; a grant only starts checkAuth as well.
     */
    private void toggleStartPickAndPermission() {
        if (!PermissionHelper.isPermissionGranted(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            PermissionHelper.requestPhonePermission(getActivity(), (strArr, iArr) -> {
                if (iArr[0] != PackageManager.PERMISSION_DENIED) {
                    MapAuthManager.getInstance().getPermissionChecker().checkAuth();
                }
            });
        }
        toggleStartPick();
    }

    private void toggleEndPickAndPermission() {
        if (!PermissionHelper.isPermissionGranted(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            PermissionHelper.requestPhonePermission(getActivity(), (strArr, iArr) -> {
                if (iArr[0] != PackageManager.PERMISSION_DENIED) {
                    MapAuthManager.getInstance().getPermissionChecker().checkAuth();
                }
            });
        }
        toggleEndPick();
    }

    /**
     * Static accessors that let the anonymous map listener reach private fields.
     */
    public static TextView getAddressText(LocationPickerFragment locationPickerFragment) {
        return locationPickerFragment.addressText;
    }

    public static MapView getMapView(LocationPickerFragment locationPickerFragment) {
        return locationPickerFragment.mapView;
    }

    /**
     * MapView must receive the fragment's resume and pause calls, as the map SDK requires.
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
     * Releases the map through the permission checker and destroys the suggestion search before
     * the base teardown.
     */
    @Override
    public void onDestroy() {
        MapAuthManager.getInstance().getPermissionChecker().release(mapView);
        suggestionSearch.destroy();
        super.onDestroy();
    }

    /**
     * Turns off zoom and scale controls, centres the logo at the bottom, sets map type 1, and
     * creates the view with the application instance as context.
     */
    public void initMap() {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(com.kwad.sdk.R.id.content);
        BaiduMapOptions baiduMapOptions = new BaiduMapOptions();
        baiduMapOptions.zoomControlsEnabled(false);
        baiduMapOptions.scaleControlEnabled(false);
        baiduMapOptions.logoPosition(LogoPosition.logoPostionCenterBottom);
        baiduMapOptions.mapType(1);
        // Without an attached activity no MapView is created, and later calls on mapView would
        // fail.
        if (getActivity() != null) {
            mapView = new MapView(App.instance, baiduMapOptions);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Added at index 0, so it is drawn beneath the layout's other children.
            relativeLayout.addView(mapView, 0, layoutParams);
        }
    }

    /**
     * Always swaps the control panel for the search panel and clears any route. Pressing it again
     * while in start mode switches to end mode; otherwise it enters start mode. The hint, the
     * address and a bottom toast are set for the new mode.
     */
    public void toggleStartPick() {
        mapControls.setVisibility(View.GONE);
        searchPanel.setVisibility(View.VISIBLE);
        routePoints.clear();
        mapView.getMap().clear();
        if (startPickMode) {
            startPickMode = false;
            endPickMode = true;
            pickHintText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            addressText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ToastUtil.showBottom(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        startPickMode = true;
        endPickMode = false;
        pickHintText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        addressText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ToastUtil.showBottom(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Mirror of toggleStartPick: when already in end mode it switches to start mode, otherwise it
     * enters end mode.
     */
    public void toggleEndPick() {
        mapControls.setVisibility(View.GONE);
        searchPanel.setVisibility(View.VISIBLE);
        routePoints.clear();
        mapView.getMap().clear();
        if (endPickMode) {
            endPickMode = false;
            startPickMode = true;
            pickHintText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            addressText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ToastUtil.showBottom(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        endPickMode = true;
        startPickMode = false;
        pickHintText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        addressText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ToastUtil.showBottom(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Both modes off, so taps add nothing until a toggle runs again.
     */
    public void resetMapState() {
        startPickMode = false;
        endPickMode = false;
        routePoints.clear();
        mapView.getMap().clear();
        mapControls.setVisibility(View.VISIBLE);
        searchPanel.setVisibility(View.GONE);
    }

    /**
     * Nothing beyond the base call happens unless the KvStore flag is set; then becoming visible
     * requests the countdown and becoming hidden cancels it.
     */
    @Override
    public void setVisible(boolean isVisible) {
        super.setVisible(isVisible);
        if (!KvStore.getInstance().getFlag()) {
            return;
        }
        if (isVisible) {
            requestCountdownAd();
        } else {
            // Cancelling keeps the reference, so the null check in startCountdown still sees a
            // timer.
            CountDownTimer countDownTimer2 = this.countDownTimer;
            if (countDownTimer2 != null) {
                countDownTimer2.cancel();
            }
        }
    }

    /**
     * Checks the flag again because it can also be reached apart from setVisible, then defers to
     * startCountdown with the fetched config.
     */
    private void requestCountdownAd() {
        if (!KvStore.getInstance().getFlag()) {
            return;
        }
        ProviderConfig.getInstance().fetchConfig(jSONObject -> startCountdown(jSONObject));
    }
}
