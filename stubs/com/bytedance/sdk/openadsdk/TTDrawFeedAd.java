package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the CSJ / GroMore draw (full-screen vertical feed) ad (ByteDance): always a template
 * ad here, rendering to a blank placeholder view like a template feed ad.
 */
public class TTDrawFeedAd extends TTFeedAd {

    TTDrawFeedAd(Context context, AdSlot slot) {
        super(context, slot, true);
    }
}
