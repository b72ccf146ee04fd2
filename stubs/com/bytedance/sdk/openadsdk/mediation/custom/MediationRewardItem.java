package com.bytedance.sdk.openadsdk.mediation.custom;

import java.util.Map;

/**
 * Stand-in for GroMore's reward record that a custom rewarded-video adapter reports (ByteDance CSJ
 * ad SDK).
 */
public interface MediationRewardItem {

    String getRewardName();

    float getAmount();

    boolean rewardVerify();

    Map<String, Object> getCustomData();
}
