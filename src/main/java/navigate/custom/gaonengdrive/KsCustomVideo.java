/*
 * Adapts a rewarded video ad from KsAdSDK's load manager to the mediation SDK's custom reward
 * loader. `load` creates a bid reporter and runs `loadAd` on a background task. `loadAd` reads
 * orientation, mute state and user ID from the slot and requests a rewarded video. On success it
 * keeps the first ad, routes its interaction events to the mediation callbacks and reports load
 * success with the ad's eCPM. The ad, orientation, muted flag and reporter are shared fields that
 * `isReadyCondition`, `showRewardVideo` and `onBidResult` read later, so those methods only act
 * once a load has filled them.
 */
package navigate.custom.gaonengdrive;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ad.AdBidReporter;
import app.ad.SafeParser;
import cipher.StringDecoder;
import app.task.TaskRunner;

public class KsCustomVideo extends MediationCustomRewardVideoLoader {

    /**
     * Set only in `onRewardVideoAdLoad`, so it stays null until a load succeeds;
     * `isReadyCondition` and `showRewardVideo` both depend on that.
     */
    private KsRewardVideoAd rewardVideoAd;
    /**
     * Copied from the mediation slot during `loadAd` and inverted into the sound setting at show
     * time; it stays false when the slot or its mediation slot is null.
     */
    private boolean muted;
    /**
     * Raw slot orientation; only the value 2 is later treated as landscape.
     */
    private int orientation;
    /**
     * Replaced on every `load` call, so later bid results and shows use the reporter from the most
     * recent load.
     */
    private AdBidReporter bidReporter;

    /**
     * Three outcomes: no ad yet is not ready, an ad the SDK still reports enabled is ready, and a
     * loaded ad that is no longer enabled counts as expired rather than not ready.
     */
    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        if (rewardVideoAd == null) {
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } else if (rewardVideoAd.isAdEnable()) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        } else {
            return MediationConstant.AdIsReadyStatus.AD_IS_EXPIRED;
        }
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        // Created before the task is queued, so it is already non-null when the load listener
        // calls `applyMediaExtra`.
        bidReporter = new AdBidReporter(adSlot);
        TaskRunner.execute(() -> loadAd(adSlot, serviceConfig));
    }

    @Override
    public void receiveBidResult(boolean isWin, double winPrice, int lossReason,
            Map<String, Object> extra) {
        // The base class records the bid outcome first; the reporter call is then handed to
        // `TaskRunner.post` instead of running inline.
        super.receiveBidResult(isWin, winPrice, lossReason, extra);
        TaskRunner.post(() -> onBidResult(isWin));
    }

    @Override
    public void showAd(Activity activity) {
        TaskRunner.post(() -> showRewardVideo(activity));
    }

    /**
     * `adSlot` is checked for null, while `serviceConfig` is used directly.
     */
    private void loadAd(AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        // Stays null when `adSlot` is null, and that null then goes into the reward callback map.
        String userID = null;
        if (adSlot != null) {
            orientation = adSlot.getOrientation();
            IMediationAdSlot mediationAdSlot = adSlot.getMediationAdSlot();
            if (mediationAdSlot != null) {
                muted = mediationAdSlot.isMuted();
            }

            userID = adSlot.getUserID();
        }
        String slotId = serviceConfig.getADNNetworkSlotId();
        // A parsed value of 0 is treated as an unusable slot id and fails the load with code 101
        // before the SDK is touched.
        long slotIdValue = SafeParser.parseLongSafe(slotId);
        if (0 == slotIdValue) {
            callLoadFail(101, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        KsLoadManager ksAdManager = KsAdSDK.getLoadManager();
        // A null load manager fails the load with code 102, and no request is made.
        if (ksAdManager == null) {
            callLoadFail(102, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // The scene carries the numeric slot id plus a one-entry map holding the user ID as reward
        // callback extra data.
        KsScene.Builder sceneBuilder = new KsScene.Builder(slotIdValue);
        HashMap<String, String> rewardMap = new HashMap<>();
        rewardMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                userID);
        sceneBuilder.rewardCallbackExtraData(rewardMap);
        KsScene ksScene = sceneBuilder.build();
        ksAdManager.loadRewardVideoAd(ksScene,
                new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                callLoadFail(code, message);
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                // A null or empty list fails with code 103, even though the SDK called its success
                // callback.
                if (list == null || list.isEmpty()) {
                    callLoadFail(103, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                // Only the first ad is kept; any further ads in the list are ignored.
                rewardVideoAd = list.get(0);
                rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        callRewardVideoAdClick();
                    }

                    @Override
                    public void onPageDismiss() {
                        callRewardVideoAdClosed();
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        // A playback error goes out through `callLoadFail` with the SDK's code,
                        // and the extra integer is appended to the message text.
                        callLoadFail(code,
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    }

                    @Override
                    public void onVideoPlayStart() {
                        callRewardVideoAdShow();
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        callRewardVideoComplete();
                    }

                    @Override
                    public void onVideoSkipToEnd(long playDuration) {
                        callRewardVideoSkippedVideo();
                    }

                    @Override
                    public void onRewardVerify() {
                        // The reward item uses the slot's reward name and amount, falling back to
                        // null and 0 when the slot was null; `rewardVerify` always returns true
                        // and custom data is always a new empty map.
                        callRewardVideoRewardVerify(new MediationRewardItem() {
                            @Override
                            public String getRewardName() {
                                return adSlot != null ? adSlot.getRewardName() : null;
                            }

                            @Override
                            public float getAmount() {
                                return adSlot != null ? adSlot.getRewardAmount() : 0.0F;
                            }

                            @Override
                            public boolean rewardVerify() {
                                return true;
                            }

                            @Override
                            public Map<String, Object> getCustomData() {
                                return new HashMap<>();
                            }
                        });
                    }

                    // Left empty, so only the no-argument `onRewardVerify` produces a reward
                    // callback.
                    @Override
                    public void onRewardVerify(Map<String, Object> rewardInfo) {
                    }

                    @Override
                    public void onExtraRewardVerify(int extraRewardType) {
                    }

                    @Override
                    public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                    }
                });

                // A negative eCPM is clamped to 0 and the value is otherwise passed unscaled: -1
                // becomes 0 and 350 stays 350.
                int ecpm = rewardVideoAd.getECPM();
                if (ecpm < 0) {
                    ecpm = 0;
                }
                // Runs before `callLoadSuccess`, so the reporter has the ad before the mediation
                // layer learns the load succeeded.
                bidReporter.applyMediaExtra(rewardVideoAd);
                callLoadSuccess(ecpm);
            }

            // Left empty; the ad is taken only from `onRewardVideoAdLoad`.
            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> list) {
            }
        });
    }

    private void onBidResult(boolean isWin) {
        // Only a lost bid is reported
        if (!isWin) {
            // This check covers a bid result that arrives before any `load` call has created the
            // reporter.
            if (bidReporter != null) {
                // The ad may still be null here if no load succeeded; the reporter receives it as
                // is.
                bidReporter.notifyShown(rewardVideoAd);
            }
        }
    }

    private void showRewardVideo(Activity activity) {
        if (bidReporter != null) {
            // Runs even when no ad was loaded, and then passes null to the reporter.
            bidReporter.applyBidEcpm(rewardVideoAd);
        }

        if (rewardVideoAd != null) {
            KsVideoPlayConfig.Builder builder = new KsVideoPlayConfig.Builder();
            // Only an orientation of 2 passes true; any other value passes false, including 0 left
            // over from a null slot.
            builder.showLandscape(orientation == 2);
            builder.videoSoundEnable(!muted);
            KsVideoPlayConfig config = builder.build();
            // Without a loaded ad this method does nothing, and no failure callback is raised.
            rewardVideoAd.showRewardVideoAd(activity, config);
        }
    }
}
