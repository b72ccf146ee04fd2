package com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

/**
 * Stand-in for GroMore's base class of a custom network's rewarded-video adapter (ByteDance CSJ ad
 * SDK): the show and ready hooks, and the rewarded-video callbacks, kept as events ("show", "click",
 * "complete", "skip", "reward", "videoError", "close") and the reported reward (getRewardItem()).
 */
public abstract class MediationCustomRewardVideoLoader extends MediationCustomBaseLoader {

    private volatile MediationRewardItem rewardItem;

    public abstract void showAd(Activity activity);

    public abstract MediationConstant.AdIsReadyStatus isReadyCondition();

    public void callRewardVideoAdShow() {
        record("show");
    }

    public void callRewardVideoAdClick() {
        record("click");
    }

    public void callRewardVideoComplete() {
        record("complete");
    }

    public void callRewardVideoSkippedVideo() {
        record("skip");
    }

    public void callRewardVideoRewardVerify(MediationRewardItem item) {
        rewardItem = item;
        record("reward");
    }

    public void callRewardVideoError() {
        record("videoError");
    }

    public void callRewardVideoAdClosed() {
        record("close");
    }

    public MediationRewardItem getRewardItem() {
        return rewardItem;
    }
}
