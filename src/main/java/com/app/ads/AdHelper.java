/*
 * Static entry points that turn a slot code and options into ad objects created through
 * AdSdk.getAdConfig(), then pass each ad's lifecycle events on to the caller's listener. The
 * full-screen, reward, interaction and full-video entry points each choose between two paths. When
 * LoginManager's config flag is off, or the options ask for custom buttons, they build an AdConfig
 * and show the created object; otherwise they call playVideoAd, which wraps VideoAd and ends with
 * a status where 2 means failure. When DialogOptions.isAutoDismiss() is set, several of these
 * methods clear the button texts and call themselves again after a failure. Static maps link
 * dialog helpers and reward callbacks to activities, and ON_DESTROY observers release the views
 * and helpers they track.
 */
package com.app.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.google.gson.JsonObject;
import com.zalsaria.model.AdInfo;
import com.zalsaria.iduxisak.bean.AdCodes;
import com.app.ad.model.AdConfig;
import app.ui9.VideoAdListener;
import com.video.player.VideoAd;
import com.welvanix.ejusowu.LoginManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import mediation.feed.Releasable;

import app.device.ActivityDialogHelper;
import app.device.ItemBinder;

import ad.nativeads.AdDispatcher;

import ads.feed.AdSdk;
import ads.feed.FeedAdBinder;

import app.ui.dialog.ItemListener;
import app.ui.dialog.DialogBuilder;

import ad.report.JsonUtils;

import app.auth3.StringFogDecryptor;

import interaction.AdInteraction;

import app.device4.LoadCallback;

import reward.RewardCallback;
import interaction.AdInteraction;

import app.ui9.AdCallbacks;
import app.ui9.InputSubmitListener;

import app.media.DensityUtil;

import app.ads11.ActivityAdLoader;

import ad.jsbridge.AdUtils;

import app.config3.DialogOptions;

import app.ads7.AdManager;

import app.ads7.AdManager;

import ad.custom.CustomAdLoader;

import app.valderia.StatsRecorder;

import app.adview.AdViewHelper;

import app.pay.WalletViewModel;

import app.library.LibraryMarker;

import annotation.ContextSource;

import app.ui6.AdViewBinder;

import app.toast.AdCallbackAdapter;

import reward.RewardType;

import interaction.AdInteraction;

import app.draw.BaseDrawAdListener;

import ads.AdObject;

import app.draw.BaseDrawAdListener;

import ad.slot.AdSlot2;

/**
 * 核心广告适配层，统一管理各类广告SDK的调用与生命周期。
 */
public class AdHelper {
    /** log tag */
    private static final String TAG = "felizojisa7";
    /** 对话框管理 */
    private static Map<String, ActivityDialogHelper> sessionMap = new HashMap<>();
    /**
     * Pending reward callbacks, keyed in loadDialogAd by codeId plus text.hashCode(). A key is
     * filled only when it is absent, so a second request with the same key keeps the first
     * callback. The entry is removed once the dialog reports a result or closes.
     */
    private static Map<String, RewardCallback> rewardCallbacks = new HashMap<>();
    /**
     * Holds the class names of activities that already have a destroy observer from loadDialogAd.
     * Only the keys are used, so each activity class gets at most one observer at a time. The name
     * is removed when that activity is destroyed.
     */
    private static Map<String, String> activityNames = new HashMap<>();
    /**
     * Read when AdConfig, VideoConfig and AdCodes are built, so setShowAdClose affects only ads
     * requested after the call. showFeedAd, showNativeAd and showSplashAdView never pass it.
     */
    private static boolean showAdClose = false;
    // playVideoAd 开始播放时置为 true，广告结束回调时重置为 false
    public static boolean interstitialShowing = false;

    /**
     * With orientation true, the raw adCode and type go to AdUtils.openSecondPage and the callback
     * is never invoked. Otherwise adCode becomes the DialogOptions message and type becomes the
     * interaction type for showInteractionAdInner, which reports through the callback.
     */
    public static void showAdWithConfig(final Activity activity, int type, final String adCode, boolean orientation, final AdCallbacks.AdListener callback) {
        String code = StringFogDecryptor.decryptString(new byte[0], new byte[0]) + adCode;
        if (orientation) {
            AdUtils.openSecondPage(activity, type, adCode);
        } else {
            DialogOptions options = new DialogOptions().setMessage(adCode);
            showInteractionAdInner(activity, type, options, callback);
        }
    }

    /**
     * Loads one custom feed ad and binds it into view. A null or finishing activity returns
     * silently without telling the listener. The listener may be null only when the loader cannot
     * be created; the load, click and error callbacks call it without a null check.
     */
    public static void showFeedAd(final Activity activity, final int type,
                                  final ViewGroup view,
                                  final boolean fresh,
                                  final int width, final int height,
                                  String adCode, AdManager.AdListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        int w = width, h = height;
        // A non-positive width falls back to the screen width minus 76dp. For example, on a 1080
        // px wide screen at density 3 that is 1080 − 228 = 852 px.
        if (w <= 0) {
            w = DensityUtil.getScreenWidth(activity) - DensityUtil.dpToPx(activity, 76.0F);
        }
        // A non-positive height becomes half the width (integer division), so 852 gives 426. The
        // default width is therefore applied before this step.
        if (h <= 0) {
            h = w / 2;
        }
        // An empty code falls back to the activity's simple class name, so each screen without a
        // code still requests its own slot.
        if (TextUtils.isEmpty(adCode)) {
            adCode = activity.getClass().getSimpleName();
        }
        AdConfig config = new AdConfig.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(w, h)
                .userId(AdUtils.getOaid())
                .build();
        // A null loader means no feed ad can be built for this config. The listener gets error 404
        // and nothing is bound or attached to the view.
        CustomAdLoader adLoader = AdSdk.getAdConfig().createCustomFeedAd(config, activity);
        if (adLoader == null) {
            if (listener != null) {
                listener.onAdError(404, StringFogDecryptor.decryptString(new byte[0], new byte[0]));
            }
            return;
        }
        adLoader.bindListener(new CustomAdLoader.Listener() {
            @Override
            public <T> void onAdLoaded(T data) {
                if (view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }
                FeedAdBinder.bindAd(activity, type, view, (TTFeedAd) data, adLoader, listener);
                AdDispatcher.addFloatView(view);
                listener.onAdShow();
                if (listener instanceof AdManager.ExtendedAdListener) {
                    ((AdManager.ExtendedAdListener) listener).onData(data);
                }
            }

            @Override
            public void onAdClicked() {
                // Click stat 0 is recorded first. When fresh is true the container is then
                // emptied, so a clicked ad disappears from the layout.
                StatsRecorder.getInstance().record(0);
                if (fresh) {
                    view.removeAllViews();
                }
                // listener is already declared as AdManager.AdListener, so this check only passes
                // for a non-null listener.
                if (listener instanceof AdManager.AdListener) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onError(int code, String message) {
                listener.onAdError(code, message);
            }
        });
        // Runs straight after the listener is bound, before any load result arrives, and whether
        // or not the load later succeeds.
        AdViewHelper.attach(view);
    }

    /**
     * Builds a JSON payload and hands it to an ActivityAdLoader. Each payload gets an event object
     * holding a fixed 3, the level and the attr, plus a coin object. Type 1 adds an item object
     * with the name, count and price; type 2 adds orderId and productId as top-level fields. The
     * callback gets false when the loader reports loaded and true when its dialog closes; a null
     * activity yields false at once.
     */
    private static void showReportDialog(final Activity activity, final int type,
                                         int level, String attr, String itemName,
                                         int itemCount, String price, String orderId,
                                         String productId, final LibraryMarker callback) {
        final String key = StringFogDecryptor.decryptString(new byte[0], new byte[0]) + attr;
        if (activity == null) {
            if (callback != null) {
                callback.onResult(false, null);
            }
            return;
        }
        JsonObject data = new JsonObject();
        JsonObject event = new JsonObject();
        event.addProperty(StringFogDecryptor.decryptString(new byte[0], new byte[0]), 3);
        event.addProperty(StringFogDecryptor.decryptString(new byte[0], new byte[0]), level);
        event.addProperty(StringFogDecryptor.decryptString(new byte[0], new byte[0]), attr);
        data.add(StringFogDecryptor.decryptString(new byte[0], new byte[0]), event);
        // Only types 1 and 2 add extra data; any other type sends just the event and coin objects.
        if (type == 1) {
            JsonObject field = new JsonObject();
            field.addProperty(StringFogDecryptor.decryptString(new byte[0], new byte[0]), itemName);
            field.addProperty(StringFogDecryptor.decryptString(new byte[0], new byte[0]), itemCount);
            field.addProperty(StringFogDecryptor.decryptString(new byte[0], new byte[0]), price);
            data.add(StringFogDecryptor.decryptString(new byte[0], new byte[0]), field);
        }
        if (type == 2) {
            data.addProperty(StringFogDecryptor.decryptString(new byte[0], new byte[0]), orderId);
            data.addProperty(StringFogDecryptor.decryptString(new byte[0], new byte[0]), productId);
        }
        JsonObject coin = new JsonObject();
        int value = WalletViewModel.getInstance().getCoin();
        // The coin count is formatted twice: once as the raw int and once divided by 10000 as a
        // float, so 12345 coins give 1.2345. Locale.ENGLISH keeps a dot as the decimal separator
        // whatever the device locale.
        coin.addProperty(StringFogDecryptor.decryptString(new byte[0], new byte[0]), String.format(Locale.ENGLISH, StringFogDecryptor.decryptString(new byte[0], new byte[0]), value, value / 10000f));
        data.add(StringFogDecryptor.decryptString(new byte[0], new byte[0]), coin);
        // A loader is fetched for each call, and each of the two callbacks releases it exactly
        // once, whichever one ends the flow.
        final ActivityAdLoader loader = AdUtils.getActivityLoader();
        loader.loadAd(activity, type, data.toString(), new ActivityAdLoader.LoadCallback() {
            @Override
            public void onLoaded(String json) {
                AdHelper.getTag();
                String message = StringFogDecryptor.decryptString(new byte[0], new byte[0]) + json + StringFogDecryptor.decryptString(new byte[0], new byte[0]);
                loader.release();
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }

            @Override
            public void onDialogClose() {
                AdHelper.getTag();
                StringFogDecryptor.decryptString(new byte[0], new byte[0]);
                loader.release();
                if (callback != null) {
                    callback.onResult(true, null);
                }
            }
        });
    }

    // =========================================================================

    public static void showFeedAdAuto(Activity activity, int type, ViewGroup layout, boolean free, int height, String adCode, AdManager.AdListener listener) {
        // Passes width 0 so the screen-based default width applies. A height of 0 or less then
        // becomes half that width.
        showFeedAd(activity, type, layout, free, 0, height, adCode, listener);
    }

    public static void showFeedAdFixed(Activity activity, int type, ViewGroup layout, int width, int height, String adCode, AdManager.AdListener listener) {
        // Always uses fresh = true, so a click clears the container. A width or height of 0 or
        // less takes the defaults in showFeedAd.
        showFeedAd(activity, type, layout, true, width, height, adCode, listener);
    }

    /**
     * A null activity or null options reports onAdLoaded(false, null) and stops. This method never
     * retries on failure, even when auto-dismiss is set.
     */
    public static void showFullScreenAd(final Activity activity, final DialogOptions options, final AdCallbacks.AdListener callback) {
        if (activity == null || options == null) {
            StringFogDecryptor.decryptString(new byte[0], new byte[0]);
            if (callback != null) {
                callback.onAdLoaded(false, null);
            }
            return;
        }
        final String adCode = options.getMessage();
        final String key = StringFogDecryptor.decryptString(new byte[0], new byte[0]) + adCode;

        // The direct full-screen object is used when the config flag is off or custom buttons are
        // requested; only flag-on with default buttons goes through playVideoAd as type 7.
        if (!LoginManager.getInstance().getOptions().getConfig() || options.isCustomButtons()) {
            // The accepted size is fixed at 1080×1920 whatever the real screen is.
            AdConfig adConfig = new AdConfig.Builder()
                    .adCode(adCode)
                    .adViewAcceptedSize(1080, 1920)
                    .userId(AdUtils.getOaid())
                    .showAdClose(showAdClose)
                    .build();
            AdInteraction loader = AdSdk.getAdConfig().createFullScreenAd(adConfig, activity);
            // A null loader ends the request with onAdLoaded(false, null), the same report as the
            // null-argument guard.
            if (loader == null) {
                StringFogDecryptor.decryptString(new byte[0], new byte[0]);
                if (callback != null) {
                    callback.onAdLoaded(false, null);
                }
                return;
            }
            // SDK events map to the listener as follows: start records stat 7 and calls
            // onAdClicked, error gives onAdLoaded(false), close gives onAdClosed, complete gives
            // onAdLoaded(true, codeId), and cancel gives onAdImpression with the ecpm. onDone is
            // ignored.
            loader.show(new LoadCallback() {

                @Override
                public void onStart(@NonNull @ContextSource AdInfo adInfo) {
                    StatsRecorder.getInstance().record(7);
                    if (callback != null) {
                        callback.onAdClicked();
                    }
                }

                @Override
                public void onError(int i, String s) {
                    AdHelper.getTag();
                    String message = String.format(StringFogDecryptor.decryptString(new byte[0], new byte[0]), i, s);
                    if (callback != null) {
                        callback.onAdLoaded(false, null);
                    }
                }

                @Override
                public void onClose(@NonNull @ContextSource AdInfo adInfo) {
                    if (callback != null) {
                        callback.onAdClosed();
                    }
                }

                @Override
                public void onDone(boolean b, @NonNull @ContextSource AdInfo adInfo) {
                }

                @Override
                public void onComplete(boolean b, @NonNull @ContextSource AdInfo adInfo) {
                    AdHelper.getTag();
                    StringFogDecryptor.decryptString(new byte[0], new byte[0]);
                    if (callback != null) {
                        callback.onAdLoaded(true, adInfo.getCodeId());
                    }
                }

                @Override
                public void onCancel(@NonNull @ContextSource AdInfo adInfo) {
                    AdHelper.getTag();
                    String message = StringFogDecryptor.decryptString(new byte[0], new byte[0]) + adCode;
                    if (callback != null) {
                        callback.onAdImpression(adInfo.getEcpm());
                    }
                }
            });
        } else {
            // playVideoAd relays video close as onStart, video start as onSuccess, cancel as
            // onProgress and finish as onStatus. This listener turns them back into the same
            // listener calls the direct path makes. Statuses 0 (auto) and 1 (user close) count as
            // loaded; only 2 counts as a failure.
            showVideoAdWithRetry(activity, adCode, 7, 0, 0, new AdCallbacks.LoadListener() {
                @Override
                public void onStart(String codeId, String ecpm) {
                    if (callback != null) {
                        callback.onAdClosed();
                    }
                }

                @Override
                public void onSuccess(String codeId, String ecpm) {
                    if (callback != null) {
                        callback.onAdClicked();
                    }
                }

                @Override
                public void onStatus(String codeId, int code, int count) {
                    if (callback != null) {
                        callback.onAdLoaded(code != 2, codeId);
                    }
                }

                @Override
                public void onProgress(String codeId, String ecpm) {
                    AdHelper.getTag();
                    String message = StringFogDecryptor.decryptString(new byte[0], new byte[0]) + adCode;
                    if (callback != null) {
                        callback.onAdImpression(ecpm);
                    }
                }
            });
        }
    }

    /**
     * Rewarded flow whose results arrive through LibraryMarker. A null activity or null options
     * yields onResult(false, null). With auto-dismiss set, a failure on either path clears the
     * button texts and calls this method again with the same options and callback.
     */
    public static void showRewardVideoAd(final Activity activity, final DialogOptions options, final LibraryMarker callback) {
        if (activity == null || options == null) {
            StringFogDecryptor.decryptString(new byte[0], new byte[0]);
            if (callback != null) {
                callback.onResult(false, null);
            }
            return;
        }
        final String adCode = options.getMessage();
        final String key = StringFogDecryptor.decryptString(new byte[0], new byte[0]) + adCode;
        // Flag on and no custom buttons selects playVideoAd type 5, which maps to
        // VideoType.FULLSCREEN. Every other combination builds an ad object directly.
        if (LoginManager.getInstance().getOptions().getConfig() && !options.isCustomButtons()) {
            showVideoAdWithRetry(activity, adCode, 5, 0, 0, new AdCallbacks.LoadListener() {
                @Override
                public void onStatus(String codeId, int code, int count) {
                    // Status 2 covers both a player that could not be created and a finish that
                    // was neither an auto nor a user close. Any other status reports success with
                    // the code id taken from the completed ad.
                    if (code == 2) {
                        if (options.isAutoDismiss()) {
                            options.clearButtonTexts();
                            showRewardVideoAd(activity, options, callback);
                        } else {
                            if (callback != null) {
                                callback.onResult(false, null);
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(true, codeId);
                        }
                    }
                }

                @Override
                public void onStart(String codeId, String ecpm) {
                    if (callback != null) {
                        callback.onCancel();
                    }
                }

                @Override
                public void onProgress(String codeId, String ecpm) {
                    if (callback != null) {
                        if (callback instanceof Releasable) {
                            ((Releasable) callback).release();
                        } else if (callback instanceof InputSubmitListener) {
                            ((InputSubmitListener) callback).onInput(ecpm);
                        }
                    }
                }
            });
        } else {
            // Orientation follows options.isPortrait(): vertical when true, horizontal otherwise.
            AdConfig adConfig = new AdConfig.Builder()
                    .adCode(adCode)
                    .adViewAcceptedSize(1080, 1920)
                    .userId(AdUtils.getOaid())
                    .orientation(options.isPortrait() ? AdConfig.VIDEO_ORIENTATION_VERTICAL : AdConfig.VIDEO_ORIENTATION_HORIZONTAL)
                    .showAdClose(showAdClose)
                    .build();
            AdInteraction loader;
            // Custom buttons select the template ad; otherwise a full-screen ad is created.
            if (options.isCustomButtons()) {
                loader = AdSdk.getAdConfig().createTemplateAd(adConfig, activity);
            } else {
                loader = AdSdk.getAdConfig().createFullScreenAd(adConfig, activity);
            }
            if (loader == null) {
                StringFogDecryptor.decryptString(new byte[0], new byte[0]);
                if (callback != null) {
                    callback.onResult(false, null);
                }
                return;
            }
            // Each override calls the BaseDrawAdListener method first, then forwards, so the base
            // behavior runs before the caller is notified.
            loader.show(new BaseDrawAdListener() {
                @Override
                public void onStart(@NonNull @ContextSource AdInfo adInfo) {
                    super.onStart(adInfo);
                    // Records stat 5 on start and does not notify the callback.
                    StatsRecorder.getInstance().record(5);
                }

                @Override
                public void onError(int i, String s) {
                    super.onError(i, s);
                    // The retry re-enters this method, so the path choice and the null checks run
                    // again. Without auto-dismiss the caller gets onResult(false, null).
                    if (options.isAutoDismiss()) {
                        options.clearButtonTexts();
                        showRewardVideoAd(activity, options, callback);
                    } else {
                        if (callback != null) {
                            callback.onResult(false, null);
                        }
                    }
                }

                @Override
                public void onClose(@NonNull @ContextSource AdInfo adInfo) {
                    // Closing the ad reports onCancel to the caller; the reward result comes
                    // separately from onComplete.
                    super.onClose(adInfo);
                    if (callback != null) {
                        callback.onCancel();
                    }
                }

                @Override
                public void onDone(boolean b, @NonNull @ContextSource AdInfo adInfo) {
                    super.onDone(b, adInfo);
                }

                @Override
                public void onComplete(boolean b, @NonNull @ContextSource AdInfo adInfo) {
                    // Completion reports success with the code id of the ad actually shown.
                    super.onComplete(b, adInfo);
                    if (callback != null) {
                        callback.onResult(true, adInfo.getCodeId());
                    }
                }

                @Override
                public void onCancel(@NonNull @ContextSource AdInfo adInfo) {
                    // Cancel is handled the same way as the video path's onProgress: release the
                    // callback if it is Releasable, otherwise pass the ecpm to an
                    // InputSubmitListener.
                    super.onCancel(adInfo);
                    if (callback != null) {
                        if (callback instanceof Releasable) {
                            ((Releasable) callback).release();
                        } else if (callback instanceof InputSubmitListener) {
                            ((InputSubmitListener) callback).onInput(adInfo.getEcpm());
                        }
                    }
                }
            });
        }
    }

    public static void showDialogAd(Activity activity, String text, RewardType type, RewardCallback callback) {
        // The caller's text becomes loadDialogAd's codeId, and type.toString() becomes the dialog
        // text that is also hashed into the reward key.
        loadDialogAd(activity, text, type.getType(), type.toString(), callback);
    }

    public static void showInteractionAd(Activity activity, String adCode, LibraryMarker callback) {
        // Wraps adCode in default options and runs the full-video flow, not
        // showInteractionAdInner.
        DialogOptions options = new DialogOptions().setMessage(adCode);
        showFullVideoAd(activity, options, callback);
    }

    /**
     * options must be non-null because its message is read before any check. This AdConfig carries
     * the interaction type but no accepted size or user id.
     */
    public static void showInteractionAdInner(final Activity activity, final int interactionType,
                                              final DialogOptions options, final AdCallbacks.AdListener callback) {
        final String adCode = options.getMessage();
        if (!LoginManager.getInstance().getOptions().getConfig() || options.isCustomButtons()) {
            AdConfig adConfig = new AdConfig.Builder()
                    .adCode(adCode)
                    .interactionType(interactionType)
                    .showAdClose(showAdClose)
                    .build();
            AdInteraction loader;
            if (options.isCustomButtons()) {
                // Custom buttons select the template ad, the same choice showRewardVideoAd makes.
                loader = AdSdk.getAdConfig().createTemplateAd(adConfig, activity);
            } else {
                loader = AdSdk.getAdConfig().createFullScreenAd(adConfig, activity);
            }
            if (loader == null) {
                // A missing loader gives two calls in order: onError(404, …) and then
                // onAdLoaded(false, null).
                if (callback != null) {
                    callback.onError(404, StringFogDecryptor.decryptString(new byte[0], new byte[0]));
                    callback.onAdLoaded(false, null);
                }
                return;
            }
            loader.show(new LoadCallback() {
                @Override
                public void onStart(@NonNull @ContextSource AdInfo adInfo) {
                    // Start records stat 3 and is reported as onAdClicked, matching
                    // showFullScreenAd.
                    StatsRecorder.getInstance().record(3);
                    if (callback != null) {
                        callback.onAdClicked();
                    }
                }

                @Override
                public void onError(int i, String s) {
                    // With auto-dismiss, the error is not reported; the method clears the button
                    // texts and runs again. Otherwise the caller gets onError and then
                    // onAdLoaded(false, null).
                    if (options.isAutoDismiss()) {
                        options.clearButtonTexts();
                        showInteractionAdInner(activity, interactionType, options, callback);
                    } else {
                        if (callback != null) {
                            AdHelper.getTag();
                            String message = String.format(StringFogDecryptor.decryptString(new byte[0], new byte[0]), i, s);
                            callback.onError(i, s);
                            callback.onAdLoaded(false, null);
                        }
                    }
                }

                @Override
                public void onClose(@NonNull @ContextSource AdInfo adInfo) {
                }

                @Override
                public void onDone(boolean b, @NonNull @ContextSource AdInfo adInfo) {
                }

                @Override
                public void onComplete(boolean b, @NonNull @ContextSource AdInfo adInfo) {
                    if (callback != null) {
                        callback.onAdLoaded(true, adInfo.getCodeId());
                    }
                }

                @Override
                public void onCancel(@NonNull @ContextSource AdInfo adInfo) {
                    if (callback != null) {
                        callback.onAdImpression(adInfo.getEcpm());
                    }
                }
            });
        } else {
            // Type 3 maps to VideoType.INTERACTION in playVideoAd.
            showVideoAdWithRetry(activity, adCode, 3, 0, 0, new AdCallbacks.LoadListener() {
                public int errorCode;
                public String errorMessage;

                @Override
                public void onStatus(String adCodeId, int code, int count) {
                    if (code == 2) {
                        if (options.isAutoDismiss()) {
                            options.clearButtonTexts();
                            showInteractionAdInner(activity, interactionType, options, callback);
                        } else {
                            if (callback != null) {
                                callback.onAdLoaded(false, adCodeId);
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onAdLoaded(true, adCodeId);
                        }
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    errorCode = code;
                    errorMessage = msg;
                    if (callback != null) {
                        callback.onError(code, msg);
                    }
                }

                @Override
                public void onStart(String codeId, String ecpm) {
                    AdHelper.getTag();
                    StringFogDecryptor.decryptString(new byte[0], new byte[0]);
                    if (callback != null) {
                        callback.onAdClosed();
                    }
                }

                @Override
                public void onSuccess(String codeId, String ecpm) {
                    if (callback != null) {
                        callback.onAdClicked();
                    }
                }

                @Override
                public void onProgress(String codeId, String ecpm) {
                    if (callback != null) {
                        callback.onAdImpression(ecpm);
                    }
                }
            });
        }
    }

    public static void showDialogAdSimple(final Activity activity, RewardType type) {
        // A null text makes the codeId null, so no helper is cached and no reward callback is
        // stored. The reward key still forms as the string "null" followed by the hash of
        // type.toString().
        showDialogAd(activity, null, type, null);
    }

    public static Map getCallbackMap() {
        // Returns the live static map as a raw type. Removing entries drops pending rewards, and
        // adding one makes loadDialogAd keep that callback over a new one.
        return rewardCallbacks;
    }

    public static void showAdByType(Activity activity, boolean isReward, String adCode, LibraryMarker callback) {
        // true selects the rewarded flow; false goes through showInteractionAd, which runs
        // showFullVideoAd.
        if (isReward) {
            showRewardAd(activity, adCode, callback);
        } else {
            showInteractionAd(activity, adCode, callback);
        }
    }

    public static void showFeedAdInView(Activity activity, int type, ViewGroup container,
                                        boolean expand, String adCode,
                                        AdManager.AdListener adCallback) {
        // Width and height of 0 make showFeedAd use the screen-based width and half of it as
        // height. expand is passed as the fresh flag.
        showFeedAd(activity, type, container, expand, 0, 0, adCode, adCallback);
    }

    public static void showRewardAd(Activity activity, String adCode, LibraryMarker callback) {
        // Default options carry only the code, so the path depends on the config flag alone and
        // auto-dismiss retries follow DialogOptions' default.
        DialogOptions options = new DialogOptions().setMessage(adCode);
        showRewardVideoAd(activity, options, callback);
    }

    public static void showAdByTypeCode(Activity activity, DialogOptions options, LibraryMarker callback) {
        // Only ad type 5 selects the rewarded flow; every other value, including unset, runs
        // showFullVideoAd.
        if (options.getAdType() == 5) {
            showRewardVideoAd(activity, options, callback);
        } else {
            showFullVideoAd(activity, options, callback);
        }
    }

    public static void showFeedAdDefault(Activity activity, int type,
                                         ViewGroup view, String adCode,
                                         AdManager.AdListener listener) {
        // Both sizes are 0, so the defaults apply, and fresh is true through showFeedAdFixed.
        showFeedAdFixed(activity, type, view, 0, 0, adCode, listener);
    }

    public static void showBannerAd(Activity activity, ViewGroup container,
                                    String codeId, AdCallbackAdapter callback) {
        // The container and code travel inside DialogOptions. showBanner returns silently if the
        // container is null.
        DialogOptions options = new DialogOptions().setContainer(container).setMessage(codeId);
        showBanner(activity, options, callback);
    }

    public static String getTag() {
        // Returns the fixed TAG constant, whatever the calling context.
        return TAG;
    }

    public static void showCpuAd(final Activity activity, final ViewGroup container,
                                 String appSid, final AdManager.AdShowListener callback) {
        // Passes the fixed value 1022 as loadCpuAdView's count argument to CpuAdView.
        loadCpuAdView(activity, container, appSid, 1022, callback);
    }

    public static void reportLoginEvent(Activity activity, int level, String attr,
                                        String orderId, String productId, LibraryMarker callback) {
        // Type 2 puts orderId and productId at the top level of the payload; the item fields are
        // sent as null and 0 and are not used for this type.
        showReportDialog(activity, 2, level, attr, null, 0, null, orderId, productId, callback);
    }

    public static Map getSessionMap() {
        // Live static map as a raw type. Entries are keyed by activity class name plus code and
        // are emptied only by the destroy observer in loadDialogAd.
        return sessionMap;
    }

    public static Map getActivityNames() {
        // Live static map whose keys mark the activity classes that already have a destroy
        // observer.
        return activityNames;
    }

    public static void showVideoAdWithRetry(Activity activity, String adCode, int adType,
                                            final int second, final int count, final AdCallbacks.LoadListener callback) {
        playVideoAd(activity, adCode, adType, second, count, false, callback);
    }

    /**
     * Null options, a null container or a finishing or null activity ends the call without
     * notifying the callback. Failures after that point reach callback.onError, or trigger a retry
     * under auto-dismiss.
     */
    public static void showBanner(final Activity activity, final DialogOptions options, final AdCallbackAdapter callback) {
        ViewGroup container = options == null ? null : options.getContainer();
        if (activity == null || activity.isFinishing() || container == null) {
            return;
        }
        final String adCode = options.getMessage();
        final String key = StringFogDecryptor.decryptString(new byte[0], new byte[0]) + adCode + StringFogDecryptor.decryptString(new byte[0], new byte[0]) + options.isCustomButtons();
        String codeId = adCode;
        // An empty code falls back to the activity's simple class name, as in showFeedAd.
        if (TextUtils.isEmpty(codeId)) {
            codeId = activity.getClass().getSimpleName();
        }

        // A padding of 0 selects screen width minus 76dp as the width, for example 852 px on a
        // 1080 px screen at density 3. Any other padding value is used as the width directly, and
        // the text size is used as the accepted height.
        int padding = options.getPadding();
        int width = padding == 0 ? DensityUtil.getScreenWidth(activity) - DensityUtil.dpToPx(activity, 76.0F) : padding;
        AdConfig adConfig = new AdConfig.Builder()
                .adCode(codeId)
                .adViewAcceptedSize(width, options.getTextSize())
                .userId(AdUtils.getOaid())
                .showAdClose(showAdClose)
                .build();
        AdViewBinder loader;
        // Custom buttons select createSplashAd; otherwise createDownloadAd builds the binder.
        if (options.isCustomButtons()) {
            loader = AdSdk.getAdConfig().createSplashAd(adConfig, activity);
        } else {
            loader = AdSdk.getAdConfig().createDownloadAd(adConfig, activity);
        }
        // A final copy is kept so the destroy observer below can capture the binder.
        final AdViewBinder adBinder = loader;

        // Wraps the caller's adapter: most events pass through unchanged. Start also records stat
        // 0, and an error under auto-dismiss rebuilds the whole banner instead of being reported.
        AdCallbackAdapter adCallback = new AdCallbackAdapter() {
            @Override
            public void onError(int i, String s) {
                if (options.isAutoDismiss()) {
                    options.clearButtonTexts();
                    showBanner(activity, options, callback);
                } else if (callback != null) {
                    callback.onError(i, s);
                }
            }

            @Override
            public void onStart(@NonNull @ContextSource AdInfo adInfo) {
                if (callback != null) {
                    callback.onStart(adInfo);
                }
                StatsRecorder.getInstance().record(0);
            }

            @Override
            public void onClose(@NonNull @ContextSource AdInfo adInfo) {
                if (callback != null) {
                    callback.onClose(adInfo);
                }
            }

            @Override
            public void onDone(boolean b, @NonNull @ContextSource AdInfo adInfo) {
                if (callback != null) {
                    callback.onDone(b, adInfo);
                }
            }

            @Override
            public void onComplete(boolean b, @NonNull @ContextSource AdInfo adInfo) {
                if (callback != null) {
                    callback.onComplete(b, adInfo);
                }
            }

            @Override
            public void onCancel(@NonNull @ContextSource AdInfo adInfo) {
                if (callback != null) {
                    callback.onCancel(adInfo);
                }
            }

            @Override
            public void onDislike() {
                if (callback != null) {
                    callback.onDislike();
                }
            }
        };
        // The null check comes after the adapter is built but before anything is shown; a missing
        // binder gives callback.onError(404, …).
        if (adBinder == null) {
            if (callback != null) {
                callback.onError(404, StringFogDecryptor.decryptString(new byte[0], new byte[0]));
            }
            return;
        }
        // options.isEnabled() is passed to showAd, and the container is attached once the binder
        // has it.
        adBinder.showAd(container, adCallback, options.isEnabled());
        AdViewHelper.attach(container);
        // Only ComponentActivity hosts get automatic release. The observer removes itself on
        // ON_DESTROY before calling release, so release runs once.
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        adBinder.release();
                    }
                }
            });
        }
    }

    /**
     * Turns an ad-type code into a VideoAd play and turns its events into LoadListener calls.
     * Failures to start are reported as onStatus("", 2, 0). interstitialShowing is set just before
     * show, and only once a player exists.
     */
    public static void playVideoAd(final Activity activity, final String adCode, final int adType,
                                   final int second, final int count, final boolean last,
                                   final AdCallbacks.LoadListener callback) {
        VideoAd.VideoType type = null;
        // Only 7, 4, 5 and 3 are supported, mapping to INTERACTION_FULL, REWARD_VIDEO, FULLSCREEN
        // and INTERACTION. Any other value leaves type null and takes the failure path below.
        switch (adType) {
            case 7:
                type = VideoAd.VideoType.INTERACTION_FULL;
                break;
            case 4:
                type = VideoAd.VideoType.REWARD_VIDEO;
                break;
            case 5:
                type = VideoAd.VideoType.FULLSCREEN;
                break;
            case 3:
                type = VideoAd.VideoType.INTERACTION;
                break;
        }
        // A null activity is checked here, after the switch, so an unknown type and a missing
        // activity give the same status 2.
        if (type == null || activity == null) {
            if (callback != null) {
                callback.onStatus("", 2, 0);
            }
            return;
        }
        VideoAd.VideoConfig config = new VideoAd.VideoConfig();
        config.setAdCode(adCode);
        config.setType(type);
        config.setAutoCloseSecond(second);
        config.setAutoLoadCount(count);
        config.setKeepLastAdShow(last);
        config.setShowAdClose(showAdClose);
        // A null player is reported the same way as bad input, so callers cannot tell the two
        // apart from the status.
        VideoAd play = AdSdk.getAdConfig().createVideoAd(config);
        if (play == null) {
            if (callback != null) {
                callback.onStatus("", 2, 0);
            }
            return;
        }
        final String key = StringFogDecryptor.decryptString(new byte[0], new byte[0]) + adCode + StringFogDecryptor.decryptString(new byte[0], new byte[0]) + adType;
        interstitialShowing = true;
        play.show(activity, new VideoAdListener() {
            // Set only by onComplete and read by onFinish. A finish without a prior completion
            // reports a null code id.
            public String adCodeId;

            @Override
            public void onStart(@NonNull AdInfo info) {
                // The raw adType is recorded as the stat, so each video type counts separately.
                StatsRecorder.getInstance().record(adType);
                if (callback != null) {
                    callback.onSuccess(info.getCodeId(), info.getEcpm());
                }
            }

            @Override
            public void onClose(@NonNull AdInfo info) {
                if (callback != null) {
                    callback.onStart(info.getCodeId(), info.getEcpm());
                }
            }

            @Override
            public void onCancel(@NonNull AdInfo info) {
                if (callback != null) {
                    callback.onProgress(info.getCodeId(), info.getEcpm());
                }
            }

            @Override
            public void onError(int i, String s) {
                AdHelper.getTag();
                JsonUtils.formatText(StringFogDecryptor.decryptString(new byte[0], new byte[0]), i, s);
                if (callback != null) {
                    callback.onError(i, s);
                }
            }

            @Override
            public void onDone(boolean b, @NonNull AdInfo adInfo) {
                // The done flag is forwarded together with the code id and ecpm through onResult;
                // only showFullVideoAd's video listener uses it.
                if (callback != null) {
                    callback.onResult(b, adInfo.getCodeId(), adInfo.getEcpm());
                }
            }

            @Override
            public void onComplete(boolean b, @NonNull AdInfo adInfo) {
                adCodeId = adInfo.getCodeId();
                if (callback != null) {
                    callback.onComplete(b, adInfo.getCodeId(), adInfo.getEcpm());
                }
            }

            @Override
            public void onFinish(FinishReason reason, int count) {
                interstitialShowing = false;
                AdHelper.getTag();
                String message = StringFogDecryptor.decryptString(new byte[0], new byte[0]) + adCodeId + StringFogDecryptor.decryptString(new byte[0], new byte[0]) + reason;
                // AUTO gives 0 and USER_CLOSE gives 1; any other reason gives 2, which callers
                // treat as failure. For example, a user closing the video yields onStatus(code, 1,
                // count), which counts as success.
                int event = reason == FinishReason.AUTO ? 0 : (reason == FinishReason.USER_CLOSE ? 1 : 2);
                if (callback != null) {
                    callback.onStatus(adCodeId, event, count);
                }
            }
        });
    }

    /**
     * Delegates to the AdSdk tracker with the activity, the code and a fixed true third argument.
     */
    public static void preloadAd(final Activity activity, String codeId, final boolean video) {
        // 预加载广告
        AdSdk.getTracker().preloadAd(activity, codeId, true);
    }

    /**
     * Maps the DialogBuilder's text fields to AdCodes slots: title to rewardVideo, message to
     * fullscreen, subtitle to interaction, subMessage to interactionFull and headerText to splash.
     * A null loader reports onVideoLoaded(false, null).
     */
    public static void showAdForParam(final DialogBuilder em, final AdCallbacks.VideoAdListener callback) {
        ItemListener loader = AdSdk.getAdConfig().createExpressAd(em.getActivity(),
                new AdCodes()
                        .rewardVideo(em.getTitle())
                        .fullscreen(em.getMessage())
                        .interaction(em.getSubtitle())
                        .interactionFull(em.getSubMessage())
                        .splash(em.getHeaderText())
                .showAdClose(showAdClose));
        if (loader == null) {
            StringFogDecryptor.decryptString(new byte[0], new byte[0]);
            if (callback != null) {
                callback.onVideoLoaded(false, null);
            }
            return;
        }
        loader.onItemChecked(new LoadCallback() {
            @Override
            public void onStart(@NonNull @ContextSource AdInfo adInfo) {
                // Start records stat 4 and is reported as a bar click.
                StatsRecorder.getInstance().record(4);
                if (callback != null) {
                    callback.onAdVideoBarClick();
                }
            }

            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    callback.onVideoLoaded(false, null);
                }
            }

            @Override
            public void onClose(@NonNull @ContextSource AdInfo adInfo) {
                if (callback != null) {
                    callback.onVideoClose();
                }
            }

            @Override
            public void onDone(boolean b, @NonNull @ContextSource AdInfo adInfo) {
            }

            @Override
            public void onComplete(boolean b, @NonNull @ContextSource AdInfo adInfo) {
                AdHelper.getTag();
                String message = StringFogDecryptor.decryptString(new byte[0], new byte[0]) + JsonUtils.toJson2(adInfo);
                String realShowAdCodeId = null;
                int showAdType = -1;
                // Without a mix result the caller gets a null code id and show type −1 while
                // success stays true.
                if (adInfo.getMixAdResult() != null) {
                    realShowAdCodeId = adInfo.getMixAdResult().getRealShowAdCodeId();
                    showAdType = adInfo.getMixAdResult().getShowAdType();
                }
                if (callback != null) {
                    callback.onVideoResult(true, realShowAdCodeId, showAdType);
                }
            }

            @Override
            public void onCancel(@NonNull @ContextSource AdInfo adInfo) {
                if (callback != null) {
                    callback.onVideoStart(adInfo.getEcpm());
                }
            }

        }, em.isAnimate());
    }

    public static void showAdSimple(Activity activity, int type, String adCode, boolean portrait) {
        // Fire-and-forget: the inline listener builds only local strings, so no result reaches the
        // caller.
        showAdWithConfig(activity, type, adCode, portrait, new AdCallbacks.AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdClicked() {
                AdHelper.getTag();
                StringFogDecryptor.decryptString(new byte[0], new byte[0]);
            }

            @Override
            public void onError(int i, String s) {
                AdHelper.getTag();
                String message = StringFogDecryptor.decryptString(new byte[0], new byte[0]) + i + StringFogDecryptor.decryptString(new byte[0], new byte[0]) + s;
            }

            @Override
            public void onAdLoaded(boolean b, String adCode) {
                AdHelper.getTag();
                String message = StringFogDecryptor.decryptString(new byte[0], new byte[0]) + b + StringFogDecryptor.decryptString(new byte[0], new byte[0]) + adCode;
            }

            @Override
            public void onAdImpression(String s) {
                AdHelper.getTag();
                StringFogDecryptor.decryptString(new byte[0], new byte[0]);
            }
        });
    }

    public static void setShowAdClose(boolean showAdClose) {
        // Affects only ad configs built after this call; ads already requested keep the value they
        // were built with.
        AdHelper.showAdClose = showAdClose;
    }

    /**
     * A null activity or null options yields onResult(false, null). Custom buttons or an off
     * config flag build a bid or video AdObject; otherwise playVideoAd runs with type 4, which
     * maps to REWARD_VIDEO.
     */
    public static void showFullVideoAd(final Activity activity, final DialogOptions options, final LibraryMarker callback) {
        if (activity == null || options == null) {
            if (callback != null) {
                callback.onResult(false, null);
            }
            return;
        }
        final String adCode = options.getMessage();
        final String key = StringFogDecryptor.decryptString(new byte[0], new byte[0]) + adCode;

        if (!LoginManager.getInstance().getOptions().getConfig() || options.isCustomButtons()) {
            AdConfig adConfig = new AdConfig.Builder()
                    .adCode(adCode)
                    .adViewAcceptedSize(1080, 1920)
                    .userId(AdUtils.getOaid())
                    .orientation(options.getOrientation())
                    .showAdClose(showAdClose)
                    .build();
            // Custom buttons select createBidAd; otherwise createVideoAd builds the object.
            AdObject loader;
            if (options.isCustomButtons()) {
                loader = AdSdk.getAdConfig().createBidAd(adConfig, activity);
            } else {
                loader = AdSdk.getAdConfig().createVideoAd(adConfig, activity);
            }
            if (loader == null) {
                StringFogDecryptor.decryptString(new byte[0], new byte[0]);
                if (callback != null) {
                    callback.onResult(false, null);
                }
                return;
            }
            loader.showAd(new BaseDrawAdListener() {
                @Override
                public void onStart(@NonNull @ContextSource AdInfo adInfo) {
                    super.onStart(adInfo);
                    // Start records stat 4 and does not notify the callback.
                    StatsRecorder.getInstance().record(4);
                }

                @Override
                public void onClose(@NonNull @ContextSource AdInfo adInfo) {
                    super.onClose(adInfo);
                    if (callback != null) {
                        callback.onCancel();
                    }
                }

                @Override
                public void onDone(boolean b, @NonNull @ContextSource AdInfo adInfo) {
                    // The done flag reaches the caller as onClose(b), apart from onResult.
                    super.onDone(b, adInfo);
                    if (callback != null) {
                        callback.onClose(b);
                    }
                }

                @Override
                public void onComplete(boolean b, @NonNull @ContextSource AdInfo adInfo) {
                    super.onComplete(b, adInfo);
                    if (callback != null) {
                        callback.onResult(true, adInfo.getCodeId());
                    }
                }

                @Override
                public void onCancel(@NonNull @ContextSource AdInfo adInfo) {
                    super.onCancel(adInfo);
                    if (callback != null) {
                        if (callback instanceof Releasable) {
                            ((Releasable) callback).release();
                        } else if (callback instanceof InputSubmitListener) {
                            ((InputSubmitListener) callback).onInput(adInfo.getEcpm());
                        }
                    }
                }

                @Override
                public void onError(int i, String s) {
                    super.onError(i, s);
                    // Retries reset the texts with setButtonTexts(null, null) instead of
                    // clearButtonTexts, then re-enter this method with the same options.
                    if (options.isAutoDismiss()) {
                        options.setButtonTexts(null, null);
                        showFullVideoAd(activity, options, callback);
                    } else {
                        if (callback != null) {
                            callback.onResult(false, null);
                        }
                    }
                }
            }, options.isEnabled());
        } else {
            showVideoAdWithRetry(activity, adCode, 4, 0, 0, new AdCallbacks.LoadListener() {
                @Override
                public void onStatus(String codeId, int code, int count) {
                    // Status 2 either retries under auto-dismiss or reports onResult(false, null);
                    // statuses 0 and 1 report success with the completed ad's code id.
                    if (code == 2) {
                        if (options.isAutoDismiss()) {
                            options.setButtonTexts(null, null);
                            showFullVideoAd(activity, options, callback);
                        } else {
                            if (callback != null) {
                                callback.onResult(false, null);
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(true, codeId);
                        }
                    }
                }

                @Override
                public void onProgress(String codeId, String ecpm) {
                    if (callback != null) {
                        if (callback instanceof Releasable) {
                            ((Releasable) callback).release();
                        } else if (callback instanceof InputSubmitListener) {
                            ((InputSubmitListener) callback).onInput(ecpm);
                        }
                    }
                }

                @Override
                public void onStart(String codeId, String ecpm) {
                    if (callback != null) {
                        callback.onCancel();
                    }
                }

                @Override
                public void onResult(boolean b, String codeId, String ecpm) {
                    if (callback != null) {
                        callback.onClose(b);
                    }
                }
            });
        }
    }

    /**
     * Requests a native ad as wide as the screen with accepted height 0. The loader binds it into
     * the container, and the binding is released when a ComponentActivity host is destroyed.
     */
    public static void showNativeAd(Activity activity, String adCode, ViewGroup container, LoadCallback listener) {
        AdConfig adConfig = new AdConfig.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(DensityUtil.getScreenWidth(activity), 0)
                .userId(AdUtils.getOaid())
                .build();
        final ItemBinder adLoader = AdSdk.getAdConfig().createAdConfig(adConfig, activity);
        // A null loader reports error 404 to the listener, which may be null, and binds nothing.
        if (adLoader == null) {
            if (listener != null) {
                listener.onError(404, StringFogDecryptor.decryptString(new byte[0], new byte[0]));
            }
            return;
        }
        adLoader.bind(container, listener);
        // The observer removes itself before unbinding, so unbind runs once per host destruction.
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        adLoader.unbind();
                    }
                }
            });
        }
    }

    public static void reportEvent1(Activity activity, int level, String attr,
                                    String itemName, int itemCount,
                                    String price, LibraryMarker callback) {
        // Type 1 adds the item object; order and product stay null and are not used for this type.
        showReportDialog(activity, 1, level, attr, itemName, itemCount, price, null, null, callback);
    }

    public static void showAdByTypeFlag(Activity activity, int type, String adCode, LibraryMarker callback) {
        // Only type 5 selects the rewarded flow; anything else runs the full-video flow through
        // showInteractionAd.
        showAdByType(activity, type == 5, adCode, callback);
    }

    /**
     * text must be non-null because its hashCode forms the reward key. When codeId is non-empty,
     * activity must be non-null because its class name is read. The helper shows the dialog, and
     * its two callbacks deliver the reward text once per key.
     */
    public static void loadDialogAd(final Activity activity, String codeId, int type, String text,
                                    RewardCallback callback) {
        final ActivityDialogHelper helper;
        // A cached helper is used only when codeId is non-empty and sessionMap holds it under that
        // exact key; otherwise a fresh helper comes from AdUtils.createImageLoader().
        if (!TextUtils.isEmpty(codeId) && sessionMap.containsKey(codeId)) {
            helper = sessionMap.get(codeId);
        } else {
            helper = AdUtils.createImageLoader();
        }
        if (!TextUtils.isEmpty(codeId)) {
            final String className = activity.getClass().getName();
            // Sessions are stored under the activity's full class name joined with the code, for
            // example "com.example.MainActivity" + "slotA". This lets the destroy observer find
            // them by prefix.
            final String key = className + codeId;
            if (!sessionMap.containsKey(key)) {
                sessionMap.put(key, helper);
            }
            // The observer is added only for ComponentActivity hosts, and only once per class name
            // until that host is destroyed.
            if (!activityNames.containsKey(className) && activity instanceof ComponentActivity) {
                activityNames.put(className, "");
                ((ComponentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            source.getLifecycle().removeObserver(this);
                            activityNames.remove(className);
                            // An explicit iterator is needed because entries are removed during
                            // the loop. Each matching helper's dialog is dismissed before its
                            // entry is removed.
                            Iterator<Map.Entry<String, ActivityDialogHelper>> iterator = sessionMap.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry<String, ActivityDialogHelper> entry = iterator.next();
                                if (entry.getKey().startsWith(className)) {
                                    ActivityDialogHelper value = entry.getValue();
                                    value.dismissDialog();
                                    iterator.remove();
                                }
                            }
                            StringFogDecryptor.decryptString(new byte[0], new byte[0]);
                            String message = StringFogDecryptor.decryptString(new byte[0], new byte[0]) + sessionMap.size();
                        }
                    }
                });
            }
        }
        // For example, codeId "slotA" with a text hash of 97 gives "slotA97"; a null codeId gives
        // "null97". The callback is stored only if no pending one has the same key.
        final String rewardKey = codeId + text.hashCode();
        if (callback != null && !rewardCallbacks.containsKey(rewardKey)) {
            rewardCallbacks.put(rewardKey, callback);
        }
        helper.showDialog(activity, type, text, new ActivityDialogHelper.DialogListener() {
            @Override
            public void onDialogResult(String adCode, String text) {
                // The result tracks the ad code, then delivers the text (empty if none) and
                // removes the key. A later close for the same key therefore delivers nothing more.
                AdUtils.trackEvent(adCode);
                if (rewardCallbacks.containsKey(rewardKey)) {
                    RewardCallback callback = rewardCallbacks.get(rewardKey);
                    callback.onResult(TextUtils.isEmpty(text) ? "" : text);
                    rewardCallbacks.remove(rewardKey);
                }
                AdHelper.getTag();
                String message = StringFogDecryptor.decryptString(new byte[0], new byte[0]) + text + StringFogDecryptor.decryptString(new byte[0], new byte[0]) + rewardKey;
            }

            @Override
            public void onDialogClose() {
                // A close without a result still completes the pending reward, with an empty
                // string.
                if (rewardCallbacks.containsKey(rewardKey)) {
                    RewardCallback callback = rewardCallbacks.get(rewardKey);
                    callback.onResult("");
                    rewardCallbacks.remove(rewardKey);
                }
                // Helpers made without a code are never cached, so this is the only place their
                // dialog is dismissed.
                if (TextUtils.isEmpty(codeId) && helper != null) {
                    helper.dismissDialog();
                }
                AdHelper.getTag();
                String message = StringFogDecryptor.decryptString(new byte[0], new byte[0]) + rewardKey;
            }
        });
    }

    public static void loadCpuAdView(final Activity activity, final ViewGroup container,
                                     String appSid, int count, final AdManager.AdShowListener callback) {
        // The custom user id is a random UUID string with occurrences of a decrypted separator
        // removed, cut to its first 16 characters. Each call therefore sends a new id.
        String userId = UUID.randomUUID().toString().replace(StringFogDecryptor.decryptString(new byte[0], new byte[0]), "").substring(0, 16);
        CPUWebAdRequestParam param = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(CpuLpFontSize.REGULAR)
                .setCustomUserId(userId)
                .build();

        // Only loadDataError and onAdImpression reach the callback, as onAdError(0, message) and
        // onAdShow. The other events only build local strings.
        CpuAdView view = new CpuAdView(activity, appSid, count, param, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void onLpContentStatus(Map<String, Object> map) {
                if (map == null) {
                    return;
                }
                Object firstText = map.get(StringFogDecryptor.decryptString(new byte[0], new byte[0]));
                Object secondText = map.get(StringFogDecryptor.decryptString(new byte[0], new byte[0]));
                Object thirdText = map.get(StringFogDecryptor.decryptString(new byte[0], new byte[0]));
                Object firstNumber = map.get(StringFogDecryptor.decryptString(new byte[0], new byte[0]));
                Object secondNumber = map.get(StringFogDecryptor.decryptString(new byte[0], new byte[0]));
                Object thirdNumber = map.get(StringFogDecryptor.decryptString(new byte[0], new byte[0]));
                Object fourthNumber = map.get(StringFogDecryptor.decryptString(new byte[0], new byte[0]));
                StringBuilder result = new StringBuilder();
                // Only String values for the text keys and Integer values for the number keys are
                // appended, so a missing or differently typed entry is skipped.
                if (firstText instanceof String)
                    result.append(StringFogDecryptor.decryptString(new byte[0], new byte[0])).append(firstText);
                if (secondText instanceof String)
                    result.append(StringFogDecryptor.decryptString(new byte[0], new byte[0])).append(secondText);
                if (thirdText instanceof String)
                    result.append(StringFogDecryptor.decryptString(new byte[0], new byte[0])).append(thirdText);
                if (firstNumber instanceof Integer)
                    result.append(StringFogDecryptor.decryptString(new byte[0], new byte[0])).append(firstNumber);
                if (secondNumber instanceof Integer)
                    result.append(StringFogDecryptor.decryptString(new byte[0], new byte[0])).append(secondNumber);
                if (thirdNumber instanceof Integer)
                    result.append(StringFogDecryptor.decryptString(new byte[0], new byte[0])).append(thirdNumber);
                if (fourthNumber instanceof Integer)
                    result.append(StringFogDecryptor.decryptString(new byte[0], new byte[0])).append(fourthNumber);
                AdHelper.getTag();
                String message = StringFogDecryptor.decryptString(new byte[0], new byte[0]) + result.toString();
            }

            @Override
            public void loadDataError(String errorMessage) {
                if (callback != null) {
                    callback.onAdError(0, errorMessage);
                }
                AdHelper.getTag();
                String message = StringFogDecryptor.decryptString(new byte[0], new byte[0]) + errorMessage;
            }

            @Override
            public void onAdClick() {
                AdHelper.getTag();
                StringFogDecryptor.decryptString(new byte[0], new byte[0]);
            }

            @Override
            public void onAdImpression(String response) {
                if (callback != null) {
                    callback.onAdShow();
                }
                AdHelper.getTag();
                String message = StringFogDecryptor.decryptString(new byte[0], new byte[0]) + response;
            }

            @Override
            public void onContentClick() {
                AdHelper.getTag();
                StringFogDecryptor.decryptString(new byte[0], new byte[0]);
            }

            @Override
            public void onContentImpression(String response) {
                AdHelper.getTag();
                String message = StringFogDecryptor.decryptString(new byte[0], new byte[0]) + response;
            }

            @Override
            public void onExitLp() {
                AdHelper.getTag();
                StringFogDecryptor.decryptString(new byte[0], new byte[0]);
            }
        });
        // Data is requested before the view is attached. The container is cleared first so the new
        // content view is its only child. No lifecycle release is registered for this view.
        view.requestData();
        container.removeAllViews();
        container.addView(view);
    }

    /**
     * Requests a draw ad at a fixed 1080×1920 without a user id or the close flag. The slot
     * prepares into the container and is destroyed when a ComponentActivity host is destroyed.
     */
    public static void showSplashAdView(final Activity activity, final ViewGroup container,
                                        final String adCode, final AdManager.AdInteractionListener callback) {
        AdConfig adConfig = new AdConfig.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(1080, 1920)
                .build();
        final AdSlot2 slot2 = AdSdk.getAdConfig().createDrawAd(adConfig, activity);
        // A null slot reports the parameterless onError and registers no observer.
        if (slot2 == null) {
            StringFogDecryptor.decryptString(new byte[0], new byte[0]);
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        slot2.prepare(container, new LoadCallback() {
            @Override
            public void onStart(@NonNull @ContextSource AdInfo adInfo) {
                // Start records stat 1 and is reported as onClick.
                StatsRecorder.getInstance().record(1);
                if (callback != null) {
                    callback.onClick();
                }
            }

            @Override
            public void onError(int i, String s) {
                AdHelper.getTag();
                String message = StringFogDecryptor.decryptString(new byte[0], new byte[0]) + adCode + StringFogDecryptor.decryptString(new byte[0], new byte[0]) + s + StringFogDecryptor.decryptString(new byte[0], new byte[0]);
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onClose(@NonNull @ContextSource AdInfo adInfo) {
                // Both close and complete call onClose, so the callback may see it once for each
                // event.
                if (callback != null) {
                    callback.onClose();
                }
            }

            @Override
            public void onDone(boolean b, @NonNull @ContextSource AdInfo adInfo) {
            }

            @Override
            public void onComplete(boolean b, @NonNull @ContextSource AdInfo adInfo) {
                if (callback != null) {
                    callback.onClose();
                }
            }

            @Override
            public void onCancel(@NonNull @ContextSource AdInfo adInfo) {
                if (callback != null) {
                    // Cancel reports the requested adCode rather than the shown ad's code id,
                    // together with the ecpm.
                    callback.onShow(adCode, adInfo.getEcpm());
                }
            }
        });
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    // The observer removes itself first, so destroy runs once per host
                    // destruction.
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        slot2.destroy();
                        AdHelper.getTag();
                        StringFogDecryptor.decryptString(new byte[0], new byte[0]);
                    }
                }
            });
        }
    }

    public static void showFeedAdWithId(Activity activity, int type, ViewGroup container,
                                        int width, String adCode, AdManager.AdListener listener) {
        // Delegates to showFeedAdFixed with width 0 and fresh set to true, so the width comes from
        // the screen-based default.
        showFeedAdFixed(activity, type, container, 0, width, adCode, listener);
    }
}
