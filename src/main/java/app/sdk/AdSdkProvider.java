package app.sdk;

/**
 * A module that sets itself up when initialize() is called.
 */
public abstract class AdSdkProvider {
    public abstract void initialize();
}
