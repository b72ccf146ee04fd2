package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager;

/**
 * Stand-in for the CSJ / GroMore splash ad (ByteDance). Its view is a blank placeholder: once the
 * app puts it on screen the ad reports shown, and then, its countdown being over at once, closed
 * (close type 2); a tap on it reports a click. All on the main looper.
 */
public class CSJSplashAd {

    private static final int CLOSE_COUNTDOWN_OVER = 2;

    private final MediationManagerImpl manager = new MediationManagerImpl(false);
    private final View splashView;
    private volatile SplashAdListener listener;

    CSJSplashAd(Context context) {
        splashView = AdViews.placeholder(context, () -> {
            SplashAdListener l = listener;
            if (l != null) {
                l.onSplashAdClick(this);
            }
        }, () -> {
            SplashAdListener l = listener;
            if (l != null) {
                l.onSplashAdShow(this);
            }
            AdViews.post(() -> {
                SplashAdListener current = listener;
                if (current != null) {
                    current.onSplashAdClose(this, CLOSE_COUNTDOWN_OVER);
                }
            });
        });
    }

    public MediationSplashManager getMediationManager() {
        return manager;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return splashView;
    }

    public interface SplashAdListener {

        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
