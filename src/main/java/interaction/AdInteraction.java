package interaction;

import app.device4.LoadCallback;

/**
 * A full-screen (interstitial or video) ad that can be shown: it loads if it has no ad cached yet,
 * shows it and tells the callback how it went.
 */
public interface AdInteraction {
    /** Shows the ad, reusing a cached one. */
    void show(LoadCallback callback);

    /** Shows the ad; unless reuseCached, a cached ad is not reused after this one. */
    void show(LoadCallback callback, boolean reuseCached);

    /** Shows the ad with this listener (AdController's name for show). */
    default void setAdListener(LoadCallback callback) {
        show(callback);
    }
}
