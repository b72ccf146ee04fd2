package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ ad SDK's entry point (ByteDance): hands out the ad manager.
 */
public class TTAdSdk {

    private static final TTAdManager AD_MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
