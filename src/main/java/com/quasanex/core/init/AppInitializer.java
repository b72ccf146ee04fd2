package com.quasanex.core.init;

import android.content.Context;

import com.app.core.App;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.baidu.mapapi.SDKInitializer;

/**
 * Starts what may only start after the user agreed to the privacy terms: the map SDK gets the consent
 * and is initialised. PrivacyPolicyActivity calls it when the user agrees.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void onPrivacyAgreed() {
        Context context = App.context;
        if (context == null) {
            return;
        }
        SDKInitializer.setAgreePrivacy(context, true);
        if (!SDKInitializer.isInitialized()) {
            try {
                SDKInitializer.initialize(context);
            } catch (BaiduMapSDKException e) {
                e.printStackTrace();
            }
        }
    }
}
