/*
 * Wraps one draw feed ad from TTAdSdk mediation and shows it inside a caller's container. inflate
 * or inflateCached stores the container and queues this object on a RequestCache. As that cache's
 * Fetcher, it supplies load, which fetches an ad into a RegisteredHolder, and deliver and
 * deliverError, which take a holder or a failure to a LoadCallback. deliver accepts only express
 * ads, updates their price and renders them. The render listener then places the view and, on show
 * and click, fills the shared tracker, reports ecpm and risk data and forwards events to the
 * callback. The container and adHolder fields are written by inflateCached and deliver and read by
 * that listener.
 */
package app.draw;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.adsdk.track.AdEventTracker;
import com.zalsaria.ad.AdInfo;
import com.app.ad.model.AdConfig;
import com.adkit.error.codes.AdError;
import com.qq.e.ads.cfg.VideoOption;

import java.util.List;
import java.util.Locale;

import app.map.RegisteredHolder;

import app.attach.AdAttachable;

import ads.fullscreen.EcpmHelper;

import ad.nativeads.AdDispatcher;
import ad.nativeads.RequestCache;

import app.ads8.AdExtInfo;

import app.device4.LoadCallback;
import app.device4.ViewInflater;

import app.ui5.ResultCallback;

import app.device.DeviceUtils;

import app.valderia.AdRiskTracker;

import app.ads2.AdSdkManager;

import report.AdReportHelper;

import app.strings.StringDecoder;

import adbase.BaseAdController;

/**
 * TT 平台 Draw 广告的包装类
 */
public class DrawFeedAdView extends BaseAdController implements ViewInflater, AdAttachable, RequestCache.Fetcher<RegisteredHolder<TTDrawFeedAd>, LoadCallback> {

    /**
     * Queues requests for this Fetcher. It is built once per instance, keyed by channel, type 6
     * and ad id.
     */
    private final RequestCache<RegisteredHolder<TTDrawFeedAd>, LoadCallback> loader;
    /**
     * Holder being delivered. deliver sets it, and the show and click callbacks read its uuid, so
     * they depend on deliver having run first.
     */
    private RegisteredHolder<TTDrawFeedAd> adHolder;
    /**
     * Target from the latest inflateCached call. The render listener clears it and adds the ad
     * view to it.
     */
    private ViewGroup container;

    /**
     * Passes false to the base controller. It creates a type-6 tracker with a decoded ext value
     * and sets the ad data type to 6, the same type used for the cache key.
     */
    public DrawFeedAdView(AdConfig adConfig, AdInfo adInfo, Activity activity) {
        super(adConfig, adInfo, activity, false);
        AdEventTracker adEventTracker = AdEventTracker.create(adConfig, 6, getAdInfo());
        adEventTracker.extValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.tracker = adEventTracker;
        // A null ad id becomes an empty key, so the cache never receives null.
        loader = new RequestCache<>(getAdInfo().getChannel(), 6,
                getAdInfo().getAdId() == null ? "" : getAdInfo().getAdId());
        adData.setAdType(6);
    }

    /**
     * 给定 一个 listener， 返回一个 渲染结果 listener，并添加若干回调
     */
    private MediationExpressRenderListener createRenderListener(TTDrawFeedAd ttDrawFeedAd, LoadCallback listener) {
        // Each listener closes over one ad and one LoadCallback, so render, show and click results
        // reach the callback of the deliver call that created it.
        return new MediationExpressRenderListener() {
            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                View adView = ttDrawFeedAd.getAdView();
                // Detaches the ad view from any old parent first, because ViewGroup.addView throws
                // IllegalStateException for a view that already has a parent. It then replaces
                // whatever the container held.
                if (adView != null) {
                    ViewParent parent = adView.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(adView);
                    }
                    container.removeAllViews();
                    container.addView(adView);
                }
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                // A render failure maps to DRAW_RENDER_FAILED. The text combines the error
                // message, the SDK code i and the SDK text s, in that order.
                AdError error = AdError.DRAW_RENDER_FAILED;
                String errMsg = String.format(Locale.getDefault(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        error.getMessage(),
                        i,
                        s);
                if (listener != null) {
                    listener.onError(error.getErrorCode(), errMsg);
                }
            }

            @Override
            public void onAdClick() {
                // Uses the ecpm info of the shown ad. When that info is missing, platform stays
                // null and is still passed on.
                MediationAdEcpmInfo showEcpm = EcpmHelper.getDrawShowEcpm(ttDrawFeedAd);
                String platform = null;
                if (showEcpm != null) {
                    platform = DeviceUtils.normalizeValue(showEcpm.getSdkName(), showEcpm.getCustomSdkName());
                }
                // Built from the same uuid, ecpm info and platform as in onAdShow, so click and
                // show carry the same request id for one ad.
                String requestId = buildRequestId(adHolder.getUuid(), showEcpm, platform);
                AdRiskTracker.getInstance().recordImpression(requestId, 6, platform);

                trackEvent(tracker,
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        "");
                // When the platform equals the decoded marker, the ad data's second channel is
                // reported in place of the platform.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
                    AdSdkManager.getInstance().reportAdEvent(adData.getSecondChannel(), 6);
                } else {
                    AdSdkManager.getInstance().reportAdEvent(platform, 6);
                }

                // Forwards the click as onStart. For a BaseDrawAdListener that keeps the default
                // onStart, this records event 4.
                if (listener != null) {
                    listener.onStart(adData);
                }
            }

            @Override
            public void onAdShow() {
                // Adds the floating view to the container before any reporting.
                AdDispatcher.addFloatView(container);

                MediationAdEcpmInfo showEcpm = EcpmHelper.getDrawShowEcpm(ttDrawFeedAd);
                String codeId = null;
                String platform = null;
                String ecpm = null;
                // Platform, code id and ext are set on the tracker only for a non-empty platform.
                // Ecpm is set whenever ecpm info exists.
                if (showEcpm != null) {
                    codeId = showEcpm.getSlotId();
                    platform = DeviceUtils.normalizeValue(showEcpm.getSdkName(), showEcpm.getCustomSdkName());
                    if (!DeviceUtils.isEmpty(platform)) {
                        tracker.platform(platform).codeId(codeId).extValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    ecpm = showEcpm.getEcpm();
                    tracker.ecpm(ecpm);
                }
                // Runs even when showEcpm is null, in which case the ecpm info and platform passed
                // are null.
                recordEcpmInfo(adHolder.getUuid(), showEcpm, platform);

                String requestId = buildRequestId(adHolder.getUuid(), showEcpm, platform);
                tracker.requestId(requestId);

                // The best ecpm describes the winning loaded ad. It fills the tracker's load
                // fields, separate from the shown ad's fields set above.
                MediationAdEcpmInfo bestEcpm = EcpmHelper.getDrawBestEcpm(ttDrawFeedAd);
                if (bestEcpm != null) {
                    String loadPlatform = DeviceUtils.normalizeValue(bestEcpm.getSdkName(), bestEcpm.getCustomSdkName());
                    tracker
                            .loadRequestId(buildRequestId(adHolder.getUuid(), bestEcpm, loadPlatform))
                            .loadCodeId(bestEcpm.getSlotId())
                            .loadPlatform(loadPlatform)
                            .loadEcpm(bestEcpm.getEcpm());
                }

                // The show goes to several reporters with the same request id, ecpm and platform.
                // The bidding result also receives the holder.
                reportShowInfo(requestId, codeId, ecpm, platform);
                AdRiskTracker.getInstance().recordClick(requestId, 6, ecpm, platform);

                trackEvent(tracker,
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        "");
                AdReportHelper.reportShow(tracker.getType(), platform, ecpm);
                AdExtInfo.reportBiddingResult(adHolder,
                        requestId,
                        ecpm,
                        null);
                // Forwards the show last, as onImpression with the ad data.
                if (listener != null) {
                    listener.onImpression(adData);
                }
            }
        };
    }

    @Override
    public void load(RequestCache.Callback<RegisteredHolder<TTDrawFeedAd>> callback) {
        // Without an activity no ad native can be created, so the request fails at once with
        // DRAW_LOAD_ERROR.
        if (getActivity() == null) {
            AdError error = AdError.DRAW_LOAD_ERROR;
            if (callback != null) {
                callback.onFailure(error.getErrorCode(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Local holder, not the adHolder field. Its uuid is sent as the slot ext, and the same
        // holder is handed to the callback on success.
        RegisteredHolder<TTDrawFeedAd> adHolder = new RegisteredHolder<>();

        // Requests one ad sized from config, with muted auto-play under policy 1, download confirm
        // policy 2, bid notify on and the device id as user id.
        TTAdNative ttAd = TTAdSdk.getAdManager().createAdNative(getActivity());
        // 创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getAdInfo().getAdId())
                .setImageAcceptedSize(config.getAdWidth(), config.getAdHeight())
                .setAdCount(1)
                .setExt(adHolder.getUuid())
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject(StringDecoder.decode(new byte[]{}, new byte[]{}), new VideoOption.Builder()
                                .setAutoPlayMuted(true)
                                .setAutoPlayPolicy(1)
                                .build()
                        )
                        .setExtraObject(StringDecoder.decode(new byte[]{}, new byte[]{}), new RequestParameters.Builder()
                                .downloadAppConfirmPolicy(2)
                                .build()
                        )
                        .setExtraObject(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.TRUE)
                        .setBidNotify(true)
                        .build()
                )

                .setUserID(AdSdkManager.getInstance().getDeviceId())
                .build();
        // 请求广告，调用Draw信息流广告异步请求接口
        ttAd.loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {
            // An SDK load error becomes DRAW_LOAD_ERROR, with the SDK code and message placed in
            // the formatted text.
            @Override
            public void onError(int code, String message) {
                AdError error1 = AdError.DRAW_LOAD_ERROR;
                String errMsg = String.format(Locale.getDefault(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        error1.getMessage(),
                        code,
                        message);
                if (callback != null) {
                    callback.onFailure(error1.getErrorCode(), errMsg);
                }
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ttDrawFeedAds) {
                // A null or empty list is treated as a failure with DRAW_EMPTY_AD, not as an empty
                // success.
                if (ttDrawFeedAds == null || ttDrawFeedAds.isEmpty()) {
                    AdError error = AdError.DRAW_EMPTY_AD;
                    if (callback != null) {
                        callback.onFailure(error.getErrorCode(), error.getMessage());
                    }
                    return;
                }
                // Only the first ad is kept, which matches the count of one requested. With a null
                // callback the loaded ad is dropped.
                if (callback != null) {
                    TTDrawFeedAd ttDrawFeedAd = ttDrawFeedAds.get(0);
                    adHolder.setValue(ttDrawFeedAd);
                    callback.onLoaded(getAdInfo().getAdId(), adHolder);
                }
            }
        });
    }

    @Override
    public void deliverError(int errCode, String msg, LoadCallback listener) {
        // Records the failure message on the tracker, then passes the code and message on
        // unchanged.
        trackEvent(tracker,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                msg);
        if (listener != null) {
            listener.onError(errCode, msg);
        }
    }

    @Override
    public void inflate(ViewGroup container, @NonNull LoadCallback listener) {
        // inflate always allows cached ads. Only inflateCached called with false stops the loader
        // first.
        inflateCached(container, listener, true);
    }

    @Override
    public void setResultCallback(@NonNull ResultCallback adLoadListener) {
        // Queues a fetch whose result goes to a ResultCallback rather than to a container.
        loader.enqueueWithCallback(this, adLoadListener);
    }

    @Override
    public void inflateCached(ViewGroup container, @NonNull LoadCallback listener, boolean isUseCache) {
        trackEvent(tracker,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                "");
        // Stored before queuing because the render listener adds the ad view to this field.
        this.container = container;
        if (!isUseCache) {
            // isUseCache false stops the loader before this listener is queued.
            loader.stop();
        }
        loader.enqueueWithListener(this, listener);
    }

    /**
     * 渲染广告
     *
     * @param holder   广告缓存对象
     * @param listener 回调
     */
    @Override
    public void deliver(RegisteredHolder<TTDrawFeedAd> holder, LoadCallback listener) {
        // Stored before any check, so the show and click callbacks read this holder's uuid.
        this.adHolder = holder;
        TTDrawFeedAd ttDrawFeedAd = holder.getValue();
        // A holder without an ad, or an ad without a mediation manager, ends as DRAW_UNKNOWN_ERROR
        // through deliverError.
        if (ttDrawFeedAd == null) {
            AdError error = AdError.DRAW_UNKNOWN_ERROR;
            deliverError(error.getErrorCode(), error.getMessage(), listener);
            return;
        }
        // 获取 mediationManager
        MediationNativeManager mediationManager = ttDrawFeedAd.getMediationManager();
        if (mediationManager == null) {
            AdError error = AdError.DRAW_UNKNOWN_ERROR;
            deliverError(error.getErrorCode(), error.getMessage(), listener);
            return;
        }
        // Only express ads are rendered. A successful render then triggers the listener built
        // above, which inserts the view into the container.
        if (mediationManager.isExpress()) {
            ttDrawFeedAd.setExpressRenderListener(createRenderListener(ttDrawFeedAd, listener));
            // 更新 ecpm
            AdExtInfo.onPriceUpdate(holder, mediationManager.getBestEcpm(), mediationManager.getCacheList());
            // 开始渲染
            ttDrawFeedAd.render();
        } else {
            MediationAdEcpmInfo best = mediationManager.getBestEcpm();
            // A non-express ad fails with DRAW_TYPE_ERROR. Its text appends the best ecpm's slot
            // id, SDK name and custom SDK name, separated by spaces, or nothing when there is no
            // best ecpm. For example, "s1", "n" and "c" give the message followed by "s1 n c".
            String errpr = best != null ? best.getSlotId() + " " + best.getSdkName() + " " + best.getCustomSdkName() : "";
            AdError error = AdError.DRAW_TYPE_ERROR;
            String errMsg = error.getMessage() + errpr;
            deliverError(error.getErrorCode(), errMsg, listener);
        }
    }
}
