/*
 * Builds log messages tagged with the calling thread's id; the level methods build a message only
 * while AnrFlags.enabled is set, and ignore tag and throwable.
 */
package app.anr;

import java.util.Locale;

public abstract class AnrLogger {
    public static String formatMessage(String message, Object... args) {
        // Formatting runs only when arguments are given, so a message such as "100%" passes
        // through unchanged instead of making String.format throw; Locale.ENGLISH keeps 1.5 from
        // turning into "1,5".
        if (args.length > 0) {
            return String.format(Locale.ENGLISH, message, args) + " threadId: " + Thread.currentThread().getId();
        } else {
            return message + " threadId: " + Thread.currentThread().getId();
        }
    }

    public static void debug(String message, Object... args) {
        if (AnrFlags.enabled) {
            formatMessage(message, args);
        }
    }

    public static void debugWithTag(String tag, String message, Object... args) {
        if (AnrFlags.enabled) {
            formatMessage(message, args);
        }
    }

    public static void logError(String tag, String message, Throwable throwable, Object... args) {
        if (AnrFlags.enabled) {
            formatMessage(message, args);
        }
    }

    public static void info(String tag, String message, Object... args) {
        if (AnrFlags.enabled) {
            formatMessage(message, args);
        }
    }
}
