package app.anr;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The system-info header written with ANR dumps; collected once per process.
 */
public final class StaticHeader {
    /** Set by the first caller that starts collection; never reset. */
    public static final AtomicBoolean started = new AtomicBoolean(false);

    /** The collected header, or null until collection ends ("" when it failed). */
    public static volatile String header;

    private StaticHeader() {
    }

    public static void logError(String message, Throwable throwable) {
        AnrLogger.logError("StaticHeader", message, throwable);
    }
}
