package com.bytedance.sdk.openadsdk.mediation.manager;

/**
 * Stand-in for GroMore's mediation manager of rewarded video ads (ByteDance CSJ ad SDK).
 */
public interface MediationRewardManager extends MediationBaseManager {
}
