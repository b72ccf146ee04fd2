/*
 * Wraps a mediated reward video ad around a RequestCache keyed by channel, type 4 and ad ID.
 * Acting as the cache's Fetcher, it loads ads through TTAdNative in load. In deliver it checks
 * that the ad is ready, attaches an interaction listener and shows the video. The listener reports
 * show, click, skip, close and error events through the trackers and the caller's LoadCallback,
 * and it destroys the SDK ad on close or error. The adShowing flag decides which tracker
 * deliverError uses, and tipsDialog, when the config enables it, follows the ad through show,
 * skip, close and error.
 */
package ad.reward;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.adcommon.error.code.RewardVideoError;
import com.app.config.AdConfigBean;
import com.zalsaria.ad.AdInfo;
import com.app.ad.model.AdConfig;
import com.zalsaria.keqived.himir.AppConfig;
import com.adsdk.track.AdEventTracker;
import com.appbase.lifecycle.ActivityTracker;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;

import java.util.Locale;
import java.util.Map;

import ads.AdObject;

import adbase.BaseAdController;

import ad.nativeads.AdDispatcher;
import ad.nativeads.RequestCache;

import app.device4.LoadCallback;

import app.ads8.AdExtInfo;
import app.ads8.FloatingViewController;

import app.attach.AdAttachable;

import cipher.StringCipher;


import app.device.DeviceUtils;

import ads.fullscreen.EcpmHelper;

import app.map.RegisteredHolder;

import report.AdReportHelper;

import app.ui5.ResultCallback;

import app.valderia.AdRiskTracker;

import app.ads2.AdSdkManager;

public class MediationRewardVideoAd extends BaseAdController implements AdObject, AdAttachable, RequestCache.Fetcher<RegisteredHolder<TTRewardVideoAd>, LoadCallback> {
    /**
     * Set true in onAdShow. While it is true, deliverError tracks on playAgainBuilder instead of
     * tracker. onVideoError clears it only when the listener was built with tracker.
     */
    private boolean adShowing;
    /**
     * The cache is keyed by channel, type 4 and the ad ID, with null replaced by an empty string.
     * This object is handed to it as the Fetcher on every enqueue call.
     */
    private final RequestCache<RegisteredHolder<TTRewardVideoAd>, LoadCallback> adLoader;
    /**
     * Created and started in deliver only when the config template's flag equals "1". It may be
     * null, so every listener use checks for null first.
     */
    private FloatingViewController tipsDialog;
    /**
     * A second tracker with the same config and type, but with playAgain set. It is used for
     * errors that are reported while an ad is showing.
     */
    private final AdEventTracker playAgainBuilder;

    public MediationRewardVideoAd(AdConfig adConfig, AdInfo adInfo, Activity activity) {
        super(adConfig, adInfo, activity, true);
        // tracker is inherited from the base class. It is created for type 4 and then given an ext
        // value.
        this.tracker = AdEventTracker.create(adConfig, 4, getAdInfo());
        this.tracker.extValue(StringCipher.decryptString(new byte[]{}, new byte[]{}));
        this.playAgainBuilder = AdEventTracker.create(adConfig, 4, getAdInfo()).playAgain(true);
        String channel = getAdInfo().getChannel();
        String adId = getAdInfo().getAdId();
        // A null ad ID becomes an empty string, so the cache key never holds null.
        if (adId == null) {
            adId = "";
        }
        this.adLoader = new RequestCache<>(channel, 4, adId);
        // 4 is the type code used throughout this class: by both trackers, the cache and the
        // dispatcher's show counter.
        this.adData.setAdType(4);
    }

    /**
     * Cancels the base class's pending load task, if one exists. It runs before each delivery and
     * each error report.
     */
    private void cancelLoad() {
        if (this.loadTask != null) {
            this.loadTask.cancel();
        }
    }

    /**
     * Releases the mediation manager of a finished ad. A null ad or a null manager is ignored.
     */
    private void destroyAd(TTRewardVideoAd rewardVideoAd) {
        if (null != rewardVideoAd) {
            MediationRewardManager mediationManager = rewardVideoAd.getMediationManager();
            if (null != mediationManager) {
                mediationManager.destroy();
            }
        }
    }

    /**
     * Fetches one ad for the cache. Without an activity, the callback fails at once. Otherwise a
     * new holder is created, and its UUID travels as the slot's ext and later seeds every request
     * ID. The holder is filled, and handed to the callback, only in onRewardVideoCached(ad).
     */
    @Override
    public void load(final RequestCache.Callback<RegisteredHolder<TTRewardVideoAd>> callback) {
        Activity activity = getActivity();
        if (activity == null) {
            RewardVideoError error = RewardVideoError.REWARD_VIDEO_LOAD_ERROR;
            if (callback != null) {
                callback.onFailure(error.getErrorCode(), StringCipher.decryptString(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        final RegisteredHolder<TTRewardVideoAd> owner = new RegisteredHolder<>();
        TTAdNative createAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // The slot is muted at volume 0, with bid notification on and the surface view off. Its
        // extras carry the tracker's type.
        MediationAdSlot.Builder mediationSlotBuilder = new MediationAdSlot.Builder().setExtraObject(StringCipher.decryptString(new byte[]{}, new byte[]{}), AdReportHelper.buildTypeExtra(this.tracker.getType())).setBidNotify(true).setMuted(true).setVolume(0.0f).setExtraObject(StringCipher.decryptString(new byte[]{}, new byte[]{}), true).setUseSurfaceView(false);
        // Reward amount and name are set only when the configured amount is positive; zero or a
        // negative amount leaves both unset.
        if (this.config.getRewardAmount() > 0) {
            mediationSlotBuilder.setRewardAmount(this.config.getRewardAmount()).setRewardName(this.config.getRewardName());
        }
        // Config orientation 0 maps to SDK value 1, and any other value maps to 2. The device ID
        // is sent as the user ID, and the holder's UUID as ext.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(getAdInfo().getAdId()).setOrientation(this.config.getOrientation() == 0 ? 1 : 2).setUserID(AdSdkManager.getInstance().getDeviceId()).setMediationAdSlot(mediationSlotBuilder.build()).setExt(owner.getUuid()).build();
        createAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // Left empty: the ad reaches the cache only after it is cached, in the overload that
            // takes the ad.
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onError(int code, String message) {
                // A failed load cancels the pending task before the failure is reported. The
                // message is formatted from the error's own message, the SDK code and the SDK
                // message.
                MediationRewardVideoAd.cancelLoadOf(MediationRewardVideoAd.this);
                if (callback != null) {
                    RewardVideoError error = RewardVideoError.REWARD_VIDEO_LOAD_ERROR;
                    String errorMessage = String.format(Locale.getDefault(), StringCipher.decryptString(new byte[]{}, new byte[]{}), error.getMessage(), Integer.valueOf(code), message);
                    callback.onFailure(error.getErrorCode(), errorMessage);
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                // The holder is filled only when a callback exists, and the ad ID passed on comes
                // straight from AdInfo.
                if (callback != null) {
                    owner.setValue(ad);
                    callback.onLoaded(MediationRewardVideoAd.this.getAdInfo().getAdId(), owner);
                }
            }
        });
    }

    // Static accessors used by the ad listeners.
    public static void destroyAdOf(MediationRewardVideoAd rewardAd, TTRewardVideoAd rewardVideoAd) {
        rewardAd.destroyAd(rewardVideoAd);
    }

    public static void cancelLoadOf(MediationRewardVideoAd rewardAd) {
        rewardAd.cancelLoad();
    }

    public static FloatingViewController getTipsDialog(MediationRewardVideoAd rewardAd) {
        return rewardAd.tipsDialog;
    }

    /**
     * Returns the value it stores, so the call can be used inside an expression.
     */
    public static boolean setAdShowing(MediationRewardVideoAd rewardAd, boolean showing) {
        rewardAd.adShowing = showing;
        return showing;
    }

    @Override
    public void setResultCallback(@NonNull ResultCallback resultCallback) {
        // Hands this fetcher and the result callback to the cache.
        this.adLoader.enqueueWithCallback(this, resultCallback);
    }

    // Queues a show request; unless cached ads may be reused, the cache is cleared first.
    @Override
    public void showAd(@NonNull LoadCallback loadCallback, boolean reuseCached) {
        // The request is tracked and the base ad state is cleared before the cache is touched.
        trackEvent(this.tracker, StringCipher.decryptString(new byte[]{}, new byte[]{}), StringCipher.decryptString(new byte[]{}, new byte[]{}), "");
        clearAdState();
        if (!reuseCached) {
            this.adLoader.stop();
        }
        this.adLoader.enqueueWithListener(this, loadCallback);
    }

    @Override
    public void setAdListener(@NonNull LoadCallback loadCallback) {
        // Same as showAd, with reuse of cached ads allowed.
        showAd(loadCallback, true);
    }

    /**
     * Shows a cached ad for loadCallback. Each failed check goes to deliverError with its own
     * error: no activity gives a load error, an empty holder gives an unknown error, and a missing
     * or unready mediation manager gives a not-ready error. Only after every check passes are
     * prices recorded, the listener attached and the video shown.
     */
    @Override
    public void deliver(RegisteredHolder<TTRewardVideoAd> registeredHolder, LoadCallback loadCallback) {
        cancelLoad();
        Activity activity = getActivity();
        if (activity == null) {
            RewardVideoError error = RewardVideoError.REWARD_VIDEO_LOAD_ERROR;
            deliverError(error.getErrorCode(), error.getMessage(), loadCallback);
            return;
        }
        AppConfig template = null;
        AdConfigBean.AdConfigModel adConfig = AdSdkManager.getInstance().getAdConfig();
        // True only when the config, its template and a template flag equal to "1" are all
        // present. Any missing part leaves tipsDialog unchanged.
        if (!(adConfig == null || (template = adConfig.getTemplate()) == null || !"1".equals(template.getShowRewardVideoTips()))) {
            this.tipsDialog = new FloatingViewController(activity);
            this.tipsDialog.start();
        }
        TTRewardVideoAd value = registeredHolder.getValue();
        if (value == null) {
            RewardVideoError error = RewardVideoError.REWARD_VIDEO_UNKNOWN_ERROR;
            deliverError(error.getErrorCode(), error.getMessage(), loadCallback);
            return;
        }
        MediationBaseManager mediationManager = value.getMediationManager();
        if (mediationManager == null || !mediationManager.isReady()) {
            RewardVideoError error = RewardVideoError.REWARD_VIDEO_NOT_READY;
            deliverError(error.getErrorCode(), error.getMessage(), loadCallback);
            return;
        }
        // The best eCPM and the cache list are recorded against the holder before the ad is shown.
        AdExtInfo.onPriceUpdate(registeredHolder, mediationManager.getBestEcpm(), mediationManager.getCacheList());
        // The listener is attached before showRewardVideoAd, so it is in place when the show
        // events arrive.
        value.setRewardAdInteractionListener(createInteractionListener(this.tracker, registeredHolder, loadCallback));
        value.showRewardVideoAd(activity);
    }

    /**
     * Builds the listener for one shown ad. value is read from the holder once, so every callback
     * refers to the ad that was shown. Each event is tracked on the given tracker and forwarded to
     * loadCallback when that callback is non-null.
     */
    private TTRewardVideoAd.RewardAdInteractionListener createInteractionListener(final AdEventTracker adEventTracker, final RegisteredHolder<TTRewardVideoAd> registeredHolder, final LoadCallback loadCallback) {
        final TTRewardVideoAd value = registeredHolder.getValue();
        return new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                // Marks the ad as showing first, so any later deliverError picks playAgainBuilder.
                MediationRewardVideoAd.this.adShowing = true;
                MediationAdEcpmInfo rewardShowEcpm = EcpmHelper.getRewardShowEcpm(value);
                String ecpm = null;
                String showSlotId = null;
                String sdkName = null;
                // Without show eCPM info, ecpm, slot ID and SDK name all stay null and are
                // reported as null below. Platform and code ID are overwritten only when the
                // normalized SDK name is non-empty.
                if (rewardShowEcpm != null) {
                    String normalizeValue = DeviceUtils.normalizeValue(rewardShowEcpm.getSdkName(), rewardShowEcpm.getCustomSdkName());
                    String slotId = rewardShowEcpm.getSlotId();
                    if (!DeviceUtils.isEmpty(normalizeValue)) {
                        adEventTracker.platform(normalizeValue).codeId(slotId).extValue(StringCipher.decryptString(new byte[]{}, new byte[]{}));
                    }
                    showSlotId = slotId;
                    ecpm = rewardShowEcpm.getEcpm();
                    adEventTracker.ecpm(ecpm);
                    sdkName = normalizeValue;
                }
                MediationRewardVideoAd.this.recordEcpmInfo(registeredHolder.getUuid(), rewardShowEcpm, sdkName);
                // One request ID, built from the holder's UUID and the show eCPM info, ties
                // together the tracker, the bidding result, the show info and the risk record.
                String requestId = MediationRewardVideoAd.this.buildRequestId(registeredHolder.getUuid(), rewardShowEcpm, sdkName);
                adEventTracker.requestId(requestId);
                // Best-eCPM info fills the tracker's load-side fields. It gets its own request ID,
                // built the same way from the same UUID.
                MediationAdEcpmInfo rewardBestEcpm = EcpmHelper.getRewardBestEcpm(value);
                if (rewardBestEcpm != null) {
                    String bestSdkName = DeviceUtils.normalizeValue(rewardBestEcpm.getSdkName(), rewardBestEcpm.getCustomSdkName());
                    String bestSlotId = rewardBestEcpm.getSlotId();
                    adEventTracker.loadRequestId(MediationRewardVideoAd.this.buildRequestId(registeredHolder.getUuid(), rewardBestEcpm, bestSdkName)).loadCodeId(bestSlotId).loadPlatform(bestSdkName).loadEcpm(rewardBestEcpm.getEcpm());
                }
                // Report params come from the current foreground activity and the tracker's
                // platform. They are attached both to the tracker and to the bidding report.
                Map<String, Object> reportParams = app.util3.AdReportHelper.buildReportParams(ActivityTracker.getInstance().getCurrentActivity(), adEventTracker.getPlatform());
                adEventTracker.collectInfo(reportParams);
                AdExtInfo.reportBiddingResult(registeredHolder, requestId, ecpm, reportParams);
                MediationRewardVideoAd.this.reportShowInfo(requestId, showSlotId, ecpm, sdkName);
                AdRiskTracker.getInstance().recordClick(requestId, 0, ecpm, sdkName);
                MediationRewardVideoAd.this.trackEvent(adEventTracker, StringCipher.decryptString(new byte[]{}, new byte[]{}), StringCipher.decryptString(new byte[]{}, new byte[]{}), "");
                AdReportHelper.reportShow(adEventTracker.getType(), sdkName, ecpm);
                // Counts one show for type 4 in the dispatcher.
                AdDispatcher.incrementShowCount(4);
                // The caller is notified only after all the reporting above has run.
                LoadCallback callback = loadCallback;
                if (callback != null) {
                    callback.onCancel(MediationRewardVideoAd.this.adData);
                }
                // The tips view floats over the ad once the ad is on screen.
                if (MediationRewardVideoAd.getTipsDialog(MediationRewardVideoAd.this) != null) {
                    MediationRewardVideoAd.getTipsDialog(MediationRewardVideoAd.this).showFloating();
                }
            }

            @Override
            public void onAdVideoBarClick() {
                MediationRewardVideoAd.this.trackEvent(adEventTracker, StringCipher.decryptString(new byte[]{}, new byte[]{}), StringCipher.decryptString(new byte[]{}, new byte[]{}), "");
                MediationAdEcpmInfo rewardShowEcpm = EcpmHelper.getRewardShowEcpm(value);
                // Without show eCPM info the SDK name is null, and the null info and null name are
                // both passed to buildRequestId.
                String normalizeValue = rewardShowEcpm != null ? DeviceUtils.normalizeValue(rewardShowEcpm.getSdkName(), rewardShowEcpm.getCustomSdkName()) : null;
                String requestId = MediationRewardVideoAd.this.buildRequestId(registeredHolder.getUuid(), rewardShowEcpm, normalizeValue);
                AdRiskTracker.getInstance().recordImpression(requestId, 0, normalizeValue);
                // When the SDK name matches the decoded constant, the event is reported under the
                // ad data's second channel. Otherwise it is reported under the SDK name itself,
                // which may be null.
                if (StringCipher.decryptString(new byte[]{}, new byte[]{}).equals(normalizeValue)) {
                    AdSdkManager.getInstance().reportAdEvent(MediationRewardVideoAd.this.adData.getSecondChannel(), 4);
                } else {
                    AdSdkManager.getInstance().reportAdEvent(normalizeValue, 4);
                }
                LoadCallback callback = loadCallback;
                if (callback != null) {
                    callback.onStart(MediationRewardVideoAd.this.adData);
                }
            }

            @Override
            public void onAdClose() {
                // Close reports completion with false, then releases the tips view and destroys
                // the SDK ad. The reward result reaches the caller separately, through
                // onRewardArrived.
                MediationRewardVideoAd.this.trackEvent(adEventTracker, StringCipher.decryptString(new byte[]{}, new byte[]{}), StringCipher.decryptString(new byte[]{}, new byte[]{}), "");
                LoadCallback callback = loadCallback;
                if (callback != null) {
                    callback.onComplete(false, MediationRewardVideoAd.this.adData);
                }
                if (MediationRewardVideoAd.getTipsDialog(MediationRewardVideoAd.this) != null) {
                    MediationRewardVideoAd.getTipsDialog(MediationRewardVideoAd.this).release();
                }
                MediationRewardVideoAd.destroyAdOf(MediationRewardVideoAd.this, value);
            }

            @Override
            public void onVideoComplete() {
                MediationRewardVideoAd.this.trackEvent(adEventTracker, StringCipher.decryptString(new byte[]{}, new byte[]{}), StringCipher.decryptString(new byte[]{}, new byte[]{}), "");
            }

            @Override
            public void onVideoError() {
                // deliver always builds the listener with tracker, so here the flag is cleared.
                // deliverError then reads false and tracks the show error on tracker, not
                // playAgainBuilder.
                if (MediationRewardVideoAd.this.tracker == adEventTracker) {
                    MediationRewardVideoAd.this.adShowing = false;
                }
                RewardVideoError error = RewardVideoError.REWARD_VIDEO_SHOW_ERROR;
                MediationRewardVideoAd.this.deliverError(error.getErrorCode(), error.getMessage(), loadCallback);
                // On error the tips view is stopped rather than released, and the ad is destroyed
                // after the caller has received the error.
                if (MediationRewardVideoAd.getTipsDialog(MediationRewardVideoAd.this) != null) {
                    MediationRewardVideoAd.getTipsDialog(MediationRewardVideoAd.this).stop();
                }
                MediationRewardVideoAd.destroyAdOf(MediationRewardVideoAd.this, value);
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                // Only the reward's validity is passed on; the reward type and the extra info are
                // ignored.
                LoadCallback callback = loadCallback;
                if (callback != null) {
                    callback.onDone(isRewardValid, MediationRewardVideoAd.this.adData);
                }
            }

            @Override
            public void onSkippedVideo() {
                MediationRewardVideoAd.this.trackEvent(adEventTracker, StringCipher.decryptString(new byte[]{}, new byte[]{}), StringCipher.decryptString(new byte[]{}, new byte[]{}), "");
                LoadCallback callback = loadCallback;
                if (callback != null) {
                    callback.onSkipped(MediationRewardVideoAd.this.adData);
                }
                // A skip dismisses the tips view. The ad itself is destroyed in onAdClose, not
                // here.
                if (MediationRewardVideoAd.getTipsDialog(MediationRewardVideoAd.this) != null) {
                    MediationRewardVideoAd.getTipsDialog(MediationRewardVideoAd.this).dismiss();
                }
            }

            // Left empty; the caller learns the reward result through onRewardArrived.
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            }
        };
    }

    /**
     * Tracks the error on playAgainBuilder while an ad is showing and on tracker otherwise. It
     * then cancels any pending load and passes code and message to the callback, if there is one.
     * It is reached both before a show, from deliver, and during a show, from onVideoError.
     */
    @Override
    public void deliverError(int code, String message, LoadCallback loadCallback) {
        AdEventTracker adEventTracker = this.adShowing ? this.playAgainBuilder : this.tracker;
        trackEvent(adEventTracker, StringCipher.decryptString(new byte[]{}, new byte[]{}), StringCipher.decryptString(new byte[]{}, new byte[]{}), message);
        cancelLoad();
        if (loadCallback != null) {
            loadCallback.onError(code, message);
        }
    }

    /**
     * Does nothing, so a listener set here receives no events.
     */
    @Override
    public void setLegacyAdListener(LoadCallback loadCallback) {
    }
}
