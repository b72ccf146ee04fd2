package com.bytedance.sdk.openadsdk.mediation.custom;

/**
 * Stand-in for GroMore's per-request configuration handed to a custom adapter's load() (ByteDance
 * CSJ ad SDK): the slot id of the adapter's own network.
 */
public class MediationCustomServiceConfig {

    private String adnNetworkSlotId;

    public String getADNNetworkSlotId() {
        return adnNetworkSlotId;
    }
}
