/*
 * Declares loading an ad for an Activity by type and flow tag, reporting the loaded unit id or
 * dialog close.
 */
package app.ads11;

import android.app.Activity;

public interface ActivityAdLoader {
    void loadAd(Activity activity, int adType, String flowTag, LoadCallback callback);

    void release();

    interface LoadCallback {
        void onLoaded(String adUnitId);

        void onDialogClose();
    }
}
