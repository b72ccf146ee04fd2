// Stand-in for TopOn (AnyThink) SDK's ATNativeNetworkListener: the native load's callbacks.
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface ATNativeNetworkListener {

    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
