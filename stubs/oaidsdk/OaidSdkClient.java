package oaidsdk;

import android.content.Context;

/**
 * Stand-in for the OAID SDK client: there is no OAID service here, so init answers "not supported" (0)
 * and there is no OAID.
 */
public class OaidSdkClient {
    public static final int NOT_SUPPORTED = 0;

    public int init(Context context, OaidListener listener) {
        return NOT_SUPPORTED;
    }

    public boolean isSupported() {
        return false;
    }

    public String getOaid() {
        return null;
    }
}
