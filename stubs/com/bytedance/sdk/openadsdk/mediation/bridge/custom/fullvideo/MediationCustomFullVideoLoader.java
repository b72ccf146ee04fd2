package com.bytedance.sdk.openadsdk.mediation.bridge.custom.fullvideo;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseLoader;

/**
 * Stand-in for GroMore's base class of a custom network's full-screen video adapter (ByteDance CSJ
 * ad SDK): the show and ready hooks, and the full-screen video callbacks, kept as events ("show",
 * "click", "complete", "skip", "videoError", "close") for whoever drives the adapter.
 */
public abstract class MediationCustomFullVideoLoader extends MediationCustomBaseLoader {

    public abstract void showAd(Activity activity);

    public abstract MediationConstant.AdIsReadyStatus isReadyCondition();

    public void callFullVideoAdShow() {
        record("show");
    }

    public void callFullVideoAdClick() {
        record("click");
    }

    public void callFullVideoComplete() {
        record("complete");
    }

    public void callFullVideoSkippedVideo() {
        record("skip");
    }

    public void callFullVideoError() {
        record("videoError");
    }

    public void callFullVideoAdClosed() {
        record("close");
    }
}
