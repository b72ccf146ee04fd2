package com.bytedance.sdk.openadsdk.mediation.manager;

/**
 * Stand-in for GroMore's mediation manager of splash ads (ByteDance CSJ ad SDK).
 */
public interface MediationSplashManager extends MediationBaseManager {
}
