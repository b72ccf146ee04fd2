package com.baidu.navisdk;

/**
 * Stand-in for Baidu navigation SDK's SdkEnv: environment switches of the SDK.
 */
public final class SdkEnv {

    private SdkEnv() {
    }

    /** Whether the car-logo offset set by the host app is ignored; the stand-in honours it. */
    public static boolean isCustomOffsetIgnored() {
        return false;
    }
}
