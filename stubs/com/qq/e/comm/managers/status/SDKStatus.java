// Stand-in for Tencent GDT SDK's SDKStatus: reports the stand-in's own version.
package com.qq.e.comm.managers.status;

public final class SDKStatus {

    private SDKStatus() {
    }

    public static String getIntegrationSDKVersion() {
        return "0.0.0";
    }
}
