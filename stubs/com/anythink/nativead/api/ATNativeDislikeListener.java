// Stand-in for TopOn (AnyThink) SDK's ATNativeDislikeListener: the close-button callback (never fires by
// itself).
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public abstract class ATNativeDislikeListener {

    public abstract void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo adInfo);
}
