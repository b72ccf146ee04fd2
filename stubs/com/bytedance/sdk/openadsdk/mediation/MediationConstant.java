package com.bytedance.sdk.openadsdk.mediation;

/**
 * Stand-in for the GroMore mediation constants (ByteDance CSJ ad SDK): only the ready states that a
 * custom adapter answers from isReadyCondition().
 */
public class MediationConstant {

    public enum AdIsReadyStatus {
        AD_IS_READY,
        AD_IS_NOT_READY,
        AD_IS_EXPIRED,
        ADN_NO_READY_API
    }
}
