package com.bytedance.sdk.openadsdk;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

/**
 * Stand-in for the CSJ ad SDK's native ad (ByteDance): its mediation manager and its interaction
 * listener.
 */
public class TTNativeAd {

    final MediationManagerImpl manager;

    TTNativeAd(boolean express) {
        this.manager = new MediationManagerImpl(express);
    }

    public MediationNativeManager getMediationManager() {
        return manager;
    }

    public interface AdInteractionListener {

        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
