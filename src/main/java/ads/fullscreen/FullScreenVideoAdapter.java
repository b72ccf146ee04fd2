/*
 * Loads and shows one full-screen video ad through the ad SDK, fitting it into the app's request
 * cache and reporting pipeline. The cache calls load when it needs a fresh ad. The loaded ad
 * travels in a RegisteredHolder whose uuid is also sent as the slot's ext value and later keys the
 * eCPM and request-id records. deliver receives a loaded holder, attaches interaction listeners
 * and shows the ad on the current activity. The SDK's show, bar-click, skip and close callbacks
 * then drive tracker updates, risk and revenue reports and LoadCallback notifications, and close
 * tears down the SDK objects and the close button.
 */
package ads.fullscreen;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;
import com.adsdk.track.AdEventTracker;
import com.zalsaria.ad.AdInfo;
import com.app.ad.model.AdConfig;
import com.adcore.common.error.AdErrorCode;
import com.appbase.lifecycle.ActivityTracker;

import java.util.Locale;
import java.util.Map;

import app.map.RegisteredHolder;

import app.attach.AdAttachable;

import app.ads2.AdSdkManager;
import app.valderia.AdRiskTracker;
import app.device.DeviceUtils;
import app.ui5.ResultCallback;

import ad.nativeads.RequestCache;

import app.widget.CloseButtonController;

import app.util3.AdReportHelper;

import adbase.BaseAdController;

import app.base.SelectionListener;

import app.ads8.AdExtInfo;

import app.device4.LoadCallback;

import app.cipher.StringDecoder;


/**
 * Acts both as the cache's fetcher, through load, and as the handler for delivering a loaded
 * holder or an error to a caller.
 */
public class FullScreenVideoAdapter extends BaseAdController implements SelectionListener, AdAttachable, RequestCache.Fetcher<RegisteredHolder<TTFullScreenVideoAd>, LoadCallback> {

    /**
     * Holds loaded holders and queued callers. This adapter is passed to it as the fetcher whose
     * load it calls.
     */
    private final RequestCache<RegisteredHolder<TTFullScreenVideoAd>, LoadCallback> loader;
    /**
     * Draws an optional close button over the shown ad. It is released in destroyAd.
     */
    private final CloseButtonController closeButtonController;
    /**
     * Set by the first close, so later close signals from the SDK or from the custom button are
     * ignored. Only handleClose writes it and nothing clears it, so an instance reports completion
     * at most once.
     */
    private boolean closed;

    /**
     * The inherited tracker is created here because load and every report read it. The cache is
     * keyed by channel, ad type and ad id, with a null id replaced by an empty string.
     */
    public FullScreenVideoAdapter(AdConfig config, AdInfo adInfo, Activity activity, boolean preload) {
        super(config, adInfo, activity, preload);
        closeButtonController = new CloseButtonController(activity);
        tracker = AdEventTracker.create(config, getAdType(), getAdInfo());
        tracker.extValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loader = new RequestCache<>(getAdInfo().getChannel(), getAdType(), getAdInfo().getAdId() == null ? "" :
                getAdInfo().getAdId());
        adData.setAdType(getAdType());
    }

    /**
     * Ad-type code passed to the tracker, the request cache, adData and reportAdEvent.
     */
    public int getAdType() {
        return 7;
    }

    /**
     * Type code passed to the risk tracker's click and impression records.
     */
    public int getReportType() {
        return 4;
    }


    @Override
    public void setResultCallback(@NonNull ResultCallback listener) {
        // Registers a result listener with the cache, giving it this adapter as the fetcher to
        // call load on.
        loader.enqueueWithCallback(this, listener);
    }

    @Override
    public void onSelected(@NonNull LoadCallback ctx) {
        // Passes readyForUser as true, so the cache is not stopped before the caller is queued.
        onSelectedChanged(ctx, true);
    }

    @Override
    public void load(RequestCache.Callback<RegisteredHolder<TTFullScreenVideoAd>> callback) {
        Activity activity = getActivity();
        // Without a live activity no SDK loader can be created, so the request fails at once with
        // a load error.
        if (activity == null) {
            AdErrorCode interactionLoadError = AdErrorCode.INTERACTION_LOAD_ERROR;
            if (callback != null)
                callback.onFailure(interactionLoadError.getErrorCode(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Created before the request so its uuid can go out as the slot's ext value. The ad is
        // only stored on it once it is cached and ready.
        RegisteredHolder<TTFullScreenVideoAd> registeredHolder = new RegisteredHolder<>();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        MediationAdSlot.Builder mediationAdSlotBuilder = new MediationAdSlot.Builder()
                .setVolume(0.5f).setBidNotify(true)
                .setExtraObject(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.TRUE)
                .setExtraObject(StringDecoder.decode(new byte[]{}, new byte[]{}), report.AdReportHelper.buildTypeExtra(tracker.getType()));

        // Reward amount and name are set only for a positive configured amount; a zero amount or a
        // null config leaves them unset.
        if (config != null && config.getRewardAmount() > 0) {
            mediationAdSlotBuilder.setRewardAmount(config.getRewardAmount()).setRewardName(config.getRewardName());
        }
        AdSlot adSlot = new AdSlot.Builder().setCodeId(getAdInfo().getAdId()).setOrientation(1).setMediationAdSlot(mediationAdSlotBuilder.build()).setUserID(AdSdkManager.getInstance().getDeviceId()).setExt(registeredHolder.getUuid()).build();
        // Only the overload that receives the cached ad reports a result. The plain load callback
        // and the no-argument cached callback do nothing, so success waits until the video is
        // cached.
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                if (ttFullScreenVideoAd != null) {
                    MediationBaseManager mediationManager = ttFullScreenVideoAd.getMediationManager();
                    // A cached ad counts as loaded only when its mediation manager exists and
                    // reports isReady; otherwise the failure path below runs.
                    if (mediationManager != null && mediationManager.isReady()) {
                        if (callback != null) {
                            registeredHolder.setValue(ttFullScreenVideoAd);
                            callback.onLoaded(getAdInfo().getAdId(), registeredHolder);
                        }
                        // Returns whether or not a callback exists; only an ad that is missing or
                        // not ready reaches the failure path.
                        return;
                    }
                }
                AdErrorCode interactionNotReady = AdErrorCode.INTERACTION_NOT_READY;
                if (callback != null)
                    callback.onFailure(interactionNotReady.getErrorCode(), interactionNotReady.getMessage());
                // A not-ready ad is destroyed right away. destroyAd accepts a null ad and always
                // releases the close button controller.
                forwardDestroy(FullScreenVideoAdapter.this, ttFullScreenVideoAd);
            }

            @Override
            public void onError(int code, String msg) {
                AdErrorCode interactionLoadError = AdErrorCode.INTERACTION_LOAD_ERROR;
                // Builds the message from a decoded format pattern filled with the error's own
                // message, the SDK code and the SDK message.
                String errorMsg = String.format(Locale.getDefault(), StringDecoder.decode(new byte[]{}, new byte[]{}), interactionLoadError.getMessage(), code, msg);
                if (callback != null) {
                    callback.onFailure(interactionLoadError.getErrorCode(), errorMsg);
                }
            }
        });
    }

    public String getPlatformTag() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void onSelectedChanged(@NonNull LoadCallback ctx, boolean readyForUser) {
        trackEvent(tracker, getPlatformTag(), StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        clearAdState();
        if (!readyForUser) {
            loader.stop();
        }
        loader.enqueueWithListener(this, ctx);
    }

    @Override
    public void deliverError(int errorCode, String errorMessage, LoadCallback ctx) {
        // Cancels the inherited pending load task and tracks the message before anything else, so
        // both still happen when ctx is null.
        cancelPending();
        trackEvent(tracker, getPlatformTag(), StringDecoder.decode(new byte[]{}, new byte[]{}), errorMessage);
        if (ctx != null) {
            ctx.onError(errorCode, errorMessage);
        }
    }

    @Override
    public void deliver(RegisteredHolder<TTFullScreenVideoAd> adHolder, LoadCallback callback) {
        TTFullScreenVideoAd ttFullScreenVideoAd = adHolder.getValue();
        // A holder whose ad was never set is reported as an unknown error, because load stores the
        // ad only on success.
        if (ttFullScreenVideoAd == null) {
            AdErrorCode unknownError = AdErrorCode.INTERACTION_UNKNOWN_ERROR;
            deliverError(unknownError.getErrorCode(), unknownError.getMessage(), callback);
            return;
        }
        MediationBaseManager mediationManager = ttFullScreenVideoAd.getMediationManager();
        // Best-bid price data and the cache list are pushed before showing. This step is skipped
        // when the ad has no mediation manager.
        if (mediationManager != null) {
            AdExtInfo.onPriceUpdate(adHolder, mediationManager.getBestEcpm(), mediationManager.getCacheList());
        }
        ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdShow() {
                // The close button is set up only once the ad is on screen, with its visibility
                // taken from the config. Its click takes the same path as onAdClose, and the
                // closed flag stops the two from completing twice.
                closeButtonController.setupCloseButton(config.isShowAdClose(), view -> onCloseClick(ttFullScreenVideoAd, callback, view));
                forwardShow(FullScreenVideoAdapter.this, adHolder, callback);
            }

            @Override
            public void onAdVideoBarClick() {
                // A bar click is routed to handleCached, which records an impression and notifies
                // onStart.
                forwardCached(FullScreenVideoAdapter.this, adHolder, ttFullScreenVideoAd, callback);
            }

            @Override
            public void onAdClose() {
                forwardClose(FullScreenVideoAdapter.this, ttFullScreenVideoAd, callback);
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onSkippedVideo() {
                forwardSkip(FullScreenVideoAdapter.this, callback);
            }

            private void onCloseClick(TTFullScreenVideoAd ttFullScreenVideoAd, LoadCallback callback, View view) {
                forwardClose(FullScreenVideoAdapter.this, ttFullScreenVideoAd, callback);
            }
        });
        Activity activity = getActivity();
        // Shows only on an activity that is neither finishing nor destroyed. Otherwise the caller
        // gets an unknown-error delivery instead.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            ttFullScreenVideoAd.showFullScreenVideoAd(activity);
        } else {
            deliverError(AdErrorCode.INTERACTION_UNKNOWN_ERROR.getErrorCode(), StringDecoder.decode(new byte[]{}, new byte[]{}), callback);
        }
    }

    /**
     * Runs when the SDK reports the ad on screen. It fills the tracker with the displaying
     * network's data, sends the show, risk and bidding reports, then notifies the callback.
     */
    private void handleShow(RegisteredHolder<TTFullScreenVideoAd> adHolder, LoadCallback callback) {
        TTFullScreenVideoAd ttFullScreenVideoAd = adHolder.getValue();
        cancelPending();
        // The displayed record gives the platform, slot id and price. If the record is null all
        // three stay null, and the reports below carry nulls.
        MediationAdEcpmInfo showEcpm = EcpmHelper.getFullScreenShowEcpm(ttFullScreenVideoAd);
        String platform = null;
        String codeId = null;
        String ecpm = null;
        if (showEcpm != null) {
            platform = DeviceUtils.normalizeValue(showEcpm.getSdkName(),
                    showEcpm.getCustomSdkName());
            codeId = showEcpm.getSlotId();
            // Platform, code id and the decoded ext value reach the tracker only for a non-empty
            // platform. The price is set whenever a record exists.
            if (!DeviceUtils.isEmpty(platform)) {
                tracker.platform(platform).codeId(codeId).extValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            ecpm = showEcpm.getEcpm();
            tracker.ecpm(ecpm);
        }
        recordEcpmInfo(adHolder.getUuid(), showEcpm, platform);
        // The request id is built from the holder uuid and the displayed record, and that same id
        // is passed to each report below.
        String requestId = buildRequestId(adHolder.getUuid(), showEcpm, platform);
        tracker.requestId(requestId);
        // The best-bid record fills the separate load fields, so reports carry both the best
        // loaded bid and the displayed ad. These fields are skipped when no best-bid record
        // exists.
        MediationAdEcpmInfo bestEcpm = EcpmHelper.getFullScreenBestEcpm(ttFullScreenVideoAd);

        if (bestEcpm != null) {

            String loadPlatform = DeviceUtils.normalizeValue(bestEcpm.getSdkName(),
                    bestEcpm.getCustomSdkName());
            String loadRequestId2 = buildRequestId(adHolder.getUuid(), bestEcpm, loadPlatform);
            String loadCodeId2 = bestEcpm.getSlotId();
            String loadPrice2 = bestEcpm.getEcpm();

            tracker.loadRequestId(loadRequestId2)
                    .loadCodeId(loadCodeId2)
                    .loadPlatform(loadPlatform)
                    .loadEcpm(loadPrice2);

        }
        // Report params use the tracker's platform, which was updated above only for a non-empty
        // displayed platform.
        Map<String, Object> reportParams = AdReportHelper.buildReportParams(ActivityTracker.getInstance().getCurrentActivity(),
                tracker.getPlatform());
        tracker.collectInfo(reportParams);
        reportShowInfo(requestId, codeId, ecpm, platform);
        AdRiskTracker.getInstance().recordClick(requestId, getReportType(), ecpm, platform);
        AdExtInfo.reportBiddingResult(adHolder, requestId, ecpm, null);

        if (callback != null) {
            callback.onCancel(adData);
        }
        trackEvent(tracker, getPlatformTag(), StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        report.AdReportHelper.reportShow(tracker.getType(), platform, ecpm);
    }

    /**
     * Computes the displayed platform and request id the same way as handleShow, but records an
     * impression rather than a click.
     */
    private void handleCached(RegisteredHolder<TTFullScreenVideoAd> adHolder, TTFullScreenVideoAd ttFullScreenVideoAd,
                              LoadCallback callback) {
        trackEvent(tracker, getPlatformTag(), StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        MediationAdEcpmInfo showEcpm = EcpmHelper.getFullScreenShowEcpm(ttFullScreenVideoAd);
        String showPlatform = null;
        if (showEcpm != null) {
            showPlatform = DeviceUtils.normalizeValue(
                    showEcpm.getSdkName(), showEcpm.getCustomSdkName());
        }
        String showRequestId = buildRequestId(adHolder.getUuid(), showEcpm, showPlatform);
        AdRiskTracker.getInstance().recordImpression(showRequestId, getReportType(), showPlatform);
        // When the platform equals a decoded name, the ad event is attributed to adData's second
        // channel instead of the platform itself.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(showPlatform)) {
            AdSdkManager.getInstance().reportAdEvent(adData.getSecondChannel(), getAdType());
        } else {
            AdSdkManager.getInstance().reportAdEvent(showPlatform, getAdType());
        }
        if (callback != null) {
            callback.onStart(adData);
        }
    }

    private void handleSkip(LoadCallback callback) {
        if (callback != null) {
            callback.onSkipped(adData);
        }
    }

    /**
     * Only the first call does anything: it hides the close button, reports completion with false,
     * and destroys the ad.
     */
    private void handleClose(TTFullScreenVideoAd ttFullScreenVideoAd, LoadCallback callback) {
        if (closed) {
            return;
        }
        closed = true;
        closeButtonController.hide();
        if (callback != null) {
            callback.onComplete(false, adData);
        }
        destroyAd(ttFullScreenVideoAd);
    }

    /**
     * Destroys the SDK mediation objects when they exist, and releases the close controller even
     * for a null ad.
     */
    private void destroyAd(TTFullScreenVideoAd ttFullScreenVideoAd) {
        if (ttFullScreenVideoAd != null) {
            MediationFullScreenManager mediationManager = ttFullScreenVideoAd.getMediationManager();
            if (mediationManager != null) {
                mediationManager.destroy();
            }
        }
        closeButtonController.release();
    }

    /**
     * loadTask is inherited; a null task is skipped.
     */
    private void cancelPending() {
        if (loadTask != null) {
            loadTask.cancel();
        }
    }

    /**
     * Static entry points that the anonymous listeners call to reach the private handlers; each
     * passes its arguments through unchanged.
     */
    public static void forwardShow(FullScreenVideoAdapter fullScreenVideoAdapter,
                                   RegisteredHolder<TTFullScreenVideoAd> adHolder, LoadCallback callback) {
        fullScreenVideoAdapter.handleShow(adHolder, callback);
    }

    public static void forwardCached(FullScreenVideoAdapter fullScreenVideoAdapter,
                                     RegisteredHolder<TTFullScreenVideoAd> registeredHolder,
                                     TTFullScreenVideoAd ttFullScreenVideoAd, LoadCallback callback) {
        fullScreenVideoAdapter.handleCached(registeredHolder, ttFullScreenVideoAd, callback);
    }

    public static void forwardClose(FullScreenVideoAdapter fullScreenVideoAdapter,
                                    TTFullScreenVideoAd ttFullScreenVideoAd, LoadCallback callback) {
        fullScreenVideoAdapter.handleClose(ttFullScreenVideoAd, callback);
    }

    public static void forwardDestroy(FullScreenVideoAdapter fullScreenVideoAdapter,
                                      TTFullScreenVideoAd ttFullScreenVideoAd) {
        fullScreenVideoAdapter.destroyAd(ttFullScreenVideoAd);
    }

    public static void forwardSkip(FullScreenVideoAdapter fullScreenVideoAdapter,
                                   LoadCallback callback) {
        fullScreenVideoAdapter.handleSkip(callback);
    }

    /**
     * Exposes the adapter's close button controller to other code.
     */
    public static CloseButtonController getCloseController(FullScreenVideoAdapter fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.closeButtonController;
    }
}
