package core;

/**
 * The ad queue that ServiceLocator.getStatusBar hands out (app.bridge3.RiskAdManager): whether an ad is on
 * screen, showing an ad that waits, and fetching the next one (UserManager calls them after sign-in).
 */
public interface StatusBarDelegate {

    boolean isShowingAd();

    /** Shows the waiting ad, if any; true when one was shown. */
    boolean showPending(boolean force);

    void fetchNext();
}
