package com.bytedance.sdk.openadsdk.mediation.ad;

/**
 * Stand-in for GroMore's view-binder type of a self-rendered feed ad (ByteDance CSJ ad SDK).
 */
public interface IMediationViewBinder {
}
