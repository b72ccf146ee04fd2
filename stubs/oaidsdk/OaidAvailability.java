package oaidsdk;

import android.content.Context;

/**
 * Stand-in for the OAID SDK's availability check: there is no OAID service here, so it is not available,
 * and a fetch reports an error.
 */
public final class OaidAvailability {
    private OaidAvailability() {
    }

    public static boolean isAvailable(Context context) {
        return false;
    }

    public static void fetchOaid(Context context, OaidListener listener) {
        if (listener != null) {
            listener.onError(new IllegalStateException("OAID is not supported on this device"));
        }
    }
}
