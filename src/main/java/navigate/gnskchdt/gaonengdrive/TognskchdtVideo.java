/*
 * Adapts an AnyThink rewarded video ad to the openadsdk mediation custom reward video loader. load
 * creates an AdShowReporter for the slot and runs loadRewardAd through TaskRunner. That method
 * builds an ATRewardVideoAd, attaches a listener that maps playback, click, close, reward and load
 * events onto the loader's call* notifications, and sets a local extra holding the slot's user ID
 * before loading. isReadyCondition checks readiness on a TaskRunner task with a 500 ms wait, and
 * showAd posts the show call. The rewardAd field links these steps: it is written only by the load
 * path, so before a load with an Activity context the ready check reports not ready and show does
 * nothing.
 */
package navigate.gnskchdt.gaonengdrive;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.device2.AdShowReporter;

import StringCipher.StringDecoder;

import errors.ErrorCodes;

import app.task.TaskRunner;

public class TognskchdtVideo extends MediationCustomRewardVideoLoader {

    /**
     * Created by loadRewardAd and null until a load has run with an Activity context.
     */
    private ATRewardVideoAd rewardAd;
    private AdShowReporter tracker;

    /**
     * Does nothing when no ad exists; readiness is not rechecked here before calling show.
     */
    private void showRewardAd(Activity activity) {
        if (rewardAd != null) {
            rewardAd.show(activity);
        }
    }

    /**
     * Runs on a TaskRunner task for isReadyCondition; only an existing ad that reports isAdReady
     * counts as ready.
     */
    private MediationConstant.AdIsReadyStatus queryReadyStatus() throws Exception {
        if (rewardAd != null && rewardAd.isAdReady()) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    @Override
    public void load(Context context, AdSlot slot, MediationCustomServiceConfig config) {
        // The tracker is set before the async load so the play-start and loaded callbacks can
        // report through it.
        tracker = new AdShowReporter(slot);
        // load returns at once; the slot is passed on for the reward item and the user ID extra.
        TaskRunner.execute(() -> loadRewardAd(context, config, slot));
    }

    private void loadRewardAd(Context context, MediationCustomServiceConfig config, AdSlot slot) {
        // Only an Activity context is accepted; anything else fails the load with code 12400 and
        // no ad is created.
        if (!(context instanceof Activity)) {
            callLoadFail(12400, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Unlike the splash loader, no timeout is given here, and the listener is attached
        // separately before load is called.
        rewardAd = new ATRewardVideoAd(context, config.getADNNetworkSlotId());
        rewardAd.setAdListener(new ATRewardVideoExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {
                // no-op
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {
                // no-op
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
                // A show is reported to the tracker when playback starts, then forwarded as the
                // mediation show event.
                tracker.reportShow(adInfo);
                callRewardVideoAdShow();
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
                // End of playback maps to completion; the reward itself is granted only through
                // onReward.
                callRewardVideoComplete();
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
                String message = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), adError.getCode(), adError.getFullErrorInfo());
                // A playback failure is passed on as a load failure, with code 12400 when
                // toIntOrDefault cannot use the AnyThink code.
                callLoadFail(ErrorCodes.toIntOrDefault(adError.getCode(), 12400), message);
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
                callRewardVideoAdClosed();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
                callRewardVideoAdClick();
            }

            @Override
            public void onReward(ATAdInfo adInfo) {
                // Each onReward grants a reward marked as verified; amount and name come from the
                // AdSlot given to load, or 0 and an empty name when the slot is null.
                callRewardVideoRewardVerify(new MediationRewardItem() {
                    @Override
                    public boolean rewardVerify() {
                        return true;
                    }

                    @Override
                    public float getAmount() {
                        return slot != null ? slot.getRewardAmount() : 0;
                    }

                    @Override
                    public String getRewardName() {
                        return slot != null ? slot.getRewardName() : "";
                    }

                    @Override
                    public Map<String, Object> getCustomData() {
                        return null;
                    }
                });
            }

            // This and the following repeat-play and repeat-reward callbacks are left empty, so
            // those events send no mediation notification.
            @Override
            public void onRewardFailed(ATAdInfo adInfo) {
                // no-op
            }

            @Override
            public void onAgainReward(ATAdInfo adInfo) {
                // no-op
            }

            @Override
            public void onAgainRewardFailed(ATAdInfo adInfo) {
                // no-op
            }

            @Override
            public void onRewardedVideoAdAgainPlayStart(ATAdInfo adInfo) {
                // no-op
            }

            @Override
            public void onRewardedVideoAdAgainPlayEnd(ATAdInfo adInfo) {
                // no-op
            }

            @Override
            public void onRewardedVideoAdAgainPlayFailed(AdError adError, ATAdInfo adInfo) {
                // no-op
            }

            @Override
            public void onRewardedVideoAdAgainPlayClicked(ATAdInfo adInfo) {
                // no-op
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                // Without an existing, ready ad the callback is ignored: no success, failure or
                // cache call is made.
                if (rewardAd == null || !rewardAd.isAdReady()) return;
                if (isBidding()) {
                    List<ATAdInfo> cacheAd = rewardAd.checkValidAdCaches();
                    // The price comes from the first valid cached ad; when the list is null or
                    // empty, no success is reported, though callAdVideoCache below still runs.
                    if (cacheAd != null && !cacheAd.isEmpty()) {
                        ATAdInfo adInfo = cacheAd.get(0);
                        // negative eCPM is treated as zero before scaling
                        double ecpm = adInfo.getEcpm();
                        if (ecpm < 0) {
                            ecpm = 0;
                        }
                        // Scaled by 100, so an eCPM of 2.3 reports 230.0 and a clamped negative
                        // value reports 0.0.
                        double finalEcpm = ecpm * 100d;
                        tracker.reportShow(adInfo);
                        callLoadSuccess(finalEcpm);
                    }
                } else {
                    callLoadSuccess();
                }
                // Cache notification comes after the success call in both bidding and non-bidding
                // paths.
                callAdVideoCache();
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                if (adError != null) {
                    String message = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), adError.getCode(), adError.getFullErrorInfo());
                    // ErrorCodes.toIntOrDefault turns the AnyThink code into an int, with 12400 as
                    // the fallback; the message carries the code and full error info.
                    callLoadFail(ErrorCodes.toIntOrDefault(adError.getCode(), 12400), message);
                } else {
                    callLoadFail(12400, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The slot's user ID is stored under a decoded key as local extra, set before load() so it
        // is in place when loading begins.
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), slot.getUserID());
        rewardAd.setLocalExtra(map);
        rewardAd.load();
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        Future<MediationConstant.AdIsReadyStatus> future = TaskRunner.submit(this::queryReadyStatus);
        try {
            // Waits at most 500 ms; a timeout, an exception from the task or a null result all
            // give AD_IS_NOT_READY.
            MediationConstant.AdIsReadyStatus status = future.get(500L, TimeUnit.MILLISECONDS);
            return status != null ? status : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } catch (Exception e) {
            e.printStackTrace();
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    @Override
    public void showAd(Activity activity) {
        // The show call is handed to TaskRunner.post, so showAd returns before playback starts.
        TaskRunner.post(() -> showRewardAd(activity));
    }

    public boolean isBidding() {
        // Bidding type 1 selects the priced success path in onRewardedVideoAdLoaded.
        return getBiddingType() == 1;
    }
}
