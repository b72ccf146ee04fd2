/*
 * Loads one feed ad through the mediation SDK and renders it as an express view inside a
 * caller-supplied container, reporting load, show, click and error events along the way. The
 * adapter is handed to a RequestCache as its fetcher: load requests an ad and fills a
 * RegisteredHolder, and deliver takes a holder, checks that it is an express ad, attaches the
 * dislike and render listeners, then calls render. The adContainer and feedAdHolder fields are
 * shared state: showAd sets the container, deliver sets the holder, and the render listeners and
 * release read both.
 */
package mediation.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.adsdk.track.AdEventTracker;
import com.zalsaria.ad.AdInfo;
import com.app.ad.model.AdConfig;
import com.adsdk.error.feed.FeedError;
import com.qq.e.ads.cfg.VideoOption;

import java.util.List;
import java.util.Locale;

import app.attach.AdAttachable;
import app.ads8.AdExtInfo;
import app.ui6.AdViewBinder;
import app.ui5.ResultCallback;
import adbase.BaseAdController;
import crypto.StringDecoder;
import app.device.DeviceUtils;
import ads.fullscreen.EcpmHelper;
import ad.nativeads.AdDispatcher;
import ad.nativeads.RequestCache;
import app.map.RegisteredHolder;
import report.AdReportHelper;
import app.valderia.AdRiskTracker;
import app.ads2.AdSdkManager;

/**
 * 信息流广告控制器
 */
public class FeedAdAdapter extends BaseAdController implements
        AdViewBinder, AdAttachable, RequestCache.Fetcher<RegisteredHolder<TTFeedAd>, AdViewBinder.DislikeListener> {

    /**
     * Cache keyed by channel, type 0 and ad id; showAd and setResultCallback enqueue this adapter
     * on it together with a listener or callback.
     */
    private final RequestCache<RegisteredHolder<TTFeedAd>, DislikeListener> loader;
    /**
     * Set by showAd; successful render and a dislike selection replace or clear its children, so
     * showAd must run before either callback fires.
     */
    private ViewGroup adContainer;

    /**
     * Holder most recently passed to deliver; the render listener uses its uuid to build request
     * ids, and release destroys the ad it holds.
     */
    private RegisteredHolder<TTFeedAd> feedAdHolder;

    public FeedAdAdapter(AdConfig config, AdInfo adInfo, Activity activity) {
        super(config, adInfo, activity, false);
        this.tracker = AdEventTracker.create(config, 0, getAdInfo());
        this.tracker.extValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null ad id becomes an empty string so the cache key is never built from null.
        this.loader = new RequestCache<>(getAdInfo().getChannel(), 0,
                getAdInfo().getAdId() != null ? getAdInfo().getAdId() : "");
        adData.setAdType(0);

    }

    /**
     * 加载信息流广告
     *
     * @param callback 加载回调
     */
    @Override
    public void load(RequestCache.Callback<RegisteredHolder<TTFeedAd>> callback) {
        Activity activity = getActivity();
        // With no activity, the failure goes to the callback immediately and no SDK request is
        // made.
        if (activity == null) {
            FeedError error = FeedError.FEED_LOAD_ERROR;
            if (callback != null) {
                callback.onFailure(error.getErrorCode(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The holder is created before the request so its uuid can travel in the slot's ext field,
        // linking the SDK's result to this holder.
        RegisteredHolder<TTFeedAd> componim = new RegisteredHolder<>();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Requests exactly one ad, with express and image sizes both taken from the config's width
        // and height, and a mediation slot carrying muted-autoplay video options, a type extra
        // built from the tracker and bid notification enabled.
        adNative.loadFeedAd(
                new AdSlot.Builder()
                        .setCodeId(getAdInfo().getAdId())
                        .setExpressViewAcceptedSize(config.getAdWidth(), config.getAdHeight())
                        .setImageAcceptedSize(config.getAdWidth(), config.getAdHeight())
                        .setAdCount(1)
                        .setUserID(AdSdkManager.getInstance().getDeviceId())
                        .setExt(componim.getUuid())
                        .setMediationAdSlot(
                                new MediationAdSlot.Builder()
                                        .setExtraObject(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                new VideoOption.Builder()
                                                        .setAutoPlayMuted(true)
                                                        .setAutoPlayPolicy(1)
                                                        .build())
                                        .setExtraObject(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                AdReportHelper.buildTypeExtra(tracker.getType()))
                                        .setExtraObject(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                Boolean.TRUE)
                                        .setBidNotify(true)
                                        .build())
                        .build(),
                new TTAdNative.FeedAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        FeedError error = FeedError.FEED_LOAD_ERROR;
                        // The SDK code and message are merged with the FEED_LOAD_ERROR message
                        // into one formatted string before reaching the callback.
                        String errorMessage = String.format(
                                Locale.getDefault(),
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                error.getMessage(),
                                code,
                                message);
                        if (callback != null) {
                            callback.onFailure(error.getErrorCode(), errorMessage);
                        }
                    }

                    @Override
                    public void onFeedAdLoad(List<TTFeedAd> list) {
                        // A null or empty result list is reported as FEED_EMPTY_AD rather than as
                        // a load error.
                        if (list == null || list.isEmpty()) {
                            FeedError error = FeedError.FEED_EMPTY_AD;
                            if (callback != null) {
                                callback.onFailure(error.getErrorCode(), error.getMessage());
                            }
                            return;
                        }
                        // Only the first ad is used, and the holder is filled only when a callback
                        // exists to receive it; with a null callback the loaded ad is dropped.
                        if (callback != null) {
                            TTFeedAd ad = list.get(0);
                            componim.setValue(ad);
                            callback.onLoaded(getAdInfo().getAdId(), componim);
                        }
                    }
                });
    }

    @Override
    public void showAd(ViewGroup adContainer, @NonNull DislikeListener dislikeListener, boolean useCache) {
        trackEvent(tracker, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        this.adContainer = adContainer;
        // When useCache is false, loader.stop() runs before enqueueing; bindAd always passes true,
        // so it never takes this step.
        if (!useCache) loader.stop();
        loader.enqueueWithListener(this, dislikeListener);
    }

    @Override
    public void bindAd(ViewGroup adContainer, @NonNull DislikeListener dislikeListener) {
        showAd(adContainer, dislikeListener, true);
    }

    @Override
    public void release() {
        // Destroys only the ad of the most recent deliver; does nothing if deliver never ran or
        // the holder is empty, and the field itself is left set.
        if (feedAdHolder != null) {
            TTFeedAd ad = feedAdHolder.getValue();
            if (ad != null) {
                ad.destroy();
            }
        }
    }

    private MediationExpressRenderListener createRenderListener(
            TTFeedAd feedAd,
            DislikeListener dislikeListener) {
        return new MediationExpressRenderListener() {
            @Override
            public void onRenderFail(View view, String errorMsg, int errorCode) {
                // Render failures are wrapped as FEED_RENDER_FAILED with the SDK's code and
                // message and sent to the listener's onError.
                FeedError error = FeedError.FEED_RENDER_FAILED;
                String message = String.format(
                        Locale.getDefault(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        error.getMessage(),
                        errorCode,
                        errorMsg
                );
                if (dislikeListener != null) {
                    dislikeListener.onError(error.getErrorCode(), message);
                }
            }

            @Override
            public void onAdClick() {
                // Uses the ecpm info of the ad actually shown; when it is null the channel is null
                // too, and the request id is still built from the holder's uuid.
                MediationAdEcpmInfo info = EcpmHelper.getFeedShowEcpm(feedAd);
                String channel = info != null ? DeviceUtils.normalizeValue(info.getSdkName(), info.getCustomSdkName()) : null;
                String requestId = buildRequestId(feedAdHolder.getUuid(), info, channel);
                AdRiskTracker.getInstance().recordImpression(requestId, 5, channel);
                trackEvent(tracker, StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),"");
                // equals is called on the decoded string, so a null channel falls through to the
                // else branch and is reported as is; a match reports adData's second channel
                // instead.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)){
                    AdSdkManager.getInstance().reportAdEvent(adData.getSecondChannel(), 0);
                }else {
                    AdSdkManager.getInstance().reportAdEvent(channel, 0);
                }

                if (dislikeListener != null) dislikeListener.onStart(adData);

            }

            @Override
            public void onAdShow() {
                // Slot id, channel and ecpm all come from the shown ad's ecpm info and stay null
                // when that info is missing.
                AdDispatcher.addFloatView(adContainer);
                String adId = null;
                String ecpmValue = null;
                String reportChannel = null;
                MediationAdEcpmInfo reportInfo = EcpmHelper.getFeedShowEcpm(feedAd);
                if (reportInfo != null) {
                    adId = reportInfo.getSlotId();
                    reportChannel = DeviceUtils.normalizeValue(reportInfo.getSdkName(), reportInfo.getCustomSdkName());
                    // The tracker's platform and code id change only for a non-empty channel,
                    // while its ecpm is set whenever the info exists.
                    if (!DeviceUtils.isEmpty(reportChannel)) {
                        tracker.platform(reportChannel)
                                .codeId(adId)
                                .extValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    ecpmValue = reportInfo.getEcpm();
                    tracker.ecpm(ecpmValue);
                }
                // Both calls run even when reportInfo is null, so the record and request id are
                // built from the uuid plus null values.
                recordEcpmInfo(feedAdHolder.getUuid(), reportInfo, reportChannel);
                String requestId = buildRequestId(feedAdHolder.getUuid(), reportInfo, reportChannel);
                tracker.requestId(requestId);
                // The best ecpm, the load-time winner, is tracked separately from the shown ad, so
                // load fields can differ from show fields on the same event.
                MediationAdEcpmInfo loadInfo = EcpmHelper.getFeedBestEcpm(feedAd);
                if (loadInfo != null) {
                    String loadPlatform = DeviceUtils.normalizeValue(loadInfo.getSdkName(), loadInfo.getCustomSdkName());
                    String loadRequestId = buildRequestId(feedAdHolder.getUuid(), loadInfo, loadPlatform);
                    tracker.loadRequestId(loadRequestId)
                            .loadCodeId(loadInfo.getSlotId())
                            .loadPlatform(loadPlatform)
                            .loadEcpm(loadInfo.getEcpm());
                }
                // The tracker receives its request id and platform fields before the show event is
                // sent, so the trackEvent below carries them.
                reportShowInfo(requestId, adId, ecpmValue, reportChannel);
                AdRiskTracker.getInstance().recordClick(requestId, 5, ecpmValue, reportChannel);
                trackEvent(tracker, StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),"");
                AdReportHelper.reportShow(tracker.getType(), reportChannel, ecpmValue);
                AdExtInfo.reportBiddingResult(feedAdHolder, requestId, ecpmValue, null);
                if (dislikeListener != null) dislikeListener.onCancel(adData);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean fromCache) {
                // The SDK's own ad view is placed, not the view handed to this callback; a View
                // can have only one parent, so it is detached first, and addView would throw
                // IllegalStateException otherwise.
                View adView = feedAd.getAdView();
                if (adView != null) {
                    ViewParent parent = adView.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(adView);
                    }
                    // Clearing the container first leaves this ad as its only child when a
                    // container is reused.
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                }
            }
        };
    }

    @Override
    public void deliver(RegisteredHolder<TTFeedAd> requestId, DislikeListener dislikeListener) {
        // The holder is stored before the null check, so release and the render listener see the
        // latest holder even when delivery fails.
        this.feedAdHolder = requestId;
        TTFeedAd feedAd = requestId.getValue();
        if (feedAd == null) {
            FeedError error = FeedError.FEED_UNKNOWN_ERROR;
            deliverError(error.getErrorCode(), error.getMessage(), dislikeListener);
            return;
        }
        MediationNativeManager manager = feedAd.getMediationManager();
        if (manager != null) {
            // Non-express ads are rejected; the best ecpm's slot id, SDK name and custom name are
            // appended with spaces, e.g. slot "s1", names "a" and "b" append "s1 a b" directly
            // after the error message.
            if (!manager.isExpress()) {
                MediationAdEcpmInfo ecpm = manager.getBestEcpm();
                String info = ecpm != null ? (ecpm.getSlotId() + " " + ecpm.getSdkName() + " " + ecpm.getCustomSdkName()) : "";
                FeedError error = FeedError.FEED_TYPE_ERROR;
                deliverError(error.getErrorCode(), error.getMessage() + info, dislikeListener);
                return;
            }
            Activity activity = getActivity();
            // Without an activity the ad is still rendered, only without a dislike dialog
            // callback.
            if (activity != null) {
                feedAd.setDislikeCallback(activity, createDislikeCallback(dislikeListener));
            }
            // Listeners and the price update are attached before render() so render and show
            // callbacks reach this adapter.
            feedAd.setExpressRenderListener(createRenderListener(feedAd, dislikeListener));
            AdExtInfo.onPriceUpdate(requestId, manager.getBestEcpm(), manager.getCacheList());
            feedAd.render();
        } else {
            // An ad with no mediation manager cannot be checked for express type and is reported
            // as FEED_UNKNOWN_ERROR.
            FeedError error = FeedError.FEED_UNKNOWN_ERROR;
            deliverError(error.getErrorCode(), error.getMessage(), dislikeListener);
        }
    }

    @Override
    public void setResultCallback(@NonNull ResultCallback resultCallback) {
        loader.enqueueWithCallback(this, resultCallback);
    }

    @Override
    public void deliverError(int code, String errorMessage, DislikeListener dislikeListener) {
        // Every delivery error is tracked with its message before being forwarded to the optional
        // listener.
        trackEvent(tracker, StringDecoder.decode(new byte[]{}, new byte[]{}),  StringDecoder.decode(new byte[]{}, new byte[]{}), errorMessage);
        if (dislikeListener != null) {
            dislikeListener.onError(code, errorMessage);
        }
    }

    private TTAdDislike.DislikeInteractionCallback createDislikeCallback(DislikeListener listener) {
        return new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, String value, boolean isAbnormal) {
                // Choosing a dislike reason clears the container and then tells the listener,
                // which may be null.
                if (adContainer != null) adContainer.removeAllViews();
                if (listener != null) listener.onDislike();
            }

            @Override
            public void onCancel() {
            }
        };
    }
}
