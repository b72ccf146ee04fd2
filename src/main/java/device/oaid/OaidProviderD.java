/*
 * Gets the OAID from one OaidSdkClient built on the first call with a non-null context, and caches
 * whether its init reported support.
 */
package device.oaid;

import android.content.Context;

import oaid.LibraryMarker;

import logging.Logger;

import oaidsdk.OaidSdkClient;

/**
 * OAID Provider D 实现。
 * <p>
 * 使用OaidSdkClient获取OAID。
 */
public class OaidProviderD implements LibraryMarker {
    public static final int SUPPORTED_FLAG = 1;
    public OaidSdkClient sdkClient;
    public boolean sdkInited = false;
    public boolean supported = false;

    /**
     * 获取OAID标识符。
     *
     * @param context 上下文环境
     * @return OAID字符串，失败时返回null
     */
    @Override
    public String getOaid(Context context) {
        if (context == null) return null;

        if (!sdkInited) {
            sdkClient = new OaidSdkClient();
            // Only an init code equal to SUPPORTED_FLAG counts. Otherwise supported stays false,
            // and sdkInited keeps init from running again.
            supported = sdkClient.init(context, null) == SUPPORTED_FLAG;
            sdkInited = true;
        }

        Logger.log("getOAID", "isSupported", supported);
        // The cached init result and a live isSupported check must both pass.
        if (!(supported && sdkClient.isSupported())) return null;

        return sdkClient.getOaid();
    }
}
