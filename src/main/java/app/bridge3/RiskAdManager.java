package app.bridge3;

import core.StatusBarDelegate;

/**
 * The ad queue kept by ServiceLocator. Ads are plain here: a fetch leaves one ad waiting, showing it
 * marks it on screen until the next fetch.
 */
public class RiskAdManager implements StatusBarDelegate {

    private boolean showing;
    private boolean pending;

    @Override
    public boolean isShowingAd() {
        return showing;
    }

    @Override
    public boolean showPending(boolean force) {
        if (!pending || (showing && !force)) {
            return false;
        }
        pending = false;
        showing = true;
        return true;
    }

    @Override
    public void fetchNext() {
        showing = false;
        pending = true;
    }
}
