package oaidb;

import android.content.Context;

/**
 * Stand-in for a device OAID (advertising id) SDK helper: there is no OAID service here, so the device
 * reports "not supported" and has no OAID.
 */
public final class OaidHelperB {
    private OaidHelperB() {
    }

    public static boolean isSupported() {
        return false;
    }

    public static String getOaid(Context context) {
        return null;
    }
}
