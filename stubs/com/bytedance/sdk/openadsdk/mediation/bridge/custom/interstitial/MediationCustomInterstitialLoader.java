package com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseLoader;

/**
 * Stand-in for GroMore's base class of a custom network's interstitial adapter (ByteDance CSJ ad
 * SDK): the show and ready hooks, and the interstitial callbacks, kept as events ("show", "open",
 * "click", "leftApplication", "close") for whoever drives the adapter.
 */
public abstract class MediationCustomInterstitialLoader extends MediationCustomBaseLoader {

    public abstract void showAd(Activity activity);

    public abstract MediationConstant.AdIsReadyStatus isReadyCondition();

    public void callInterstitialShow() {
        record("show");
    }

    public void callInterstitialAdOpened() {
        record("open");
    }

    public void callInterstitialAdClick() {
        record("click");
    }

    public void callInterstitialAdLeftApplication() {
        record("leftApplication");
    }

    public void callInterstitialClosed() {
        record("close");
    }
}
