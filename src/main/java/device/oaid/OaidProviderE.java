package device.oaid;

import android.content.Context;

import oaid.LibraryMarker;

import logging.Logger;

import oaidutils.OaidUtils;

/**
 * OAID Provider E 实现。
 * <p>
 * 使用OaidUtils获取OAID。
 */
public class OaidProviderE implements LibraryMarker {
    /**
     * 获取OAID标识符。
     *
     * @param context 上下文环境
     * @return OAID字符串，失败时返回null
     */
    @Override
    public String getOaid(Context context) {
        if (context == null) return null;

        boolean isSupported = OaidUtils.isSupported(context);
        Logger.log("getOAID", "isSupported", isSupported);
        if (!isSupported) return null;

        return OaidUtils.getOaid(context);
    }
}
