package core;

/**
 * Crash-report settings: whether crash reporting is on, and whether it reports in debug mode
 * (getAppKey is what CrashReportInitializer hands to the crash service's init as its isDebug flag).
 * A new instance is the default: on, not in debug mode.
 */
public class LibraryMarker {
    private boolean enabled = true;
    private boolean debug;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean getAppKey() {
        return debug;
    }
}
