package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;

/**
 * Stand-in for the CSJ / GroMore rewarded video ad (ByteDance). No video: showing lays a blank
 * placeholder over the activity and reports the ad shown; the "video" then ends at once, reports
 * complete, grants the reward the request named (name and amount of its mediation slot), takes the
 * placeholder away and reports the ad closed. All on the main looper.
 */
public class TTRewardVideoAd {

    private final MediationManagerImpl manager = new MediationManagerImpl(false);
    private final String rewardName;
    private final int rewardAmount;
    private volatile RewardAdInteractionListener listener;
    private View cover;

    TTRewardVideoAd(AdSlot slot) {
        this.rewardName = slot != null ? slot.getRewardName() : null;
        this.rewardAmount = slot != null ? slot.getRewardAmount() : 0;
    }

    public MediationRewardManager getMediationManager() {
        return manager;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        AdViews.post(() -> {
            cover = AdViews.cover(activity);
            RewardAdInteractionListener l = listener;
            if (l != null) {
                l.onAdShow();
            }
        });
        AdViews.post(() -> {
            RewardAdInteractionListener l = listener;
            if (l != null) {
                l.onVideoComplete();
                l.onRewardVerify(true, rewardAmount, rewardName, 0, "");
                l.onRewardArrived(true, 0, new Bundle());
            }
            AdViews.remove(cover);
            cover = null;
            if (l != null) {
                l.onAdClose();
            }
        });
    }

    public interface RewardAdInteractionListener {

        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }
}
