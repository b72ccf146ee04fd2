package app.sdk;

/**
 * A module that sets itself up when initialize() is called.
 */
public abstract class AdSdkProvider {
    public abstract void initialize();

    /** Opens the given address itself; false when it leaves it to the caller. */
    public boolean handleUrl(String url) {
        return false;
    }

    /** True when the given address must not be loaded. */
    public boolean interceptUrl(String url) {
        return false;
    }
}
