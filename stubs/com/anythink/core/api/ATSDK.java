// Stand-in for TopOn (AnyThink) SDK's ATSDK: init keeps the app id and key and always succeeds; the
// integration check has nothing to check.
package com.anythink.core.api;

import android.content.Context;

public final class ATSDK {

    private static volatile String appId;
    private static volatile String appKey;

    private ATSDK() {
    }

    public static void integrationChecking(Context context) {
    }

    public static void init(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }

    public static String getSDKVersionName() {
        return "0.0.0";
    }
}
