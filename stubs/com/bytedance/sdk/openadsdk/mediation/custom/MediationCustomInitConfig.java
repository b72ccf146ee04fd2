package com.bytedance.sdk.openadsdk.mediation.custom;

/**
 * Stand-in for GroMore's configuration handed to a custom adapter's initializeADN() (ByteDance CSJ
 * ad SDK): the app id and app key of the adapter's own network. Whoever drives the adapter builds it.
 */
public class MediationCustomInitConfig {

    private final String appId;
    private final String appKey;

    public MediationCustomInitConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }
}
