package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;

/**
 * Stand-in for the CSJ / GroMore full-screen video ad (ByteDance). No video: showing lays a blank
 * placeholder over the activity and reports the ad shown; the "video" then ends at once, reports
 * complete, takes the placeholder away and reports the ad closed. All on the main looper.
 */
public class TTFullScreenVideoAd {

    private final MediationManagerImpl manager = new MediationManagerImpl(false);
    private volatile FullScreenVideoAdInteractionListener listener;
    private View cover;

    TTFullScreenVideoAd() {
    }

    public MediationFullScreenManager getMediationManager() {
        return manager;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        AdViews.post(() -> {
            cover = AdViews.cover(activity);
            FullScreenVideoAdInteractionListener l = listener;
            if (l != null) {
                l.onAdShow();
            }
        });
        AdViews.post(() -> {
            FullScreenVideoAdInteractionListener l = listener;
            if (l != null) {
                l.onVideoComplete();
            }
            AdViews.remove(cover);
            cover = null;
            if (l != null) {
                l.onAdClose();
            }
        });
    }

    public interface FullScreenVideoAdInteractionListener {

        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
