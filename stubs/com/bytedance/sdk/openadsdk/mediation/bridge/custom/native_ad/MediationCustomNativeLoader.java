package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for GroMore's base class of a custom network's feed adapter (ByteDance CSJ ad SDK): the
 * self-rendered / template switch that the mediation sets before load(), and the load callback
 * that hands over the loaded ads, kept for whoever drives the adapter (getLoadedAds()).
 */
public abstract class MediationCustomNativeLoader extends MediationCustomBaseLoader {

    private volatile boolean nativeAd;
    private final List<MediationCustomNativeAd> loadedAds = new ArrayList<>();

    /** Set by the mediation before load(): true for a self-rendered slot, false for a template one. */
    public void setNativeAd(boolean nativeAd) {
        this.nativeAd = nativeAd;
    }

    public boolean isNativeAd() {
        return nativeAd;
    }

    public void callLoadSuccess(List<? extends MediationCustomNativeAd> ads) {
        synchronized (loadedAds) {
            loadedAds.clear();
            if (ads != null) {
                loadedAds.addAll(ads);
            }
        }
        callLoadSuccess();
    }

    public List<MediationCustomNativeAd> getLoadedAds() {
        synchronized (loadedAds) {
            return Collections.unmodifiableList(new ArrayList<>(loadedAds));
        }
    }
}
