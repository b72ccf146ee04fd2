package adsdk;

/** Waits for the ad SDK core to be started ({@link ad.jsbridge.AdUtils#addListener}). */
public abstract class AdSdkProvider {
    /** The SDK core has started; called on the main thread. */
    public abstract void onAdSdkReady();
}
