package com.bytedance.sdk.openadsdk.mediation.custom;

/**
 * Stand-in for GroMore's configuration handed to a custom adapter's initializeADN() (ByteDance CSJ
 * ad SDK): the app id and app key of the adapter's own network.
 */
public class MediationCustomInitConfig {

    private String appId;
    private String appKey;

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }
}
