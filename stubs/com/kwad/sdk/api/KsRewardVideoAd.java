// Stand-in for Kuaishou ad SDK's KsRewardVideoAd: a plain ad; showing covers the activity with a blank
// placeholder and reports the start; a tap on the placeholder closes it: play end, the reward, then dismiss.
package com.kwad.sdk.api;

import android.app.Activity;

import java.util.Map;

public class KsRewardVideoAd extends KsAdBase {

    private RewardAdInteractionListener listener;
    private boolean shown;

    KsRewardVideoAd() {
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        cover(activity, () -> {
            if (listener != null) {
                listener.onVideoPlayEnd();
                listener.onRewardVerify();
                listener.onPageDismiss();
            }
        });
        post(() -> {
            if (listener != null) {
                listener.onVideoPlayStart();
            }
        });
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onRewardVerify();

        void onRewardVerify(Map<String, Object> rewardInfo);

        void onExtraRewardVerify(int extraRewardType);

        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }
}
