/*
 * Adapts an SDK interstitial ad to the app's ad controller: it loads an ATInterstitial through a
 * RequestCache and later shows it, turning SDK events into tracker events, risk records and
 * LoadCallback calls. The adapter hands itself to the cache as its Fetcher, so load builds and
 * loads the SDK object and reports through RequestCache.Callback, while deliver shows an object
 * that is ready. setResultCallback and show queue work on the same cache, and show(callback,
 * false) stops the cache first. The listener attached in load only watches loading; deliver
 * replaces it with the one from createExListener so show, click, close and video-error events
 * reach the caller's callback.
 */
package app.ads5;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.adsdk.track.AdEventTracker;
import com.zalsaria.ad.AdInfo;
import com.app.ad.model.AdConfig;

import ad.nativeads.AdDispatcher;
import ad.nativeads.LogUtils;
import ad.nativeads.RequestCache;

import app.ads2.AdSdkManager;
import app.valderia.AdRiskTracker;
import app.device.DeviceUtils;
import app.device4.LoadCallback;
import app.attach.AdAttachable;
import app.ui5.ResultCallback;

import adbase.BaseAdController;

import interaction.AdInteraction;

/**
 * 类名: InterstitialAdapter
 * 功能描述: 插屏广告适配类
 */
public class InterstitialAdapter extends BaseAdController implements AdInteraction, AdAttachable, RequestCache.Fetcher<ATInterstitial, LoadCallback> {

    /**
     * Built from the channel, the constant 5 and the ad id; every load and show request in this
     * class goes through it with this adapter as fetcher.
     */
    private final RequestCache<ATInterstitial, LoadCallback> adLoader;
    /**
     * Replaced on each load call, and the load listener reads this field to check readiness, so a
     * later load also changes the object an earlier listener checks.
     */
    public ATInterstitial interstitial;

    public InterstitialAdapter(AdConfig config, AdInfo adInfo, Activity pActivity) {
        super(config, adInfo, pActivity, true);
        // The tracker uses the same 5 that this class passes to RequestCache, AdDispatcher and
        // AdSdkManager.
        tracker = AdEventTracker.create(config, 5, getAdInfo());
        tracker.extValue(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
        String extId = getAdInfo().getChannel();
        String aid = getAdInfo().getAdId();
        // A null ad id becomes an empty string so the cache is never built with null.
        if (aid == null) {
            aid = "";
        }
        adLoader = new RequestCache<>(extId, 5, aid);
    }

    /**
     * Builds the show-time listener; each handler reads callback through the closure and skips it
     * when null, while adData and tracker are shared with the adapter.
     */
    private ATInterstitialExListener createExListener(LoadCallback callback) {
        return new ATInterstitialExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                // Bid fields are copied into the tracker before the event is tracked, so the event
                // carries this ad's network data whenever updateBidInfo applies.
                applyAdInfo(InterstitialAdapter.this, atAdInfo);
                trackEvent(tracker, StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                String manufacturerName = DeviceUtils.getOperatorLabel(atAdInfo.getNetworkFirmId());
                AdSdkManager.getInstance().reportAdEvent(manufacturerName, 5);
                if (callback != null) callback.onStart(adData);
                String showId = atAdInfo.getShowId();
                // The same network label and show id feed buildRequestId here and in
                // onInterstitialAdShow, so both handlers record under matching trace ids for one
                // showing.
                String traceId = buildRequestId(manufacturerName, showId);
                AdRiskTracker.getInstance().recordImpression(traceId, 1, manufacturerName);
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                if (callback != null) callback.onComplete(false, adData);
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {

            }

            @Override
            public void onInterstitialAdLoaded() {
                LogUtils.logLine(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                String showId = atAdInfo.getShowId();
                String platformInfo = DeviceUtils.getOperatorLabel(atAdInfo.getNetworkFirmId());
                String adId = atAdInfo.getNetworkPlacementId();
                // The eCPM is multiplied by 100 before being turned into text; the same string
                // goes to the risk tracker and to reportShowInfo.
                String eCpm = String.valueOf(atAdInfo.getEcpm() * 100);
                applyAdInfo(InterstitialAdapter.this, atAdInfo);
                String traceId = buildRequestId(platformInfo, showId);
                // The trace id is stored on the tracker before trackEvent so the tracked show
                // event carries it.
                tracker.requestId(traceId);
                AdRiskTracker.getInstance().recordClick(traceId, 1, eCpm, platformInfo);
                trackEvent(tracker, StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                AdDispatcher.incrementShowCount(5);
                // reportShowInfo runs only when a callback exists, so a null callback skips it
                // together with the callback call.
                if (callback != null) {
                    reportShowInfo(traceId, adId, eCpm, platformInfo);
                    callback.onCancel(adData);
                }
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                // The message is built from the SDK error code and full info; deliverError then
                // tracks it, cancels pending work and reports it through callback.onError.
                String errMessage = String.format(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), adError.getCode(), adError.getFullErrorInfo());
                LogUtils.logLine(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}) + errMessage);
                deliverError(12500, errMessage, callback);
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

            }
        };
    }

    /**
     * Copies network label, bid type, placement id and eCPM into the tracker, but only while the
     * tracker's platform equals a decoded constant; a null atAdInfo or tracker leaves it
     * untouched, and an empty network label keeps the current platform.
     */
    private void updateBidInfo(ATAdInfo atAdInfo) {
        if (atAdInfo == null) {
            return;
        }
        if (tracker != null && StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tracker.getPlatform())) {
            String channel = DeviceUtils.getOperatorLabel(atAdInfo.getNetworkFirmId());
            if (!DeviceUtils.isEmpty(channel)) {
                tracker.platform(channel);
            }
            // 将 SDK 的竞价类型映射为上报用的竞价类型
            int bidType = atAdInfo.getBidType();
            // Bid type 1 becomes 2, 2 becomes 1 and 0 stays 0; any other value leaves the
            // tracker's bidding type as it was.
            switch (bidType) {
                case 0:
                    tracker.biddingType(0);
                    break;
                case 1:
                    tracker.biddingType(2);
                    break;
                case 2:
                    tracker.biddingType(1);
                    break;
            }
            String price = String.valueOf(atAdInfo.getEcpm());
            tracker.codeId(atAdInfo.getNetworkPlacementId()).ecpm(price);
        }
    }

    /**
     * Static entry used from the anonymous listeners; it forwards to updateBidInfo, so adapter
     * must not be null.
     */
    public static void applyAdInfo(InterstitialAdapter adapter, ATAdInfo pAtAdInfo) {
        adapter.updateBidInfo(pAtAdInfo);
    }

    /**
     * loadTask is inherited; when it is null there is nothing to cancel.
     */
    private void cancelPending() {
        if (loadTask != null) {
            loadTask.cancel();
        }
    }

    public static void cancelPendingFor(InterstitialAdapter pAdapter) {
        pAdapter.cancelPending();
    }

    /**
     * Fails at once through callback when no activity is available; otherwise creates a fresh
     * ATInterstitial for the ad id and starts loading it.
     */
    @Override
    public void load(RequestCache.Callback<ATInterstitial> callback) {
        Activity activity = getActivity();
        if (activity == null) {
            if (callback != null) {
                callback.onFailure(12500, StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        interstitial = new ATInterstitial(activity, getAdInfo().getAdId());
        // Only the load outcome is handled here; the show-time handlers stay empty because deliver
        // installs the createExListener listener before showing.
        interstitial.setAdListener(new ATInterstitialExListener() {

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {

            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                // Pending inherited work is cancelled before the failure is reported.
                cancelPendingFor(InterstitialAdapter.this);
                if (callback != null) {
                    String errMsg = String.format(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), adError.getCode(), adError.getFullErrorInfo());
                    callback.onFailure(12300, errMsg);
                }
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onInterstitialAdLoaded() {
                // A loaded event alone is not enough: the object must also report isAdReady,
                // otherwise the load is reported as failed with 12300.
                if (interstitial != null && interstitial.isAdReady()) {
                    if (callback != null) {
                        callback.onLoaded(getAdInfo().getAdId(), interstitial);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(12300, StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }
        });
        // The listener is set before load() so no load event can arrive unhandled.
        interstitial.load();
    }

    @Override
    public void show(LoadCallback callback) {
        show(callback, false);
    }

    /**
     * Shows an object handed back through the Fetcher: cancels pending work, then needs both a
     * live activity and a ready ad, otherwise reports through deliverError.
     */
    @Override
    public void deliver(ATInterstitial adObj, LoadCallback callback) {
        cancelPending();
        Activity act = getActivity();
        if (act == null) {
            deliverError(12500, StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), callback);
            return;
        }
        if (adObj != null && adObj.isAdReady()) {
            // Swapping in the show-time listener here ties this showing's events to this callback.
            adObj.setAdListener(createExListener(callback));
            adObj.show(act);
        } else {
            deliverError(12500, StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), callback);
        }
    }

    /**
     * Each error path in this class ends here; the tracked event carries errMsg, and pending work
     * is cancelled before the callback is told.
     */
    @Override
    public void deliverError(int errCode, String errMsg, LoadCallback callback) {
        trackEvent(tracker, StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), errMsg);
        cancelPending();
        if (callback != null) {
            // 回调时固定使用 12500 错误码
            callback.onError(12500, errMsg);
        }
    }

    @Override
    public void setResultCallback(@NonNull ResultCallback pCallback) {
        // Queues this adapter on the cache with a result callback instead of a show listener.
        adLoader.enqueueWithCallback(this, pCallback);
    }

    /**
     * Tracks a request event and clears inherited ad state first; with reuse false the cache is
     * stopped before the new request is queued, with true it keeps running.
     */
    @Override
    public void show(LoadCallback callback, boolean reuse) {
        trackEvent(tracker, StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        clearAdState();
        if (!reuse) {
            adLoader.stop();
        }
        adLoader.enqueueWithListener(this, callback);
    }
}
