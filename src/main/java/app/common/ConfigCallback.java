package app.common;

import android.util.Log;

/** Error log for the UI helpers. */
public class ConfigCallback {
    private static final String DEFAULT_TAG = "App";

    public static void log(String tag, String message, Throwable error) {
        Log.e(tag == null || tag.isEmpty() ? DEFAULT_TAG : tag, message, error);
    }
}
