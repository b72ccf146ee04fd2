package device.oaid;

import android.content.Context;

import oaid.LibraryMarker;

import logging.Logger;

import oaidb.OaidHelperB;

/**
 * OAID Provider B 实现。
 * <p>
 * 使用OaidHelperB获取OAID。
 */
public class OaidProviderB implements LibraryMarker {
    /**
     * 获取OAID标识符。
     *
     * @param context 上下文环境
     * @return OAID字符串，失败时返回null
     */
    @Override
    public String getOaid(Context context) {
        if (context == null) return null;

        boolean isSupported = OaidHelperB.isSupported();
        Logger.log("getOAID", "isSupported", isSupported);
        if (!isSupported) return null;

        return OaidHelperB.getOaid(context);
    }
}
