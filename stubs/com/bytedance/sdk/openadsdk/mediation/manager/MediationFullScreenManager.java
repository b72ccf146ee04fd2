package com.bytedance.sdk.openadsdk.mediation.manager;

/**
 * Stand-in for GroMore's mediation manager of full-screen video ads (ByteDance CSJ ad SDK).
 */
public interface MediationFullScreenManager extends MediationBaseManager {
}
