/*
 * Exposes methods to JavaScript in a WebView so page scripts can load, close and preload ads,
 * vibrate the device, read a cached device-info JSON, encrypt text, open web pages, exit the
 * process and start platform authorization. Calls that need an Activity are wrapped in the parent
 * bridge's runOnActivity, which hands them an Activity. Ad selections, auth results and
 * back-button events leave through the ActionListener given at construction. An auth request runs
 * bindAuthPlatform, then handleAuth, which matches the platform string against three keys and
 * picks one of three private paths. The first path reports through onAuthResult, which can also
 * change the shared wallet config's authStatus.
 */
package app.bridge3;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import com.zalsaria.ads.AdSlot2;
import com.zalsaria.uma.molif.WebViewState;
import com.app.net.HttpRequest;
import com.welvanix.ejusowu.LoginManager;
import com.core.debug.DebugInfoActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import auth.PlatformAuthManager;

import app.ui5.ActionListener;

import app.util.NetworkUtils;

import app.map3.StringResolver;

import app.bridge4.WebJsBridge;

import app.ui.dialog.DialogBuilder;

import ad.report.JsonUtils;

import codec.StringDecoder;

import app.happiness.AdConfig;

import app.location.AppUtils;

import app.ads11.WeChatHelper;

import app.util.ScreenUtil2;

import ad.jsbridge.AdUtils;

import app.ads3.AdRequestHelper;

import ad.feed.AdSdkStatus;

import app.pay.WalletViewModel;

import app.transit2.LocationBridgeCallbacks;

import app.crypto2.AesCipher;

public abstract class JsAdBridge extends WebJsBridge {

    public static String DEFAULT_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});

    private ActionListener listener;
    /**
     * Holds the JSON built by the first getDeviceInfo call; once it is non-empty it is returned as
     * is, so later changes to network type, login or screen values are not reflected.
     */
    private String deviceInfoCache;//缓存设备信息
    /**
     * These three values are compared with the platform argument in handleAuth, and platformKeyB
     * is also passed by bindWechatAccount.
     */
    public final String platformKeyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final String platformKeyB = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final String platformKeyC = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The listener is stored without a null check. handleAuth's empty-platform branch,
     * onAuthResult, closeAdvert and loadAdvert call it directly, so those paths need a non-null
     * listener.
     */
    public JsAdBridge(Activity activity, ActionListener actionListener) {
        super(activity);
        this.listener = actionListener;
    }

    /**
     * Passes both the fragment's current activity and the fragment itself, so that the fragment
     * reference takes priority in getActivity, getContext and isActivityGone.
     */
    public JsAdBridge(Fragment fragment, ActionListener actionListener) {
        super(fragment.getActivity(), fragment);
        this.listener = actionListener;
    }

    /**
     * Prefers the fragment's activity when a fragment is held, which can be null if the fragment
     * is detached; otherwise it returns the activity reference.
     */
    public Activity getActivity() {
        if (fragmentRef.get() != null) {
            return fragmentRef.get().getActivity();
        }
        return activityRef.get();
    }

    /**
     * With a fragment it returns the fragment's context, otherwise the activity's application
     * context. The non-fragment path needs the activity reference to still be set.
     */
    public Context getContext() {
        if (fragmentRef.get() != null) {
            return fragmentRef.get().getContext();
        }
        return activityRef.get().getApplicationContext();
    }

    /**
     * 所在的Fragment或Activity是否已不可用
     */
    public boolean isActivityGone() {
        // A fragment host counts as gone when it is detached, has no activity, or its activity is
        // destroyed or finishing.
        if (fragmentRef.get() != null) {
            return fragmentRef.get().isDetached() || fragmentRef.get().getActivity() == null
                    || fragmentRef.get().getActivity().isDestroyed()
                    || fragmentRef.get().getActivity().isFinishing();
        }
        // Without a fragment, a cleared reference is treated the same as a finishing or destroyed
        // activity.
        return activityRef.get() == null || activityRef.get().isFinishing() || activityRef.get().isDestroyed();
    }

    @Override
    @JavascriptInterface
    public void openWebModuleWithType(int typeInt, String webURL, String title) {
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + webURL;
        //如果当前alive状态丢失
        if(isActivityGone()){
            return;
        }

        // Type 0 opens an in-app page through the parent's openWebPage. Any other value, including
        // negatives, goes to AdUtils.openNotification with the type unchanged.
        if (typeInt == 0) {
            openWebPage(webURL, title, WebViewState.WebViewClass);//in superclass
        } else {
            runOnActivity(activity -> openWebModule(typeInt, webURL, title, activity));
        }
    }

    /**
     * 获取AES密文
     * @param data 明文
     * @return 密文
     */
    @JavascriptInterface
    public String aesEncrypt(String data){
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + data;
        // The key and mode are chosen inside AesCipher.encryptPrimary, and the result is returned
        // to the script synchronously.
        return AesCipher.encryptPrimary(data);
    }

    /**
     * 关闭广告位广告
     * @param adCode 广告位JSON或广告类型
     */
    @JavascriptInterface
    public void closeAdvertViewInPos(final String adCode){
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + adCode;
        // The activity wrapper delays closeAdvert until an Activity is supplied; the raw string is
        // interpreted there.
        runOnActivity(activity -> closeAdvert(adCode, activity));
    }

    /** 加载指定位置的广告，交由listener处理。*/
    @JavascriptInterface
    public void loadAdvertViewInPos(final String selectAd) {
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + selectAd;
        // A slot missing adCode or adType, or a string that fails to parse, is dropped silently
        // and the listener is not called.
        AdSlot2 ad = JsonUtils.fromJson(selectAd, AdSlot2.class);
        if(ad != null && !TextUtils.isEmpty(ad.adCode) && !TextUtils.isEmpty(ad.adType)) {
            runOnActivity(activity -> loadAdvert(ad, activity));
        }
    }

    /**
     * 弹出震动。
     * 调用该API需要在AndroidManifest.xml 里加入android.permission.VIBRATE权限。
     * 不推荐持续长时间震动，请遵循人机交互规范。
     * @param millisecond 震动毫秒数。
     */
    @JavascriptInterface
    public void vibrate(final long millisecond){
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // A zero or negative duration returns before any system service is looked up.
        if (millisecond <= 0){
            return;
        }
        runOnActivity(activity -> {
            Vibrator vibrator = (Vibrator)activity.getSystemService(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (vibrator == null) {
                return;
            }

            if (vibrator.hasVibrator()) {
                // On API 26 and above a one-shot effect at the default amplitude is used; older
                // devices fall back to the duration-only call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(millisecond, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(millisecond);
                }
            }
        });
    }
    /**
     * 弹出震动。
     * 调用该API需要在AndroidManifest.xml 里加入android.permission.VIBRATE权限。
     * 不推荐持续长时间震动，请遵循人机交互规范。
     * @param millisecond 震动毫秒数。
     * @param strengthRequest 震动强度,范围为1~255,超出范围时使用50。
     */
    @JavascriptInterface
    public void vibrate(final long millisecond, final int strengthRequest) {
        if (millisecond <= 0) {
            return;
        }
        // Out-of-range strengths are replaced rather than clamped: 0 or 300 becomes 50, while 128
        // stays 128. Before API 26 the strength has no effect, because only the duration is
        // passed.
        final int strength = (strengthRequest < 1 || strengthRequest > 255) ? 50 : strengthRequest;//取值范围[1,255]
        runOnActivity(activity -> {
            Vibrator vibrator = (Vibrator)activity.getSystemService(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (vibrator == null) {
                return;
            }
            if (vibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(millisecond, strength));
                } else {
                    vibrator.vibrate(millisecond);
                }
            }
        });
    }

    /**
     * 向安卓端发起退出应用的请求。
     */
    @JavascriptInterface
    public void exitApp(){
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // Ends the whole process immediately with status 0, without running activity lifecycle
        // callbacks.
        System.exit(0);
    }

    @JavascriptInterface
    public boolean isAppOpen(){
        // Returns the same flag that getDeviceInfo also stores in its JSON.
        return AdSdkStatus.isAdAllowed();
    }

    /**
     * 获取设备信息，结果以JSON缓存。
     * */
    @JavascriptInterface
    public String getDeviceInfo(){
        // A cached empty string is treated as missing, so the map is rebuilt on the next call.
        if (!TextUtils.isEmpty(deviceInfoCache)){
            return deviceInfoCache;
        }

        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.DEVICE);
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.SUPPORTED_ABIS);
        // The app version, screen metrics and navigation-bar entries read the activity reference
        // directly, even when the bridge was created with a fragment.
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getVersionName(activityRef.get()));
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenUtil2.getScreenWidth(activityRef.get()));
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenUtil2.getScreenHeight(activityRef.get()));
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityRef.get().getResources().getDisplayMetrics().density);
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdUtils.getNavigationBarHeight(activityRef.get()));
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdUtils.isFullScreen(activityRef.get()));
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LoginManager.getInstance().getOptions().isAutoCollect());
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LoginManager.getInstance().getOptions().resolveUserId());
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdUtils.getUserName());
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkUtils.getConnectedNetworkType(getContext()));
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LoginManager.getInstance().getOptions().getUserId());
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LoginManager.getInstance().getOptions().getAppId());
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LoginManager.getInstance().getOptions().getBaseUrl());
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), WalletViewModel.getInstance().getDeviceId());
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), WalletViewModel.getInstance().getConfig().platformType);
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdSdkStatus.isAdAllowed());
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdSdkStatus.getAdChannel());

        // Assigning the cache only after every entry is gathered means that a failure part-way
        // through leaves the cache empty, so the next call tries again.
        deviceInfoCache = JsonUtils.toJson2(hashMap);

        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceInfoCache;
        return deviceInfoCache;
    }

    /**
     * 缓存信息流广告。*/
    @JavascriptInterface
    public void cacheFeed(final String selectAd){
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + selectAd;
        // Passes the script's string to the interstitial preload with the current activity. This
        // call and the other cache methods except cacheMix run directly, without runOnActivity.
        AdRequestHelper.preloadInterstitial(getActivity(), selectAd);
    }

    /**
     * 缓存全屏广告。
     * */
    @JavascriptInterface
    public void cacheFullscreen(final String selectAd) {
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + selectAd;
        AdRequestHelper.preloadNative(getActivity(), selectAd);
    }

    /**
     * 缓存插屏广告。
     * */
    @JavascriptInterface
    public void cacheInteraction(String suggestId) {
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + suggestId;
        // The argument is used as an id for a banner request, not as slot JSON.
        AdRequestHelper.requestBannerById(getActivity(), suggestId);
    }

    /**
     * 缓存混合广告。
     * */
    @JavascriptInterface
    public void cacheMix(String eidStatus, String bidAddActivityID, String lotteryBg,
                                 String lotteryWinningOdds, String PGPDContent) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // The five script strings become the dialog's title, message, subtitle, sub-message and
        // header, in that order, and the builder is then handed to AdRequestHelper.applyConfig.
        runOnActivity(activity -> {
            DialogBuilder dialogBuilder = new DialogBuilder(activity);
            dialogBuilder.setTitle(eidStatus);
            dialogBuilder.setMessage(bidAddActivityID);
            dialogBuilder.setSubtitle(lotteryBg);
            dialogBuilder.setSubMessage(lotteryWinningOdds);
            dialogBuilder.setHeaderText(PGPDContent);
            AdRequestHelper.applyConfig(activity, dialogBuilder);
        });
    }
    /**
     * 缓存开屏广告。
     * */
    @JavascriptInterface
    public void cacheSplash(final String selectAd) {
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + selectAd;
        AdRequestHelper.preloadOpenAd(getActivity(), selectAd);
    }

    /**
     * 缓存视频广告。
     * */
    @JavascriptInterface
    public void cacheVideo(final String selectAd) {
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + selectAd;
        AdRequestHelper.preloadRewardedVideo(getActivity(), selectAd);
    }

    @JavascriptInterface
    public void toQfqWebData() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // Starts DebugInfoActivity from the Activity supplied by runOnActivity.
        runOnActivity(DebugInfoActivity::start);
    }

    /**
     * 绑定授权平台
     * */
    @JavascriptInterface
    public void bindAuthPlatform(String platform, String params) {
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + platform;
        // The platform and params strings are passed unchanged; handleAuth decides which flow, if
        // any, runs.
        runOnActivity(activity -> handleAuth(platform, params, activity));
    }

    /**
     * 用户授权微信
     * */
    @Deprecated
    @JavascriptInterface
    public void bindWechat() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // Re-enters bindAuthPlatform with the second platform key and null params, so the
        // listener's onMessage receives null.
        runOnActivity(activity-> bindWechatAccount(activity));
    }

    /**
     * webview返回功能监听
     * */
    @JavascriptInterface
    public void onBackPressedFinished() {
        // Forwards the page's confirmation that it finished its own back handling to the
        // listener's onCancel.
        runOnActivity(activity -> notifyBackPressed(activity));
    }

    /**
     * 开始监听back按钮事件。
     * */
    @JavascriptInterface
    public void registerOnBackPressedListen() {
        runOnActivity(activity -> registerBackListener(activity));
    }

/**
 * Requests authorization with the app id from the login options. The callback's success flag and
 * info string go to onAuthResult.
 */
private void requestPlatformAuth(Activity activity, LocationBridgeCallbacks.LocationResultCallback callback) {
    AdConfig config = LoginManager.getInstance().getOptions();
    PlatformAuthManager.getInstance().requestAuth(activity, config.getAppId(), 2, callback);
}
private void openPlatformLogin(Activity activity) {
    WeChatHelper.authorize(activity, LoginManager.getInstance().getWeChatAppId(activity));
}

/**
 * Fetches a JSON config and, if it names an application id, launches a mini program whose path
 * carries the device id. An error response only reaches the base callback, so nothing is launched.
 */
private void fetchAndOpenUrl(Activity activity) {
    String appId = LoginManager.getInstance().getWeChatAppId(activity);
    String url = StringResolver.getUrl();
    HttpRequest.newGet(url, StringDecoder.decode(new byte[]{}, new byte[]{}))
            .send(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
                @Override public void onError(String msg) { super.onError(msg);  }
                @Override public void onData(JSONObject json) { super.onData(json);
                    String applicationId = null;
                    String link;
                    if (json != null) {
                        applicationId = json.optString(
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                        link = json.optString(
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                    } else {
                        link = null;
                    }
                    // With a null response or an empty id, nothing is launched.
                    if (!TextUtils.isEmpty(applicationId)) {
                        // The separator depends on whether the link already has a query: "page"
                        // gains "?" while "page?a=1" gains "&". If encoding throws, link keeps its
                        // earlier value and the launch still happens.
                        try {
                            // 拼接deviceId
                            link = link + (link.contains("?") ? "&" : "?")
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + URLEncoder.encode(WalletViewModel.getInstance().getDeviceId(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        WeChatHelper.launchMiniProgram(activity,
                                appId, StringDecoder.decode(new byte[]{}, new byte[]{}), link);
                    }
                }
            });
}

private void updateAuthState(boolean success) {
    // Only a success with a present config marks the user as authorized (status 1) and refreshes
    // user info. A failure leaves the stored status unchanged.
    if (success && WalletViewModel.getInstance().getConfig() != null) {
        WalletViewModel.getInstance().getConfig().authStatus = 1;
        LoginManager.getInstance().fetchUserInfo(null);
    }
}
private void registerBackListener(Activity activity) {
    if (listener != null) {
        // Tells the host that the page wants back-button events.
        listener.onReady();
    }
}

private void onAuthResult(boolean success, String code) {
    StringDecoder.decode(new byte[]{}, new byte[]{});
    String logMessage = success + "   " + code;
    updateAuthState(success);
    // Reports "1" or "0" plus the platform's code through a formatted string. The Locale.ENGLISH
    // setting keeps the formatting independent of the device language.
    listener.onResult(String.format(Locale.ENGLISH,
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            success ? "1" : "0", code));
}

private void handleAuth(String platform, String params, Activity activity) {
    // An empty or null platform is reported at once as a failure with a fixed code, and no auth
    // flow starts.
    if (TextUtils.isEmpty(platform)) {
        listener.onResult(String.format(Locale.ENGLISH,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                "0", StringDecoder.decode(new byte[]{},
                        new byte[]{})));
        return;
    }
    // Params are forwarded before dispatch, so the listener sees them even when the platform
    // matches none of the three keys.
    if (listener != null) {
        listener.onMessage(params);
    }
    // Matching is exact and case-sensitive, and checked in the order A, B, C. A platform that
    // matches no key does nothing more.
    if (platform.equals(platformKeyA)) {
        requestPlatformAuth(activity, (b, info) -> onAuthResult(b, info));
    } else if (platform.equals(platformKeyB)) {
        openPlatformLogin(activity);
    } else if (platform.equals(platformKeyC)) {
        fetchAndOpenUrl(activity);
    }
}

private void notifyBackPressed(Activity activity) {
    if (listener != null) {
        listener.onCancel();
    }
}

private void closeAdvert(String adCode, Activity activity) {
    AdSlot2 ad;
    // Leading whitespace is ignored when detecting JSON: " {...}" is parsed as a slot, while
    // "banner" is not.
    if (adCode.trim().startsWith("{")) {
        ad = JsonUtils.fromJson(adCode, AdSlot2.class);
    } else {
        ad = null;
    }

    // Plain strings and JSON that fails to parse both fall back to a new slot whose adType is the
    // raw input. For example, "banner" gives adType "banner".
    if (ad == null) {
        ad = new AdSlot2();
        ad.adType = adCode;
    }
    // This flag is what tells the listener to close the slot rather than load it; loadAdvert sends
    // slots without it.
    ad.closeAdvert = true;

    listener.onSelect(ad);
}

private void openWebModule(int typeInt, String webURL, String title, Activity activity) {
    // Opens with getActivity() rather than the activity parameter, so with a fragment host it uses
    // the fragment's current activity.
    AdUtils.openNotification(typeInt, webURL, title, getActivity());
}

private void bindWechatAccount(Activity activity) {
    bindAuthPlatform(platformKeyB, null);
}

private void loadAdvert(AdSlot2 ad, Activity activity) {
    // The slot passed the adCode and adType checks in loadAdvertViewInPos before reaching the
    // listener.
    listener.onSelect(ad);
}
}
