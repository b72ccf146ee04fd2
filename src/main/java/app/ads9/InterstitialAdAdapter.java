/*
 * Wraps an AnyThink interstitial as an ad controller that loads and shows through a RequestCache.
 * showAd and setResultCallback queue this adapter in the cache as its Fetcher. load fetches a
 * fresh ATInterstitial and reports only the load outcome. deliver swaps in a show-phase listener
 * from createAdListener. That listener reports show, click, close and video errors to the event
 * tracker, the risk tracker and the caller's LoadCallback. The closed flag limits completion to
 * one report per adapter.
 */
package app.ads9;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.adsdk.track.AdEventTracker;
import com.zalsaria.ad.AdInfo;
import com.app.ad.model.AdConfig;

import app.attach.AdAttachable;

import ad.nativeads.RequestCache;
import ad.nativeads.LogUtils;

import app.widget.CloseButtonController;

import adbase.BaseAdController;

import app.feed.FeedResult;

import app.device4.LoadCallback;

import app.ads2.AdSdkManager;

import app.valderia.AdRiskTracker;

import app.cipher.StringDecoder;

import app.device.DeviceUtils;

import app.ui5.ResultCallback;

public class InterstitialAdAdapter extends BaseAdController implements FeedResult, AdAttachable, RequestCache.Fetcher<ATInterstitial, LoadCallback> {

    /**
     * Holds the ad most recently created by load. The load listener reads this field, not the
     * instance it was built for, so a later load changes what an earlier listener checks.
     */
    public ATInterstitial interstitialAd;
    /**
     * Built from the channel, the constant 3 and the ad id; a null ad id is passed as an empty
     * string.
     */
    private final RequestCache<ATInterstitial, LoadCallback> loader;
    private final CloseButtonController helper;
    /**
     * Set by notifyClosed and never reset, so the close button and the SDK close callback together
     * still produce at most one onComplete.
     */
    private boolean closed;

    public InterstitialAdAdapter(AdConfig adConfig, AdInfo adInfo, Activity activity) {
        super(adConfig, adInfo, activity, false);
        helper = new CloseButtonController(activity);
        // Assigned to the inherited tracker field, so every trackEvent call in this adapter and
        // its listeners reports through this one tracker.
        tracker = AdEventTracker.create(adConfig, 3, getAdInfo());
        tracker.extValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loader = new RequestCache<>(getAdInfo().getChannel(), 3, getAdInfo().getAdId() == null ? "" : getAdInfo().getAdId());
    }

    /**
     * With no activity, fails at once with 12300. Otherwise creates a new interstitial, attaches a
     * load-only listener and starts loading; callback2 may be null, and then outcomes are dropped.
     */
    @Override
    public void load(RequestCache.Callback<ATInterstitial> callback2) {
        Activity activity = getActivity();
        if (activity == null) {
            if (callback2 != null) {
                callback2.onFailure(12300, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        interstitialAd = new ATInterstitial(activity, getAdInfo().getAdId());
        interstitialAd.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }

            @Override
            public void onInterstitialAdLoaded() {
                LogUtils.logLine(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A loaded callback is not enough on its own: if isAdReady is false, the cache
                // gets failure 12300 instead of an unusable ad.
                if (interstitialAd != null && interstitialAd.isAdReady()) {
                    if (callback2 != null) {
                        callback2.onLoaded(getAdInfo().getAdId(), interstitialAd);
                    }
                } else {
                    if (callback2 != null) {
                        callback2.onFailure(12300, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                if (callback2 != null) {
                    // Builds the failure message from the SDK error code and its full error info;
                    // the code sent on is always 12300.
                    String errorMsg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), adError.getCode(), adError.getFullErrorInfo());
                    callback2.onFailure(12300, errorMsg);
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {

            }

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
        });
        // The listener is attached before load starts, so the loaded or failed callback reaches
        // callback2.
        interstitialAd.load();
    }

    /**
     * Builds the show-phase listener for one caller's LoadCallback. Its load callbacks stay empty
     * because deliver only installs it on an ad that is already ready.
     */
    private ATInterstitialExListener createAdListener(LoadCallback callback) {
        return new ATInterstitialExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }

            @Override
            public void onInterstitialAdLoaded() {

            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {

            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                // Refreshes bid details, then tracks the click, reports it to AdSdkManager and
                // forwards onStart. It then calls recordImpression with a request id built from
                // the platform label and the show id.
                applyBidInfo(atAdInfo);
                trackEvent(tracker, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                String platform = DeviceUtils.getOperatorLabel(atAdInfo.getNetworkFirmId());
                AdSdkManager.getInstance().reportAdEvent(platform, 3);
                if (callback != null) {
                    callback.onStart(adData);
                }
                String showId = atAdInfo.getShowId();
                String requestId = buildRequestId(platform, showId);
                AdRiskTracker.getInstance().recordImpression(requestId, 2, platform);
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                // The close button appears only if the config allows it. A tap goes to the same
                // notifyClosed as the SDK close, so the closed flag keeps it to one completion.
                helper.setupCloseButton(config.isShowAdClose(), v -> {
                    onCloseClick(callback, v);
                });
                String showId = atAdInfo.getShowId();
                String plat = DeviceUtils.getOperatorLabel(atAdInfo.getNetworkFirmId());
                String adId = atAdInfo.getNetworkPlacementId();
                // Scales eCPM by 100 for the risk tracker and the show report, so 1.5 becomes
                // "150.0"; applyBidInfo gives the tracker the unscaled value.
                String eCpm = String.valueOf(atAdInfo.getEcpm() * 100.0);
                applyBidInfo(atAdInfo);
                String requestId = buildRequestId(plat, showId);
                // The request id goes on the tracker before trackEvent, so the show event carries
                // it.
                tracker.requestId(requestId);
                AdRiskTracker.getInstance().recordClick(requestId, 2, eCpm, plat);
                trackEvent(tracker, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                reportShowInfo(requestId, adId, eCpm, plat);
                if (callback != null) {
                    // The caller receives onCancel only after the show has been tracked and
                    // reported.
                    callback.onCancel(adData);
                }
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                notifyClosed(callback);
            }

            private void onCloseClick(LoadCallback callback, View v) {
                notifyClosed(callback);
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                // Video errors go through deliverError, so each one is tracked and reaches the
                // caller as onError 12300.
                String errorMsg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), adError.getCode(), adError.getFullErrorInfo());
                deliverError(12300, errorMsg, callback);
            }
        };
    }

    /**
     * Does nothing when the ad info or tracker is null, or when the tracker's platform differs
     * from a fixed string. Otherwise it copies platform, bidding type, placement id and raw eCPM
     * onto the tracker.
     */
    private void applyBidInfo(ATAdInfo atAdInfo) {
        if (atAdInfo == null) {
            return;
        }
        if (tracker != null) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tracker.getPlatform())) {
                String platform = DeviceUtils.getOperatorLabel(atAdInfo.getNetworkFirmId());
                // An empty label leaves the tracker's existing platform in place.
                if (!DeviceUtils.isEmpty(platform)) {
                    tracker.platform(platform);
                }
                int bidType = atAdInfo.getBidType();
                // SDK bid type 0 stays 0, 1 becomes 2, and 2 becomes 1; any other value leaves the
                // bidding type unchanged.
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
                String ecpm = String.valueOf(atAdInfo.getEcpm());
                tracker.codeId(atAdInfo.getNetworkPlacementId()).ecpm(ecpm);
            }
        }
    }

    @Override
    public void showAd(@NonNull LoadCallback callback) {
        // Tracks the show request, then queues this adapter in the cache with the caller's
        // callback.
        trackEvent(tracker, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        loader.enqueueWithListener(this, callback);
    }

    @Override
    public void setResultCallback(@NonNull ResultCallback callback2) {
        loader.enqueueWithCallback(this, callback2);
    }

    /**
     * Checks the activity and ad readiness again, since either can change after loading. Replacing
     * the listener moves the ad from load-phase to show-phase callbacks before show.
     */
    @Override
    public void deliver(ATInterstitial atInterstitial, LoadCallback callback) {
        Activity activity = getActivity();
        if (activity == null || atInterstitial == null || !atInterstitial.isAdReady()) {
            deliverError(12300, StringDecoder.decode(new byte[]{}, new byte[]{}), callback);
            return;
        }
        atInterstitial.setAdListener(createAdListener(callback));
        atInterstitial.show(activity);
    }

    @Override
    public void deliverError(int errorCode, String errorMsg, LoadCallback callback) {
        // Each error is tracked with its message; the caller always gets 12300, whatever errorCode
        // was passed.
        trackEvent(tracker, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), errorMsg);
        if (callback != null) {
            callback.onError(12300, errorMsg);
        }
    }

    /**
     * The first call hides and releases the close button, then reports onComplete(false, adData);
     * later calls return early.
     */
    private void notifyClosed(LoadCallback callback) {
        if (closed) {
            return;
        }
        closed = true;
        helper.hide();
        helper.release();
        if (callback != null) {
            callback.onComplete(false, adData);
        }
    }
}
