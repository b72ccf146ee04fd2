/*
 * Callback contract for location work driven by a bridge: locating or requesting location for a
 * permission at a stage, showing or opening settings, and receiving config, with results reported
 * as a success flag plus text.
 */
package app.transit2;

import android.app.Activity;

import com.zalsaria.keqived.himir.AppConfig;

public interface LocationBridgeCallbacks {
    void onResult(AppConfig config);
    void locate(Activity activity, String permission, int stage, LocationResultCallback callback);
    void showSettingDialog(Activity activity, String message, int action);
    void requestLocation(Activity activity, String permission, int stage, LocationResultCallback callback);
    void openSetting(Activity activity, String message, int action, LocationResultCallback callback);
    interface LocationResultCallback {
        void onCallback(boolean success, String info);
    }


}
