package logging;

import android.util.Log;

/** Debug log: writes its parts, joined by spaces, to android.util.Log under the first part as tag. */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, Object... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(part);
            }
        }
        Log.d(tag == null ? "Logger" : tag, sb.toString());
    }
}
