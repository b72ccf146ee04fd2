package com.bytedance.sdk.openadsdk.mediation.custom;

/**
 * Stand-in for GroMore's per-request configuration handed to a custom adapter's load() (ByteDance
 * CSJ ad SDK): the slot id of the adapter's own network. Whoever drives the adapter (the mediation,
 * or a test) builds it with that id.
 */
public class MediationCustomServiceConfig {

    private final String adnNetworkSlotId;

    public MediationCustomServiceConfig(String adnNetworkSlotId) {
        this.adnNetworkSlotId = adnNetworkSlotId;
    }

    public String getADNNetworkSlotId() {
        return adnNetworkSlotId;
    }
}
