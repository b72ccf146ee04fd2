/*
 * Adapts a com.qq.e RewardVideoAD to the mediation SDK's custom reward-video loader. load builds
 * the ad with a listener that forwards each SDK event to the matching call* method. It applies
 * server-side verification when the user id is non-empty and starts loading; showAd later displays
 * the stored ad. The rewardVideoAd and bidTracker fields are set by load, so showAd,
 * isReadyCondition and receiveBidResult rely on load having run first. Bid outcomes are split: a
 * win is reported at show time, a loss when receiveBidResult arrives.
 */
package navigate.gnskchdt.gaonengdrive;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import app.ads4.BiddingReporter;

import ad.slot.AdReadyChecker;

import cipher.StringDecoder;

import app.task.TaskRunner;

/**
 * 激励视频自定义适配器。
 *
 */
public class GdtgnskchdtRewardVideo extends MediationCustomRewardVideoLoader {

    private RewardVideoAD rewardVideoAd;
    private BiddingReporter bidTracker;

    /**
     * Only losses are reported here. A winning bid is reported from showRewardVideo when the ad is
     * actually displayed, so a win that is never shown sends nothing.
     */
    private void reportBidResult(boolean success) {
        if (!success && bidTracker != null) {
            bidTracker.reportWin(rewardVideoAd, false);
        }
    }

    /**
     * An ad that is no longer valid is reported through callRewardVideoError and is neither shown
     * nor counted as a win.
     */
    private void showRewardVideo(Activity activity) {
        if (!rewardVideoAd.isValid()) {
            callRewardVideoError();
            return;
        }
        if (bidTracker != null) {
            bidTracker.reportWin(rewardVideoAd, true);
        }
        if (null != rewardVideoAd) {
            rewardVideoAd.showAD(activity);
        }
    }

    /**
     * A bidding type of 1 marks a bidding slot, and then load success carries the ad's eCPM.
     */
    public boolean isBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public void receiveBidResult(boolean win, double winPrice, int loseReason, Map<String, Object> extra) {
        super.receiveBidResult(win, winPrice, loseReason, extra);
        // The superclass records the result first, and the bid report is then deferred through
        // TaskRunner.post.
        TaskRunner.post(() -> reportBidResult(win));
    }

    @Override
    public void showAd(Activity activity) {
        // Display is handed to TaskRunner.post instead of running on the caller's stack.
        TaskRunner.post(() -> showRewardVideo(activity));
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        return AdReadyChecker.checkReady(rewardVideoAd); }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        // Each load gets a new reporter tied to this slot, and the load listener below uses it.
        bidTracker = new BiddingReporter(adSlot);
        // Both values keep their defaults (null user id, not muted) when the slot or its mediation
        // slot is absent.
        String userId = null;
        boolean isMuted = false;

        if (adSlot != null) {
            userId = adSlot.getUserID();
            IMediationAdSlot mediationAdSlot = adSlot.getMediationAdSlot();
            if (mediationAdSlot != null) {
                isMuted = mediationAdSlot.isMuted();
            }
        }

        // The last constructor argument is the inverse of isMuted, so a muted slot passes false.
        rewardVideoAd = new RewardVideoAD(context, serviceConfig.getADNNetworkSlotId(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // 回传广告信息
                bidTracker.reportExtraInfo(rewardVideoAd);
                // For bidding slots the eCPM is clamped at zero, so an SDK value of -1 is reported
                // as 0; other slots report success without a price.
                if (isBidding()) {
                    int ecpm = rewardVideoAd.getECPM();
                    if (ecpm < 0) {
                        ecpm = 0;
                    }
                    callLoadSuccess(ecpm);
                } else {
                    callLoadSuccess();
                }
            }

            @Override
            public void onVideoCached() {
                callAdVideoCache();
            }

            @Override
            public void onADShow() {
                callRewardVideoAdShow();
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // Reward amount and name come from the requesting AdSlot, not from the SDK
                // callback map; a null slot gives 0 and an empty name.
                callRewardVideoRewardVerify(new MediationRewardItem() {
                    @Override
                    public float getAmount() {
                        float amount = 0f;
                        if (adSlot != null) {
                            amount = adSlot.getRewardAmount();
                        }
                        return amount;
                    }

                    @Override
                    public String getRewardName() {
                        String rewardName = "";
                        if (adSlot != null) {
                            rewardName = adSlot.getRewardName();
                        }
                        return rewardName;
                    }

                    @Override
                    public boolean rewardVerify() {
                        // Verification passes only if the callback map holds a non-null value
                        // under the decoded key; the whole map is also exposed as custom data.
                        Object rewardVerify = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return rewardVerify != null;
                    }

                    @Override
                    public Map<String, Object> getCustomData() {
                        return map;
                    }
                });
            }

            @Override
            public void onVideoComplete() {
                callRewardVideoComplete();
            }

            @Override
            public void onADClick() {
                callRewardVideoAdClick();
            }

            @Override
            public void onADClose() {
                callRewardVideoAdClosed();
            }

            @Override
            public void onError(AdError adError) {
                if (adError != null) {
                    callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                } else {
                    // A null error still fails the load, with code 40000 and a decoded message.
                    callLoadFail(40000,StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, !isMuted);

        // Verification options are set only for a non-empty user id, and before loadAD so the
        // request carries them.
        if (!TextUtils.isEmpty(userId)) {
            rewardVideoAd.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder()
                    .setUserId(userId)
                    .build());
        }
        rewardVideoAd.loadAD();
    }

}
