package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.List;

/**
 * Stand-in for GroMore's per-ad mediation manager (ByteDance CSJ ad SDK): readiness, the eCPM
 * records (eCPM 0, no cached bids) and release.
 */
public interface MediationBaseManager {

    boolean isReady();

    MediationAdEcpmInfo getBestEcpm();

    MediationAdEcpmInfo getShowEcpm();

    List<MediationAdEcpmInfo> getCacheList();

    void destroy();
}
