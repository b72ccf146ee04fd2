package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for GroMore's eCPM record of an ad (ByteDance CSJ ad SDK). No bidding takes place here:
 * the eCPM is "0" and the network, slot and request fields are empty.
 */
public class MediationAdEcpmInfo {

    public String getEcpm() {
        return "0";
    }

    public String getSdkName() {
        return null;
    }

    public String getCustomSdkName() {
        return null;
    }

    public String getSlotId() {
        return null;
    }

    public String getRequestId() {
        return null;
    }

    public int getReqBiddingType() {
        return 0;
    }

    public Map<String, String> getCustomData() {
        return Collections.emptyMap();
    }
}
