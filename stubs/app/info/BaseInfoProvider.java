// Stand-in for the Alipay SDK's device-token helper, which app.compat.InfoProvider wraps. The token is issued by the
// payment server, which can't be had here: no token is ever loaded, and the device values are unknown ("").
package app.info;

import android.content.Context;

public class BaseInfoProvider {

    public static BaseInfo loadDefaultInfo(Context context) {
        return null;
    }

    public static BaseInfo loadInfo(Context context) {
        return null;
    }

    public static BaseInfo loadLatestInfo(Context context) {
        return null;
    }

    public static String getToken(Context context) {
        return "";
    }

    public static void reset(Context context) {
    }

    public static String getLabel(Context context) {
        return "";
    }

    public static String getPath(Context context) {
        return "";
    }

    public static String getSession(Context context) {
        return "";
    }

    public static String getUrl(Context context) {
        return "";
    }

    public static boolean isEnabled(Context context) throws Exception {
        return false;
    }
}
