package com.baidu.mapapi;

import android.content.Context;

import com.baidu.mapapi.common.BaiduMapSDKException;

/**
 * Stand-in for Baidu Map SDK's SDKInitializer: records the privacy consent and the application
 * context; initialize() fails, as the SDK does, when consent was not given first.
 */
public class SDKInitializer {

    private static boolean agreed;
    private static Context context;

    private SDKInitializer() {
    }

    public static void setAgreePrivacy(Context ctx, boolean agree) {
        agreed = agree;
    }

    public static void initialize(Context ctx) throws BaiduMapSDKException {
        if (!agreed) {
            throw new BaiduMapSDKException("privacy terms not agreed: call setAgreePrivacy(context, true) first");
        }
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static boolean isInitialized() {
        return context != null;
    }

    /** The context given to initialize(), or null before it; used by the other map stand-ins. */
    public static Context getContext() {
        return context;
    }
}
