package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseLoader;

import java.util.List;

/**
 * Stand-in for GroMore's base class of a custom network's feed adapter (ByteDance CSJ ad SDK): the
 * self-rendered / template switch, and the load callback that hands over the loaded ads.
 */
public abstract class MediationCustomNativeLoader extends MediationCustomBaseLoader {

    private volatile boolean nativeAd;
    public boolean isNativeAd() {
        return nativeAd;
    }

    public void callLoadSuccess(List<? extends MediationCustomNativeAd> ads) {
    }
}
