// Stand-in for Kuaishou ad SDK's entry point: init always succeeds; until then there is no load manager,
// as with the SDK.
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {

    private static volatile KsLoadManager loadManager;
    private static volatile SdkConfig config;

    private KsAdSDK() {
    }

    public static boolean init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        loadManager = new KsLoadManager();
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    public static String getSDKVersion() {
        return "0.0.0";
    }
}
