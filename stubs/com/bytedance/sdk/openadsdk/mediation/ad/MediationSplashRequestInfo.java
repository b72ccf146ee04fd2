package com.bytedance.sdk.openadsdk.mediation.ad;

/**
 * Stand-in for GroMore's fallback splash request (ByteDance CSJ ad SDK): the network, slot, app id
 * and app key of a splash to load when mediation gives none. No network is asked here.
 */
public class MediationSplashRequestInfo {

    public MediationSplashRequestInfo(String adnName, String adnSlotId, String appId, String appKey) {
    }
}
