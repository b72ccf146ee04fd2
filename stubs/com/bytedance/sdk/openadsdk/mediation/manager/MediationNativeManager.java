package com.bytedance.sdk.openadsdk.mediation.manager;

/**
 * Stand-in for GroMore's mediation manager of feed / draw ads (ByteDance CSJ ad SDK): tells a
 * template (express) ad from a self-rendered one, and whether a dislike dialog exists.
 */
public interface MediationNativeManager extends MediationBaseManager {

    boolean isExpress();

    boolean hasDislike();
}
