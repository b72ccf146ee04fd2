package com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseLoader;

/**
 * Stand-in for GroMore's base class of a custom network's interstitial adapter (ByteDance CSJ ad
 * SDK): the show and ready hooks, and the interstitial callbacks (plain).
 */
public abstract class MediationCustomInterstitialLoader extends MediationCustomBaseLoader {

    public abstract void showAd(Activity activity);

    public abstract MediationConstant.AdIsReadyStatus isReadyCondition();

    public void callInterstitialShow() {
    }

    public void callInterstitialAdOpened() {
    }

    public void callInterstitialAdClick() {
    }

    public void callInterstitialAdLeftApplication() {
    }

    public void callInterstitialClosed() {
    }
}
