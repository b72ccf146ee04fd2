/*
 * Static wrappers that pass a Context to IdProvider for the device id and the deprecated legacy
 * id.
 */
package app.util2;

import android.content.Context;

import app.device3.IdProvider;

public class IdUtils {

    public static String getDeviceId(Context context) {
        String deviceId = IdProvider.getDeviceId(context);
        return deviceId;
    }

    @Deprecated
    public static String getLegacyId(Context context) {
        return IdProvider.getLegacyId(context);
    }

    @Deprecated
    public static void fetchTokenAsync(
            String appKey, String appSecret, Context context, ResultCallback callback) {

    }

    @Deprecated
    public static String fetchToken(String appKey, String appSecret, Context context) {
        return "";
    }
}
