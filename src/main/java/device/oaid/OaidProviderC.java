/*
 * Returns the OAID from OaidHelperC, running its init once per instance before the support check.
 * A null context or no support gives null.
 */
package device.oaid;

import android.content.Context;

import oaid.LibraryMarker;

import logging.Logger;

import oaidc.OaidHelperC;

/**
 * OAID Provider C 实现。
 * <p>
 * 使用OaidHelperC获取OAID，首次调用时先初始化。
 */
public class OaidProviderC implements LibraryMarker {
    public boolean initialized = false;

    /**
     * 获取OAID标识符。
     *
     * @param context 上下文环境
     * @return OAID字符串，失败时返回null
     */
    @Override
    public String getOaid(Context context) {
        if (context == null) return null;

        if (!initialized) {
            OaidHelperC.init(context);
            // The flag is set only after init returns, so an init that throws is retried on the
            // next call.
            initialized = true;
        }

        boolean isSupported = OaidHelperC.isSupported();
        Logger.log("getOAID", "isSupported", isSupported);
        if (!isSupported) return null;

        return OaidHelperC.getOaid(context);
    }
}
