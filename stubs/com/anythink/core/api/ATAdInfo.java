// Stand-in for TopOn (AnyThink) SDK's ATAdInfo: the facts of one plain ad: a fresh show id, the
// placement it was requested for, no network firm, eCPM 0, bid type 0.
package com.anythink.core.api;

import java.util.UUID;

public class ATAdInfo {

    private final String showId = UUID.randomUUID().toString();
    private final String networkPlacementId;

    public ATAdInfo(String networkPlacementId) {
        this.networkPlacementId = networkPlacementId;
    }

    public String getShowId() {
        return showId;
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    public double getEcpm() {
        return 0;
    }

    public int getBidType() {
        return 0;
    }
}
