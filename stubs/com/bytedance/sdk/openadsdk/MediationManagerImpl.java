package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the mediation manager that each CSJ / GroMore ad carries (ByteDance CSJ ad SDK):
 * ready until destroyed; no bidding takes place, so the eCPM records say 0 and no bids are cached;
 * no dislike dialog.
 */
final class MediationManagerImpl implements MediationNativeManager, MediationRewardManager,
        MediationFullScreenManager, MediationSplashManager {

    private final boolean express;
    private volatile boolean destroyed;

    MediationManagerImpl(boolean express) {
        this.express = express;
    }

    @Override
    public boolean isReady() {
        return !destroyed;
    }

    @Override
    public MediationAdEcpmInfo getBestEcpm() {
        return new MediationAdEcpmInfo();
    }

    @Override
    public MediationAdEcpmInfo getShowEcpm() {
        return new MediationAdEcpmInfo();
    }

    @Override
    public List<MediationAdEcpmInfo> getCacheList() {
        return Collections.emptyList();
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    @Override
    public boolean isExpress() {
        return express;
    }

    @Override
    public boolean hasDislike() {
        return false;
    }
}
