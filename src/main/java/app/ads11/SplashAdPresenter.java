/*
 * Loads a splash ad through the ad SDK's mediation API and shows it inside a container view. The
 * request cache adHelper is the entry point: populate, prepare and setResultCallback enqueue this
 * object as its fetcher. load builds the slot and hands back a rendered ad wrapped in a
 * RegisteredHolder. deliver takes such a holder, hooks the show, click and close callbacks, and
 * posts the attachment of the splash view to the container. The shared tracker collects platform,
 * eCPM and request ids that the show path reports. destroy releases the mediation manager of the
 * last delivered ad.
 */
package app.ads11;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager;
import com.adsdk.track.AdEventTracker;
import com.zalsaria.ad.AdInfo;
import com.app.config.AdConfigBean;
import com.app.ad.model.AdConfig;
import com.adcore.error.splash.SplashError;

import java.util.Locale;
import java.util.Map;

import app.lifecycle.Destroyable;

import app.ui5.ResultCallback;
import app.ui5.ScreenUtils;

import app.ads2.AdSdkManager;
import app.ads8.AdExtInfo;
import app.valderia.AdRiskTracker;
import app.device.DeviceUtils;
import app.device4.LoadCallback;
import app.map.RegisteredHolder;
import app.util3.AdReportHelper;

import ad.nativeads.AdDispatcher;
import ad.nativeads.RequestCache;
import ad.slot.AdSlot2;
import app.attach.AdAttachable;

import ads.fullscreen.EcpmHelper;

import adbase.BaseAdController;
import app.cipher.StringCipher;

/**
 * 开屏广告
 */
public class SplashAdPresenter extends BaseAdController implements AdSlot2, AdAttachable, Destroyable, RequestCache.Fetcher<RegisteredHolder<CSJSplashAd>, LoadCallback> {

    /**
     * Set only by deliver and read by attachSplashView and destroy, so it holds the most recently
     * delivered ad or null before any delivery.
     */
    private CSJSplashAd splashAd;
    /**
     * Stored by populate even when null; deliver then reports SPLASH_CONTAINER_INVISIBLE instead
     * of attaching.
     */
    private ViewGroup container;
    /**
     * shown lets the show reporting run once per presenter, not once per ad. errorSent makes
     * reportLoadError deliver at most one failure over the presenter's whole lifetime, across
     * every load.
     */
    private boolean shown = false, errorSent;
    /**
     * Keyed by channel, type 1 and the ad id, with an empty string when the id is null.
     */
    private final RequestCache<RegisteredHolder<CSJSplashAd>, LoadCallback> adHelper;

    /**
     * The same type value, 1, goes to the tracker, the request cache and adData.
     */
    public SplashAdPresenter(AdConfig adConfig, AdInfo adInfo, Activity activity) {
        super(adConfig, adInfo, activity, false);
        tracker = AdEventTracker.create(adConfig, 1, getAdInfo());
        tracker.extValue(StringCipher.decode(new byte[]{}, new byte[]{}));
        adHelper = new RequestCache<>(getAdInfo().getChannel(), 1, getAdInfo().getAdId() == null ?
                "" : getAdInfo().getAdId());
        adData.setAdType(1);
    }

    /**
     * Formats the SplashError message together with the SDK error code and message. It passes the
     * SplashError code, not the SDK code, to the callback. errorSent is set even when the callback
     * is null.
     */
    private void reportLoadError(SplashError error, CSJAdError adError, RequestCache.Callback<RegisteredHolder<CSJSplashAd>> callback) {
        if (errorSent) return;
        errorSent = true;
        String errorMsg = String.format(Locale.getDefault(), StringCipher.decode(new byte[]{}, new byte[]{}), error.getMessage(), adError.getCode(), adError.getMsg());
        if (callback != null) {
            callback.onFailure(error.getErrorCode(), errorMsg);
        }
    }

    /**
     * Does nothing before deliver has set splashAd; only the mediation manager is released, and
     * splashAd keeps its reference.
     */
    @Override
    public void destroy() {
        if (splashAd != null) {
            MediationSplashManager mediationManager = splashAd.getMediationManager();
            if (mediationManager != null) {
                mediationManager.destroy();
            }
        }
    }

    /**
     * Without an activity, the callback gets SPLASH_LOAD_ERROR through a synthetic SDK error whose
     * code is that same error code, and no request is made.
     */
    @Override
    public void load(RequestCache.Callback<RegisteredHolder<CSJSplashAd>> callback) {
        Activity activity = getActivity();
        if (activity == null) {
            reportLoadError(SplashError.SPLASH_LOAD_ERROR, new CSJAdError() {
                @Override
                public int getCode() {
                    return SplashError.SPLASH_LOAD_ERROR.getErrorCode();
                }

                @Override
                public String getMsg() {
                    return StringCipher.decode(new byte[]{}, new byte[]{});
                }
            }, callback);
            return;
        }

        // The holder's uuid is sent with the slot as ext, and deliver later passes it to
        // recordEcpmInfo and buildRequestId.
        RegisteredHolder<CSJSplashAd> holder = new RegisteredHolder<>();

        // A configured size of 0 falls back to the screen size. Example: width 0 on a
        // 1080-pixel-wide screen requests 1080, while a configured 720 is used as is.
        int adWidth = config.getAdWidth() == 0 ? ScreenUtils.getScreenWidth(activity) : config.getAdWidth();
        int adHeight = config.getAdHeight() == 0 ? ScreenUtils.getScreenHeight(activity) : config.getAdHeight();

        TTAdNative adManager = TTAdSdk.getAdManager().createAdNative(activity);
        MediationAdSlot.Builder builder = new MediationAdSlot.Builder().setMuted(false).setVolume(1.0f)
                .setExtraObject(StringCipher.decode(new byte[]{}, new byte[]{}), report.AdReportHelper.buildTypeExtra(tracker.getType()))
                .setExtraObject(StringCipher.decode(new byte[]{}, new byte[]{}), true)
                .setBidNotify(true)
                .setSplashShakeButton(config.isSplashShakeBtn())
                ;
        // The splash bottom code is read only when the global config exists and its
        // force-waterfall value is not 1. The request info is added only when both this code and
        // the adapter platform id are non-empty.
        String bidCode = null;
        String adapterPkg = AdDispatcher.getPlatformId(StringCipher.decode(new byte[]{}, new byte[]{}));
        AdConfigBean.AdConfigModel adConfig = AdSdkManager.getInstance().getAdConfig();
        if (adConfig != null && adConfig.getIsForceWaterfall() != 1) {
            AdConfigBean.UnitedEnable cei = adConfig.getCsj_unEnable();
            if (cei != null) {
                bidCode = cei.getSplashBottomCode();
            }
        }

        if (!TextUtils.isEmpty(adapterPkg) && !TextUtils.isEmpty(bidCode)) {
            builder.setMediationSplashRequestInfo(new MediationSplashRequestInfo(StringCipher.decode(new byte[]{}, new byte[]{}), bidCode, adapterPkg, null) {
            });
        }

        AdSlot adSlot = new AdSlot.Builder().setCodeId(getAdInfo().getAdId()).setImageAcceptedSize(adWidth, adHeight)
                .setUserID(AdSdkManager.getInstance().getDeviceId()).setMediationAdSlot(builder.build()).setExt(holder.getUuid()).build();
        // Only render success delivers the ad; load success is ignored, so a loaded ad that never
        // renders never reaches the callback. The trailing 3500 is the SDK's load timeout
        // argument.
        adManager.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd splashAd) {
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                // With a null callback the rendered ad is not stored in the holder and is dropped.
                if (callback != null) {
                    holder.setValue(splashAd);
                    callback.onLoaded(getAdInfo().getAdId(), holder);
                }
            }

            @Override
            public void onSplashLoadFail(CSJAdError adError) {
                reportLoadError(SplashError.SPLASH_LOAD_ERROR, adError, callback);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError adError) {
                reportLoadError(SplashError.SPLASH_RENDER_ERROR, adError, callback);
            }

        }, 3500);
    }

    /**
     * Without forceLoad, the cache is stopped before this fetcher is enqueued with the listener.
     * The container is made visible here because attachSplashView later refuses a container that
     * is not VISIBLE.
     */
    @Override
    public void populate(ViewGroup container, @NonNull LoadCallback listener, boolean forceLoad) {
        trackEvent(tracker, StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}), "");
        this.container = container;
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
        if (!forceLoad) {
            adHelper.stop();
        }
        adHelper.enqueueWithListener(this, listener);
    }

    @Override
    public void setResultCallback(@NonNull ResultCallback call) {
        // Enqueues the same fetcher with a ResultCallback and leaves the container unchanged, so a
        // later deliver without populate finds it null.
        adHelper.enqueueWithCallback(this, call);
    }

    @Override
    public void prepare(ViewGroup container, @NonNull LoadCallback listener) {
        // Same as populate with forceLoad false, so the cache is always stopped first.
        populate(container, listener, false);
    }

    /**
     * A holder without an ad reports SPLASH_UNKNOWN_ERROR. Otherwise the best eCPM and cache list
     * go to the price update, the listener is attached, and the view attachment is posted so that
     * it runs later on the container's thread.
     */
    @Override
    public void deliver(RegisteredHolder<CSJSplashAd> holder, LoadCallback listener) {
        this.splashAd = holder.getValue();
        if (splashAd == null) {
            deliverError(SplashError.SPLASH_UNKNOWN_ERROR.getErrorCode(), SplashError.SPLASH_UNKNOWN_ERROR.getMessage(), listener);
            return;
        }
        MediationBaseManager mediationManager = splashAd.getMediationManager();
        if (mediationManager != null) {
            AdExtInfo.onPriceUpdate(holder, mediationManager.getBestEcpm(), mediationManager.getCacheList());
        }

        splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                // This flag guards the whole show path, so a second ad delivered to the same
                // presenter reports no show and does not call onCancel.
                if (shown) return;
                shown = true;

                // All three stay null when the SDK gives no show eCPM info, and the later reports
                // and risk records then receive nulls.
                String platform = null, codeId = null, ecpm = null;
                MediationAdEcpmInfo showEcpm = EcpmHelper.getSplashShowEcpm(ad);
                if (showEcpm != null) {
                    platform = DeviceUtils.normalizeValue(showEcpm.getSdkName(), showEcpm.getCustomSdkName());
                    codeId = showEcpm.getSlotId();
                    // Platform and code id go to the tracker only when the platform is non-empty,
                    // while the eCPM is set whenever show info exists.
                    if (!DeviceUtils.isEmpty(platform)) {
                        tracker.platform(platform).codeId(codeId).extValue(StringCipher.decode(new byte[]{}, new byte[]{}));
                    }
                    ecpm = showEcpm.getEcpm();
                    tracker.ecpm(ecpm);
                }

                recordEcpmInfo(holder.getUuid(), showEcpm, platform);

                String reqId = buildRequestId(holder.getUuid(), showEcpm, platform);
                tracker.requestId(reqId);

                // set best ecpm report params
                MediationAdEcpmInfo bestEcpmInfo = EcpmHelper.getSplashBestEcpm(ad);
                // The best eCPM at load time fills separate load fields on the tracker, next to
                // the fields for the eCPM actually shown.
                if (bestEcpmInfo != null) {
                    String loadPlatform = DeviceUtils.normalizeValue(bestEcpmInfo.getSdkName(), bestEcpmInfo.getCustomSdkName());
                    String loadReqId = buildRequestId(holder.getUuid(), bestEcpmInfo, loadPlatform);

                    tracker.loadRequestId(loadReqId).loadCodeId(bestEcpmInfo.getSlotId()).loadPlatform(loadPlatform).loadEcpm(bestEcpmInfo.getEcpm());
                }

                reportShowInfo(reqId, codeId, ecpm, platform);

                // The same view parameters are collected by the tracker and sent with the bidding
                // result.
                Map<String, Object> viewExt = AdReportHelper.buildViewParams(ad.getSplashView(), tracker.getPlatform());
                tracker.collectInfo(viewExt);

                AdRiskTracker.getInstance().recordClick(reqId, 3, ecpm, platform);

                trackEvent(tracker, StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}), "");

                report.AdReportHelper.reportShow(tracker.getType(), platform, ecpm);

                AdExtInfo.reportBiddingResult(holder, reqId, ecpm, viewExt);
                // The listener mapping is fixed here: a show calls onCancel, a click calls onStart
                // and a close calls onComplete(false), each with adData.
                if (listener != null) {
                    listener.onCancel(adData);
                }
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                // The request id is built from the same uuid, show eCPM info and platform inputs
                // that onSplashAdShow uses.
                MediationAdEcpmInfo clickEcpm = EcpmHelper.getSplashShowEcpm(ad);
                String platform = null;
                if (clickEcpm != null) {
                    platform = DeviceUtils.normalizeValue(clickEcpm.getSdkName(), clickEcpm.getCustomSdkName());
                }

                String reqId = buildRequestId(holder.getUuid(), clickEcpm, platform);
                AdRiskTracker.getInstance().recordImpression(reqId, 3, platform);

                trackEvent(tracker, StringCipher.decode(new byte[]{}, new byte[]{}),
                        StringCipher.decode(new byte[]{}, new byte[]{})
                        , "");

                // When the platform equals the fixed decoded name, the event is reported under
                // adData's second channel instead of the platform.
                if (StringCipher.decode(new byte[]{}, new byte[]{}).equals(platform)) {
                    AdSdkManager.getInstance().reportAdEvent(adData.getSecondChannel(), 1);
                } else {
                    AdSdkManager.getInstance().reportAdEvent(platform, 1);
                }

                if (listener != null) {
                    listener.onStart(adData);
                }
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                // closeType is not inspected, so every close reports onComplete with false.
                if (listener != null) {
                    listener.onComplete(false, adData);
                }
            }
        });

        // The listeners are already set when this error is reported, because the container is
        // checked only after them.
        if (container == null) {
            deliverError(SplashError.SPLASH_CONTAINER_INVISIBLE.getErrorCode(), SplashError.SPLASH_CONTAINER_INVISIBLE.getMessage(), listener);
            return;
        }
        container.post(() -> attachSplashView(listener));
    }

    /**
     * Fails when either the window or the container is not VISIBLE at the moment the posted task
     * runs. The splash view is first removed from any earlier parent, since a view can have only
     * one parent and addView would throw otherwise. The container is emptied so that the splash
     * view is its only child. A null splash view leaves the container untouched and reports
     * nothing.
     */
    private void attachSplashView(LoadCallback listener) {
        if (container.getWindowVisibility() != View.VISIBLE || container.getVisibility() != View.VISIBLE) {
            deliverError(SplashError.SPLASH_CONTAINER_INVISIBLE.getErrorCode(), SplashError.SPLASH_CONTAINER_INVISIBLE.getMessage(), listener);
            return;
        }
        View splashView = splashAd.getSplashView();
        if (splashView != null) {
            ViewParent parent = splashView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(splashView);
            }
            container.removeAllViews();
            container.addView(splashView);
        }
    }

    /**
     * Tracks an error event carrying the message, then forwards the code and message to the
     * listener when one is given.
     */
    @Override
    public void deliverError(int code, String msg, LoadCallback listener) {
        trackEvent(tracker, StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}), msg);
        if (listener != null) {
            listener.onError(code, msg);
        }
    }
}
