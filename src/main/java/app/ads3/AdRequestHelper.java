/*
 * Loads ads through the SDK's slot manager, one request method and one readiness check per ad
 * kind, with thin preload wrappers that pass zero retries. Each request first returns if the
 * activity is null or its paired check already reports true, then fetches a manager and passes the
 * placement id to a manager call along with a RetryListener. That listener re-issues the same kind
 * of manager call on the main thread after retryDelay, up to the given retry count. Every
 * exception is caught, so requests fail silently and checks report false.
 */
package app.ads3;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import ads.feed.AdSdk;

import app.ui.dialog.DialogBuilder;
import app.ads11.AdSlotManager;
import app.auth3.StringFogDecryptor;

/**
 * 广告加载辅助类
 */
public class AdRequestHelper {
    private static final String tag = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
    /**
     * Bound to the main looper, so every retry runs on the UI thread; all listeners share it, and
     * getMainHandler exposes it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Milliseconds between a failure and its retry; being static, one value applies to every
     * RetryListener.
     */
    private static long retryDelay = 3000L;

    /**
     * Asks the SDK config for a manager on every call; when it returns null, requests do nothing
     * and checks report false.
     */
    private static AdSlotManager getManager(Activity activity) {
        return AdSdk.getAdConfig().createBannerAd(activity);
    }

    /**
     * Passing 0 as the retry limit means a failed load is never retried.
     */
    public static void preloadInterstitial(Activity activity, String placementId) {
        requestInterstitial(activity, placementId, 0);
    }

    /**
     * The null id reaches hasInterstitial unchanged and becomes "" only inside
     * requestInterstitial.
     */
    public static void preloadInterstitialDefault(Activity activity) {
        preloadInterstitial(activity, null);
    }

    public static void preloadBanner(Activity activity, String placementId) {
        requestBanner(activity, placementId, 0);
    }

    /**
     * Same path as preloadBanner.
     */
    public static void requestBannerById(Activity activity, String placementId) {
        requestBanner(activity, placementId, 0);
    }

    /**
     * Same path as preloadOpenAd.
     */
    public static void requestOpenAdById(Activity activity, String placementId) {
        requestOpenAd(activity, placementId, 0);
    }

    public static void preloadBannerDefault(Activity activity) {
        preloadBanner(activity, null);
    }

    /**
     * requestNative returns early on a null or empty id, so this wrapper needs a real id.
     */
    public static void preloadNative(Activity activity, String placementId) {
        requestNative(activity, placementId, 0);
    }

    public static void preloadSplash(Activity activity, String placementId) {
        requestSplash(activity, placementId, 0);
    }

    public static void preloadSplashDefault(Activity activity) {
        preloadSplash(activity, null);
    }

    public static void preloadOpenAd(Activity activity, String placementId) {
        requestOpenAd(activity, placementId, 0);
    }

    public static void preloadOpenAdDefault(Activity activity) {
        preloadOpenAd(activity, null);
    }

    public static void preloadWall(Activity activity, String placementId) {
        requestAppWall(activity, placementId, 0);
    }

    /** Same as preloadWall. */
    public static void requestOfferWallPlaceholder(Activity activity, String placementId) {
        preloadWall(activity, placementId);
    }

    /** Same as preloadWall (the check-in pages pair it with hasAppWall). */
    public static void requestFullscreen(Activity activity, String placementId) {
        preloadWall(activity, placementId);
    }

    /** Same as preloadRewardedVideo (the callers pair it with hasRewarded). */
    public static void showRewarded(Activity activity, String placementId) {
        preloadRewardedVideo(activity, placementId);
    }

    public static void preloadWallDefault(Activity activity) {
        preloadWall(activity, null);
    }

    /**
     * Registers four listeners in one chain, each with an empty id and no retries; any exception,
     * including a null return midway through the chain, is swallowed.
     */
    public static void preloadAll(Activity activity) {
        try {
            AdSlotManager manager = getManager(activity);
            if (manager == null) return;
            // Chaining only works because each of these manager calls returns a manager; the four
            // calls match the app wall, splash, banner and rewarded requests.
            manager.closeAd("", new RetryListener(activity, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), 0))
                    .register("", new RetryListener(activity, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), 0))
                    .showAd("", new RetryListener(activity, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), 0))
                    .loadSlot("", new RetryListener(activity, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), 0));
        } catch (Exception e) {

        }
    }

    public static void preloadRewardedVideo(Activity activity, String placementId) {
        requestRewarded(activity, placementId, 0);
    }

    public static void preloadRewardedVideoDefault(Activity activity) {
        preloadRewardedVideo(activity, null);
    }

    /**
     * maxFailedTimes becomes the listener's retry limit; the retry repeats unregister, the same
     * call used here.
     */
    public static void requestInterstitial(Activity activity, String placementId, int maxFailedTimes) {
        try {
            // The readiness check sees the caller's id, null included, before it is replaced with
            // "".
            if (activity == null || hasInterstitial(activity, placementId)) return;
            if (placementId == null) placementId = "";
            AdSlotManager manager = getManager(activity);
            if (manager == null) return;
            // The listener's placement is the string returned by decryptString; retryRequest
            // matches that string to choose which manager call to repeat.
            manager.unregister(placementId, new RetryListener(activity, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), maxFailedTimes));
        } catch (Exception e) {

        }
    }

    public static void requestBanner(Activity activity, String placementId, int maxFailedTimes) {
        try {
            // hasCachedNative gates this request and showAd loads it; retryRequest has to map this
            // listener's placement back to showAd.
            if (activity == null || hasCachedNative(activity, placementId)) return;
            if (placementId == null) placementId = "";
            AdSlotManager manager = getManager(activity);
            if (manager == null) return;
            manager.showAd(placementId, new RetryListener(activity, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), maxFailedTimes));
        } catch (Exception e) {

        }
    }

    /**
     * Unlike the other requests, an empty id stops here instead of becoming "", and hasBanner
     * gates it.
     */
    public static void requestNative(Activity activity, String placementId, int maxFailedTimes) {
        try {
            if (activity == null || TextUtils.isEmpty(placementId) || hasBanner(activity, placementId)) return;
            AdSlotManager manager = getManager(activity);
            if (manager == null) return;
            // The four-argument constructor stores the id in extra, so a retry calls bindCallback
            // with the original id rather than "".
            manager.bindCallback(placementId, new RetryListener(activity, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), placementId, maxFailedTimes));
        } catch (Exception e) {

        }
    }

    /**
     * Rewarded requests pair hasRewarded with loadSlot.
     */
    public static void requestRewarded(Activity activity, String placementId, int maxFailedTimes) {
        try {
            if (activity == null || hasRewarded(activity, placementId)) return;
            if (placementId == null) placementId = "";
            AdSlotManager manager = getManager(activity);
            if (manager == null) return;
            manager.loadSlot(placementId, new RetryListener(activity, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), maxFailedTimes));
        } catch (Exception e) {

        }
    }

    /**
     * Splash requests pair hasSplash with register.
     */
    public static void requestSplash(Activity activity, String placementId, int maxFailedTimes) {
        try {
            if (activity == null || hasSplash(activity, placementId)) return;
            if (placementId == null) placementId = "";
            AdSlotManager manager = getManager(activity);
            if (manager == null) return;
            manager.register(placementId, new RetryListener(activity, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), maxFailedTimes));
        } catch (Exception e) {

        }
    }

    /**
     * App wall requests pair hasAppWall with closeAd.
     */
    public static void requestAppWall(Activity activity, String placementId, int maxFailedTimes) {
        try {
            if (activity == null || hasAppWall(activity, placementId)) return;
            if (placementId == null) placementId = "";
            AdSlotManager manager = getManager(activity);
            if (manager == null) return;
            manager.closeAd(placementId, new RetryListener(activity, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), maxFailedTimes));
        } catch (Exception e) {

        }
    }

    /**
     * Open ad requests pair hasOpenAd with preload.
     */
    public static void requestOpenAd(Activity activity, String placementId, int maxFailedTimes) {
        try {
            if (activity == null || hasOpenAd(activity, placementId)) return;
            if (placementId == null) placementId = "";
            AdSlotManager manager = getManager(activity);
            if (manager == null) return;
            manager.preload(placementId, new RetryListener(activity, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), maxFailedTimes));
        } catch (Exception e) {

        }
    }

    /**
     * Like the other checks, a null manager or any exception gives false, which lets the matching
     * request go ahead.
     */
    public static boolean hasInterstitial(Activity activity, String placementId) {
        try {
            AdSlotManager manager = getManager(activity);
            if (manager == null) return false;
            return manager.isExpired(placementId);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Also gives false for a null activity or an empty id, before any manager is fetched.
     */
    public static boolean hasBanner(Activity activity, String placementId) {
        if (activity == null) return false;
        try {
            if (TextUtils.isEmpty(placementId)) return false;
            AdSlotManager manager = getManager(activity);
            if (manager == null) return false;
            return manager.isLoaded(placementId);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hasCachedNative(Activity activity, String placementId) {
        try {
            AdSlotManager manager = getManager(activity);
            if (manager == null) return false;
            return manager.isEnabled(placementId);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hasRewarded(Activity activity, String placementId) {
        try {
            AdSlotManager manager = getManager(activity);
            if (manager == null) return false;
            return manager.isBlocked(placementId);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hasSplash(Activity activity, String placementId) {
        try {
            AdSlotManager manager = getManager(activity);
            if (manager == null) return false;
            return manager.isValid(placementId);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hasAppWall(Activity activity, String placementId) {
        try {
            AdSlotManager manager = getManager(activity);
            if (manager == null) return false;
            return manager.hasCache(placementId);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hasOpenAd(Activity activity, String placementId) {
        try {
            AdSlotManager manager = getManager(activity);
            if (manager == null) return false;
            return manager.isRegistered(placementId);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Negative values are ignored: setRetryDelay(-1) leaves 3000, while setRetryDelay(0) runs
     * retries on the next pass of the main loop.
     */
    public static void setRetryDelay(long delayMs) {
        if (delayMs >= 0) retryDelay = delayMs;
    }

    public static long getRetryDelay() {
        return retryDelay;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Each non-empty text field serves as a placement id: title for rewarded, message for splash,
     * subtitle for banner, subMessage for interstitial, and headerText for open ad. Each one is
     * preloaded only if its check reports false.
     */
    public static void applyConfig(Activity activity, DialogBuilder config) {
        if (activity == null || config == null) return;
        if (!TextUtils.isEmpty(config.getTitle()) && !hasRewarded(activity, config.getTitle())) {
            preloadRewardedVideo(activity, config.getTitle());
        }
        if (!TextUtils.isEmpty(config.getMessage()) && !hasSplash(activity, config.getMessage())) {
            preloadSplash(activity, config.getMessage());
        }
        if (!TextUtils.isEmpty(config.getSubtitle()) && !hasCachedNative(activity, config.getSubtitle())) {
            preloadBanner(activity, config.getSubtitle());
        }
        if (!TextUtils.isEmpty(config.getSubMessage()) && !hasInterstitial(activity, config.getSubMessage())) {
            preloadInterstitial(activity, config.getSubMessage());
        }
        if (!TextUtils.isEmpty(config.getHeaderText()) && !hasOpenAd(activity, config.getHeaderText())) {
            preloadOpenAd(activity, config.getHeaderText());
        }
    }

    /**
     * Each instance tracks one request and counts its own retries, so repeated failures of that
     * request share a single limit.
     */
    public static class RetryListener implements AdSlotManager.ActionListener {
        /**
         * A weak reference keeps a pending retry from holding the activity; if the activity has
         * been collected, the retry is dropped.
         */
        private final WeakReference<Activity> activityRef;
        private final String placement;
        private final int maxRetries;
        private final String extra;
        /**
         * Counts retries already posted and is never reset, so after maxRetries posts every later
         * error is ignored.
         */
        private int retryCount = 0;

        public RetryListener(Activity activity, String placement, int maxRetries) {
            // extra defaults to "" for every kind except native, whose retry needs the id.
            this(activity, placement, "", maxRetries);
        }

        public RetryListener(Activity activity, String placement, String extra, int maxRetries) {
            this.activityRef = new WeakReference<>(activity);
            this.placement = placement;
            this.maxRetries = maxRetries;
            this.extra = extra;
        }

        /**
         * Success leaves retryCount unchanged and triggers no further request.
         */
        @Override
        public void onSuccess() {
            StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
            String msg = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}) + placement;
        }

        @Override
        public void onError(int code, String message) {
            // The count goes up when the retry is posted, not when it runs. With maxRetries 2, the
            // first and second errors each post a retry, and the third posts none; with 0, as
            // preloads pass, the first error ends the request.
            if (retryCount < maxRetries) {
                // retryDelay is read when the retry is posted, so changing it later does not
                // affect a retry already queued.
                mainHandler.postDelayed(() -> retryRequest(), retryDelay);
                retryCount++;
            }
        }

        /**
         * Builds a fresh manager from the live activity and repeats the manager call chosen by
         * placement, passing this listener again so its retry count carries over.
         */
        private void retryRequest() {
            Activity activity = activityRef.get();
            if (activity == null) return;
            AdSlotManager manager = AdSdk.getAdConfig().createBannerAd(activity);
            // 根据广告类型键选择重新请求的方法
            int action = -1;
            // The hash narrows the choice, and equals confirms it, so a hash collision cannot pick
            // the wrong action; an unmatched placement leaves the action at -1, and nothing is
            // retried.
            switch (placement.hashCode()) {
                case -1191197099:
                    if (placement.equals(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))) action = 5;
                    break;
                case -1057813567:
                    if (placement.equals(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))) action = 6;
                    break;
                case -895866265:
                    if (placement.equals(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))) action = 4;
                    break;
                case 3138974:
                    if (placement.equals(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))) action = 0;
                    break;
                case 110066619:
                    if (placement.equals(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))) action = 1;
                    break;
                case 112202875:
                    if (placement.equals(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))) action = 3;
                    break;
                case 1844104722:
                    if (placement.equals(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))) action = 2;
                    break;
                default:
                    break;
            }
            // Each action repeats the manager call of one request method, but with the id ""
            // except for bindCallback, which gets extra. A retry therefore targets the default
            // slot, not the caller's placementId.
            switch (action) {
                case 0: manager.closeAd("", this); break;
                case 1: manager.register("", this); break;
                case 2: manager.showAd("", this); break;
                case 3: manager.loadSlot("", this); break;
                case 4: manager.preload("", this); break;
                case 5: manager.bindCallback(extra, this); break;
                case 6: manager.unregister("", this); break;
                default: break;
            }
        }
    }
}
