package com.bytedance.sdk.openadsdk.mediation.ad;

/**
 * Stand-in for GroMore's view of the mediation part of an ad request (ByteDance CSJ ad SDK), as a
 * custom adapter reads it.
 */
public interface IMediationAdSlot {

    boolean isMuted();
}
