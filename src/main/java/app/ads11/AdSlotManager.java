/*
 * Declares operations on ad units addressed by unit id. Each action method takes an ActionListener
 * and returns an AdSlotManager, so calls can be chained. Boolean queries report one unit's state,
 * and getEntry returns an AdResult for an ad type and unit id. Outcomes arrive as onSuccess, or as
 * onError with a code and message.
 */
package app.ads11;

import com.zalsaria.adsdk.bean.AdResult;

public interface AdSlotManager {
    AdSlotManager requestAd(String adUnitId, boolean force, ActionListener listener);

    AdSlotManager bindCallback(String adUnitId, ActionListener listener);

    AdSlotManager enqueueRequest(String adUnitId, boolean force, ActionListener listener);

    AdSlotManager loadSlot(String adUnitId, ActionListener listener);

    AdSlotManager showAd(String adUnitId, ActionListener listener);

    AdSlotManager closeAd(String adUnitId, ActionListener listener);

    AdSlotManager preload(String adUnitId, ActionListener listener);

    AdSlotManager register(String adUnitId, ActionListener listener);

    AdSlotManager unregister(String adUnitId, ActionListener listener);

    boolean isValid(String adUnitId);

    boolean isEnabled(String adUnitId);

    boolean isExpired(String adUnitId);

    boolean hasCache(String adUnitId);

    boolean isBlocked(String adUnitId);

    boolean isRegistered(String adUnitId);

    boolean isLoaded(String adUnitId);

    AdResult getEntry(int adType, String adUnitId);

    interface ActionListener {
        void onSuccess();

        void onError(int code, String msg);
    }
}
