package core;

/**
 * Crash-report settings: whether crash reporting is on, and the reporting service's app key.
 * A new instance is the default: on, with no app key.
 */
public class LibraryMarker {
    private boolean enabled = true;
    private String appKey = "";

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
