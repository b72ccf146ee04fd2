package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

import java.util.Collections;
import java.util.List;

/**
 * Test double: a feed ad whose mediation record carries a slot id and a request id, as an ad won in
 * bidding does (the plain ad stand-in has neither).
 */
public class BiddedFeedAd extends TTFeedAd {

    private final MediationAdEcpmInfo info;

    public BiddedFeedAd(final String slotId, final String requestId) {
        super(null, null, false);
        info = new MediationAdEcpmInfo() {
            @Override
            public String getSlotId() {
                return slotId;
            }

            @Override
            public String getRequestId() {
                return requestId;
            }
        };
    }

    @Override
    public MediationNativeManager getMediationManager() {
        return new MediationNativeManager() {
            @Override
            public boolean isExpress() {
                return false;
            }

            @Override
            public boolean hasDislike() {
                return false;
            }

            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public MediationAdEcpmInfo getBestEcpm() {
                return info;
            }

            @Override
            public MediationAdEcpmInfo getShowEcpm() {
                return info;
            }

            @Override
            public List<MediationAdEcpmInfo> getCacheList() {
                return Collections.emptyList();
            }

            @Override
            public void destroy() {
            }
        };
    }
}
