package adsdk;

/** Waits for the ad SDK core to be started ({@link ad.jsbridge.AdUtils#addListener}). */
public abstract class AdSdkProvider {
    /** The SDK core has started; called on the main thread. */
    public abstract void onAdSdkReady();

    /** Opens the given address itself; false when it leaves it to the caller. */
    public boolean handleUrl(String url) {
        return false;
    }

    /** True when the given address must not be loaded. */
    public boolean interceptUrl(String url) {
        return false;
    }
}
