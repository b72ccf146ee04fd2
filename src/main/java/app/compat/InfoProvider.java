/*
 * Exposes BaseInfoProvider's static lookups under the same Context argument. The three info
 * loaders convert their result through AppInfo.copyOf, while the string, reset and enabled calls
 * pass straight through.
 */
package app.compat;

import android.content.Context;

import app.info.BaseInfoProvider;

/**
 * Static wrappers over BaseInfoProvider that return info objects as AppInfo.
 */
public class InfoProvider extends BaseInfoProvider {

    public static AppInfo getDefaultInfo(Context context) {
        // A null result from the base loader gives null here, because copyOf returns null for null
        // input.
        return AppInfo.copyOf(BaseInfoProvider.loadDefaultInfo(context));
    }

    /**
     * Synchronized on the InfoProvider class, so concurrent getInfo and getSession calls run one
     * at a time; the other wrappers take no lock.
     */
    public static synchronized AppInfo getInfo(Context context) {
        return AppInfo.copyOf(BaseInfoProvider.loadInfo(context));
    }

    public static String getToken(Context context) {
        return BaseInfoProvider.getToken(context);
    }

    public static void reset(Context context) {
        BaseInfoProvider.reset(context);
    }

    public static String getLabel(Context context) {
        return BaseInfoProvider.getLabel(context);
    }

    public static String getPath(Context context) {
        return BaseInfoProvider.getPath(context);
    }

    public static synchronized String getSession(Context context) {
        return BaseInfoProvider.getSession(context);
    }

    public static String getUrl(Context context) {
        return BaseInfoProvider.getUrl(context);
    }

    public static boolean isEnabled(Context context) throws Exception {
        return BaseInfoProvider.isEnabled(context);
    }

    public static AppInfo getLatestInfo(Context context) {
        return AppInfo.copyOf(BaseInfoProvider.loadLatestInfo(context));
    }
}
