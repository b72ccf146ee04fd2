/*
 * Requests one feed ad through the TTAdSdk and passes it to a CustomAdLoader.Listener, tracking
 * each step with the inherited tracker. bindListener and setResultCallback hand this object, as
 * the Fetcher, to a RequestCache. load builds the ad slot and reports the fetched RegisteredHolder
 * or a FeedError code through the RequestCache callback. deliver stores that holder and listener
 * in the ad and listener fields and reports either onAdLoaded or an error.
 * registerViewForInteraction, destroy and the interaction listener all read those two fields, so
 * they only act on an ad after deliver has run.
 */
package ad.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.adsdk.track.AdEventTracker;
import com.zalsaria.ad.AdInfo;
import com.app.ad.model.AdConfig;
import com.adsdk.error.feed.FeedError;
import com.qq.e.ads.cfg.VideoOption;

import java.util.List;
import java.util.Locale;

import app.ads2.AdSdkManager;
import app.ads8.AdExtInfo;
import app.valderia.AdRiskTracker;
import app.device.DeviceUtils;
import app.map.RegisteredHolder;
import app.ui5.DisplayUtils;
import app.ui5.ResultCallback;
import ads.fullscreen.EcpmHelper;
import report.AdReportHelper;
import ad.custom.CustomAdLoader;
import app.attach.AdAttachable;
import ad.nativeads.RequestCache;
import ad.nativeads.RequestCache.Callback;
import ad.nativeads.RequestCache.Fetcher;
import adbase.BaseAdController;
import cipher.StringDecoder;

/**
 * 信息流广告
 */
public class FeedAdHolder extends BaseAdController implements CustomAdLoader,
        AdAttachable , Fetcher<RegisteredHolder<TTFeedAd>, CustomAdLoader
        .Listener> {


    /**
     * Built once in the constructor from the ad's channel and ad id; every bindListener and
     * setResultCallback call is queued on it with this object as the fetcher.
     */
    private final RequestCache<RegisteredHolder<TTFeedAd>, CustomAdLoader
            .Listener> loader;
    /**
     * Stays null until deliver stores the loaded holder; registerViewForInteraction, destroy and
     * onAdShow check it before touching the SDK ad.
     */
    private RegisteredHolder<TTFeedAd> ad;
    /**
     * Set together with ad in deliver; the click handler and the error paths read it and skip the
     * call while it is null.
     */
    private CustomAdLoader.Listener listener;


    public FeedAdHolder(AdConfig config, AdInfo adInfo, Activity activity) {
        super(config, adInfo, activity, false);
        // The tracker is created here, before any event is tracked, so every later trackEvent and
        // report in this class has one to write to.
        tracker = AdEventTracker.create(config, 0,
                getAdInfo());
        tracker.extValue(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        String adNetworkId = getAdInfo().getChannel();
        String adSlotId = getAdInfo().getAdId();
        // A null ad id is passed to the cache as an empty string, so a missing id does not stop
        // the cache from being built.
        loader = new RequestCache<>(adNetworkId,
                0, adSlotId == null ? "" : adSlotId);
        adData.setAdType(0);
    }

    /**
     * A new listener is built on each registration; its callbacks reach this holder's fields
     * through the static getAd and getListener accessors.
     */
    private TTNativeAd.AdInteractionListener createInteractionListener() {
        return new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                // On a click the event is tracked first, then the click is reported to
                // AdSdkManager under the network that served the impression, and finally the bound
                // listener is told.
                trackEvent(tracker,
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}), "");

                // 上报点击数据
                MediationAdEcpmInfo showEcpm = EcpmHelper.getNativeShowEcpm(ad);
                // Without show-time eCPM info no network report is sent, but the listener below is
                // still notified.
                if (showEcpm != null) {
                    String sdkName = DeviceUtils.normalizeValue(
                            showEcpm.getSdkName(), showEcpm.getCustomSdkName());
                    // When the normalized network name equals this fixed decoded name, the click
                    // is reported under adData's second channel instead of the raw network name.
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sdkName)) {
                        AdSdkManager.getInstance().reportAdEvent(adData.getSecondChannel(),
                                0);
                    } else {
                        AdSdkManager.getInstance().reportAdEvent(sdkName,
                                0);
                    }

                }

                if (getListener(FeedAdHolder.this) != null) {
                    getListener(FeedAdHolder.this).onAdClicked();
                }
            }

            // Creative clicks are neither tracked nor forwarded; only onAdClicked reports clicks.
            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                // These stay null when no ad has been delivered, and then reach AdRiskTracker and
                // the reports below as nulls.
                String sdkName = null;
                String ecpm = null;
                String requestId = null;
                if (getAd(FeedAdHolder.this) != null) {
                    // getAd returns a raw RegisteredHolder, so getValue yields an Object and the
                    // cast restores the feed ad type.
                    TTFeedAd feedAd = (TTFeedAd) getAd(FeedAdHolder.this).getValue();
                    MediationAdEcpmInfo showEcpm = EcpmHelper.getFeedShowEcpm(feedAd);
                    if (showEcpm != null) {
                        sdkName = DeviceUtils.normalizeValue(showEcpm.getSdkName(),
                                showEcpm.getCustomSdkName());
                        // Platform and code id are only overwritten when the SDK name is
                        // non-empty, while the eCPM is written whenever show info exists.
                        if (!DeviceUtils.isEmpty(sdkName)) {
                            tracker.platform(sdkName).codeId(showEcpm.getSlotId())
                                    .extValue(
                                    StringDecoder.decode(new byte[]{},
                                            new byte[]{}));
                        }
                        ecpm = showEcpm.getEcpm();
                        tracker.ecpm(ecpm);
                    }
                    // This runs even when showEcpm is null, so the uuid is recorded for every
                    // impression that has a holder.
                    recordEcpmInfo(getAd(FeedAdHolder.this).getUuid(), showEcpm, sdkName);
                    // The request id comes from the holder uuid, the same uuid placed in the
                    // slot's ext by load, which ties this impression to its request.
                    requestId = buildRequestId(getAd(FeedAdHolder.this).getUuid(), showEcpm,
                            sdkName);
                    tracker.requestId(requestId);
                    // The load-side tracker fields describe the best-priced candidate, while the
                    // fields set above describe the ad actually shown.
                    MediationAdEcpmInfo bestEcpm = EcpmHelper.getFeedBestEcpm(feedAd);
                    if (bestEcpm != null) {
                        String bestPlatform = DeviceUtils.normalizeValue(bestEcpm.getSdkName(),
                                bestEcpm.getCustomSdkName());
                        tracker.loadRequestId(buildRequestId(getAd(FeedAdHolder.this)
                                .getUuid(), bestEcpm, bestPlatform))
                                .loadCodeId(bestEcpm.getSlotId())
                                .loadPlatform(bestPlatform).loadEcpm(bestEcpm.getEcpm());
                    }
                }
                AdRiskTracker.getInstance().recordClick(requestId,
                        5, ecpm, sdkName);
                trackEvent(tracker, StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                // The show is reported with the tracker type and the shown network's eCPM, then
                // the bidding result is reported for the same holder.
                AdReportHelper.reportShow(tracker.getType(), sdkName, ecpm);
                AdExtInfo.reportBiddingResult(getAd(FeedAdHolder.this), requestId, ecpm, null);
            }
        };
    }

    /**
     * Static accessors let the anonymous listener read the current fields at callback time rather
     * than values captured when it was built.
     */
    public static RegisteredHolder getAd(FeedAdHolder feedAdHolder) {
        return feedAdHolder.ad;
    }

    public static CustomAdLoader.Listener getListener(FeedAdHolder feedAdHolder) {
        return feedAdHolder.listener;
    }

    @Override
    public void registerViewForInteraction(Activity activity,
                                           ViewGroup container,
                                           List<View> clickViews,
                                           List<View> creativeViews,
                                           List<View> mExtras,
                                           TTNativeAd.AdInteractionListener adInteractionListener,
                                           IMediationViewBinder binder) {
        // Called before deliver has stored an ad, or with an empty holder, the request fails
        // through deliverError instead of reaching the SDK.
        if (ad == null || ad.getValue() == null) {
            FeedError feedError = FeedError.FEED_UNKNOWN_ERROR;
            deliverError(feedError.getErrorCode(), feedError.getMessage(), listener);
            return;
        }
        TTFeedAd mAd = ad.getValue();
        // Any Throwable thrown by the SDK during registration is turned into FEED_UNKNOWN_ERROR
        // for the listener rather than propagated to the caller.
        try {
            mAd.registerViewForInteraction(activity, container, clickViews,
                    creativeViews, mExtras, createInteractionListener(), binder);
        } catch (Throwable e) {
            FeedError feedError = FeedError.FEED_UNKNOWN_ERROR;
            deliverError(feedError.getErrorCode(), feedError.getMessage(), listener);
        }
    }

    @Override
    public void load(final Callback<RegisteredHolder<TTFeedAd>>
                             callback) {
        // Without an activity no SDK request is made, and the failure goes straight to the
        // callback.
        Activity activity = getActivity();
        if (null == activity) {
            FeedError feedError = FeedError.FEED_LOAD_ERROR;
            if (null != callback) {
                callback.onFailure(feedError.getErrorCode(),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }
            return;
        }
        // The holder is created before the request so that its uuid can be sent as the slot ext
        // and later matched in onAdShow.
        final RegisteredHolder<TTFeedAd> holder = new RegisteredHolder<>();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Only the width goes through DisplayUtils.px2dp; the height from config is passed
        // unchanged. One ad is requested, video autoplays muted with policy 1, and bid
        // notification is on.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getAdInfo().getAdId())
                .setImageAcceptedSize(DisplayUtils.px2dp(activity, config.getAdWidth()),
                        config.getAdHeight())
                .setAdCount(1)
                .setUserID(AdSdkManager.getInstance().getDeviceId())
                .setExt(holder.getUuid())
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject(
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                new VideoOption.Builder().setAutoPlayMuted(true)
                                        .setAutoPlayPolicy(1).build())
                        .setExtraObject(
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}), AdReportHelper.buildTypeExtra(tracker.getType()))
                        .setExtraObject(
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}), true)
                        .setBidNotify(true)
                        .setMuted(true)
                        .build())
                .build();
        // SDK failures are formatted with a decoded pattern from the FeedError message, the SDK
        // code and the SDK message, then returned with FEED_LOAD_ERROR's code.
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                FeedError feedError = FeedError.FEED_LOAD_ERROR;
                String sb = String.format(Locale.getDefault(),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{})
                        , feedError.getMessage(), code, message);
                if (null != callback) {
                    callback.onFailure(feedError.getErrorCode(), sb);
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // Only the first ad of the list is used; with a null callback the holder is left
                // unfilled and nothing is reported.
                if (null != ads && !ads.isEmpty()) {
                    if (null != callback) {
                        TTFeedAd entity = ads.get(0);
                        // 设置广告实例
                        holder.setValue(entity);
                        callback.onLoaded(getAdInfo().getAdId(), holder);
                    }
                } else {
                    // A null or empty list is treated as no fill and reported as FEED_EMPTY_AD.
                    FeedError feedError = FeedError.FEED_EMPTY_AD;
                    if (null != callback) {
                        callback.onFailure(feedError.getErrorCode(),
                                feedError.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void deliverError(int code, String message, Listener listener) {
        // The error message is tracked first, even when no listener is bound to receive it.
        trackEvent(tracker, StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                message);
        if (listener != null) {
            listener.onError(code, message);
        }
    }

    @Override
    public void bindListener(CustomAdLoader.Listener listener) {
        // The bind event is tracked before queuing; when the load and deliver then run is up to
        // the RequestCache.
        trackEvent(tracker, StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        loader.enqueueWithListener(this, listener);
    }

    @Override
    public void destroy() {
        // Only the SDK ad is destroyed; the ad and listener fields keep their values.
        if (ad != null && ad.getValue() != null) {
            TTFeedAd mAd = ad.getValue();
            mAd.destroy();
        }
    }

    @Override
    public void setResultCallback(@NonNull ResultCallback callback) {
        loader.enqueueWithCallback(this, callback);
    }

    /**
     * The holder must carry an ad, since getMediationManager is called on its value with no null
     * check.
     */
    @Override
    public void deliver(RegisteredHolder<TTFeedAd> holder,
                       CustomAdLoader.Listener listener) {
        // Fields are stored before the checks below, so the holder and listener are kept even when
        // an error is reported.
        ad = holder;
        TTFeedAd mAd = ad.getValue();
        this.listener = listener;
        MediationNativeManager manager = mAd.getMediationManager();
        if (manager != null) {
            FeedError pangleFeedError;
            // Express ads are rejected with FEED_TYPE_ERROR; only non-express ads get the price
            // update and reach onAdLoaded.
            if (manager.isExpress()) {
                pangleFeedError = FeedError.FEED_TYPE_ERROR;
                if (listener != null) {
                    listener.onError(pangleFeedError.getErrorCode(), pangleFeedError.getMessage());
                }
            } else {
                // The best eCPM and cache list go to AdExtInfo before the listener learns of the
                // load.
                AdExtInfo.onPriceUpdate(holder, manager.getBestEcpm(), manager.getCacheList());
                if (listener != null) {
                    listener.onAdLoaded(mAd);
                }
            }
        } else {
            // An ad without a mediation manager cannot be classed as express or not and is
            // reported as FEED_UNKNOWN_ERROR.
            FeedError feedError = FeedError.FEED_UNKNOWN_ERROR;
            if (listener != null) {
                listener.onError(feedError.getErrorCode(), feedError.getMessage());
            }
        }
    }
}
