/*
 * Wraps a Baidu reward-video ad behind the mediation reward loader. load creates the
 * BiddingReporter and builds the ad on a background task. The listener forwards show, click,
 * close, completion, skip and reward verification to the loader, and reports a successful load
 * with a bid price derived from the eCPM. Showing and bid-loss handling are posted to the main
 * thread and act on the single rewardVideoAd field, which isReadyCondition also inspects.
 */
package navigate.gnskchdt.gaonengdrive;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

import java.util.Map;

import app.ads6.BiddingReporter;

import adutil.FeatureFlags;

import StringCipher.StringDecoder;

public class BdgnskchdtVideo extends MediationCustomRewardVideoLoader {

    private RewardVideoAd rewardVideoAd;
    private BiddingReporter slotWrapper;

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig config) {
        slotWrapper = new BiddingReporter(adSlot);
        app.task.TaskRunner.runInBackground(() -> requestRewardVideo(adSlot, context, config));
    }

    /**
     * A null ad is not ready, an ad whose isReady is true is ready, and any other ad counts as
     * expired.
     */
    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        if (rewardVideoAd == null) {
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }

        if (rewardVideoAd.isReady()) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        } else {
            return MediationConstant.AdIsReadyStatus.AD_IS_EXPIRED;
        }
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        super.receiveBidResult(win, winnerPrice, loseReason, extra);
        app.task.TaskRunner.runOnMainThread(() -> notifyBidLoss(win));
    }

    /**
     * A lost bid is reported with false; the true report is left to showRewardAd.
     */
    private void notifyBidLoss(boolean win) {
        if (!win && slotWrapper != null) {
            slotWrapper.report(rewardVideoAd, false);
        }
    }

    @Override
    public void showAd(Activity activity) {
        app.task.TaskRunner.runOnMainThread(this::showRewardAd);
    }

    /**
     * The show report is sent even when the ad is then not shown because it is null or no longer
     * ready.
     */
    private void showRewardAd() {
        if (slotWrapper != null) {
            slotWrapper.report(rewardVideoAd, true);
        }
        if (rewardVideoAd != null && rewardVideoAd.isReady()) {
            rewardVideoAd.show();
        }
    }

    private void requestRewardVideo(AdSlot slot, Context context, MediationCustomServiceConfig config) {
        RewardVideoAd.RewardVideoAdListener videoListener = new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                callRewardVideoAdShow();
            }

            @Override
            public void onAdClick() {
                callRewardVideoAdClick();
            }

            // playScale is ignored, so every close, full or partial, is forwarded the same way.
            @Override
            public void onAdClose(float playScale) {
                callRewardVideoAdClosed();
            }

            @Override
            public void playCompletion() {
                callRewardVideoComplete();
            }

            @Override
            public void onAdFailed(String reason) {
                // The listener supplies no numeric code, so -1 is used.
                callLoadFail(-1, reason);
            }

            @Override
            public void onVideoDownloadSuccess() {
            }

            @Override
            public void onVideoDownloadFailed() {
            }

            // The reward name and amount come from the mediation slot, and the network's data map
            // is ignored; with a null slot they fall back to "" and 0.
            @Override
            public void onRewardVerify(boolean rewardVerify, Map<String, Object> data) {
                callRewardVideoRewardVerify(new MediationRewardItem() {

                    @Override
                    public String getRewardName() {
                        if (slot != null) {
                            return slot.getRewardName();
                        } else {
                            return "";
                        }
                    }

                    @Override
                    public float getAmount() {
                        if (slot != null) {
                            return slot.getRewardAmount();
                        } else {
                            return 0;
                        }
                    }

                    @Override
                    public boolean rewardVerify() {
                        return rewardVerify;
                    }

                    @Override
                    public Map<String, Object> getCustomData() {
                        return null;
                    }
                });
            }

            @Override
            public void onAdLoaded() {
                // Parsing happens before setExtInfo, so a null ad, a null level or a non-numeric
                // level skips the ext info and reports success with no price; a level of "200"
                // bids 186.0.
                try {
                    final double price = Double.parseDouble(getRewardVideoAd().getECPMLevel());
                    slotWrapper.setExtInfo(getRewardAdData());
                    // Bid at 93% of the eCPM reported by the network
                    callLoadSuccess(price * 0.93);
                } catch (Exception ex) {
                    callLoadSuccess();
                }
            }

            @Override
            public void onAdSkip(float playScale) {
                callRewardVideoSkippedVideo();
            }
        };

        // The ad object is created before the parameters so that setUserId can be applied to it;
        // the parameters are attached just before load.
        rewardVideoAd = new RewardVideoAd(context, config.getADNNetworkSlotId(), videoListener, false);
        final RequestParameters.Builder builder = new RequestParameters.Builder();
        // Without a slot, no slot parameters or user ID are applied, and the ad loads with an
        // empty parameter set.
        if (slot != null) {
            FeatureFlags.applySlotParams(slot, builder);
            final String userID = slot.getUserID();
            // A null or empty user ID is skipped rather than set.
            if (!TextUtils.isEmpty(userID)) {
                rewardVideoAd.setUserId(userID);
            }
        }
        final RequestParameters requestParameters = builder.build();
        rewardVideoAd.setRequestParameters(requestParameters);
        rewardVideoAd.load();
    }

    private RewardVideoAd getRewardVideoAd() {
        return rewardVideoAd;
    }

    /**
     * Returns null when there is no ad, when reading the value throws, or when the value is not a
     * String.
     */
    private String getRewardAdData() {
        try {
            if (rewardVideoAd != null) {
                return (String) rewardVideoAd.getAdDataForKey(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Throwable ignored) {
        }
        return null;
    }
}
