/*
 * Declares the ad-service contract: integer ad-type codes from AD_TYPE_NONE (-1) to AD_TYPE_7 (7),
 * the nested callback interfaces that callers pass in, and the operations that request, check,
 * show, preload and remove ads by activity, container and code id. The only method bodies are
 * default methods in the nested listeners. These let an implementer override just the events it
 * cares about.
 */
package app.ads7;

import android.app.Activity;
import android.view.ViewGroup;

import app.ui.dialog.DialogBuilder;
import app.ui9.AdCallbacks;

/**
 * 广告接口
 */
public interface AdManager {

    /**
     * AD_TYPE_NONE sits below the numbered codes 0 to 7, so it cannot collide with any of them.
     */
    int AD_TYPE_NONE = -1;
    int AD_TYPE_0 = 0;
    int AD_TYPE_1 = 1;
    int AD_TYPE_2 = 2;
    int AD_TYPE_3 = 3;
    int AD_TYPE_4 = 4;
    int AD_TYPE_5 = 5;
    int AD_TYPE_6 = 6;
    int AD_TYPE_7 = 7;

    /**
     * Reports a single yes/no outcome; requestAd, showDownloadAd and showAdWithTitle take it.
     */
    interface BoolCallback {
        void onResult(boolean success);
    }

    interface AdStateListener {
        void onAdShow();

        void onStateChanged(boolean ready);
    }

    interface AdFinishListener {

        void onAdShow();

        void onFinish();
    }

    interface AdShowListener {

        void onAdShow();

        void onAdError(int code, String message);
    }

    interface AdListener {

        void onAdShow();

        void onAdError(int code, String message);

        /**
         * Empty default, so listeners that ignore clicks implement only onAdShow and onAdError.
         */
        default void onAdClick() {
        }
    }

    interface AdInteractionListener {

        /** The ad was shown; listeners that name it onResult get it there. */
        default void onShow(String event, String data) {
            onResult(event, data);
        }

        /**
         * Empty default: a listener that overrides neither onShow nor onResult ignores show
         * events, and one that overrides onShow without calling onResult bypasses it.
         */
        default void onResult(String event, String data) {
        }

        void onClose();

        void onError();

        void onClick();
    }

    interface ExtendedAdListener extends AdListener {

        /**
         * T is inferred at each call site, so an override receives a value of unknown concrete
         * type and must check it itself.
         */
        default <T> void onData(T data) {
        }

        default void onDislike() {
        }
    }

    void requestAd(Activity activity, int type, String codeId, BoolCallback callback);

    boolean isAdReady(Activity activity, int type, String codeId);

    /**
     * loadVideoAd, showVideoAd, playVideoAd, pauseVideoAd and closeVideoAd share one signature,
     * taking a DialogBuilder instead of an Activity.
     */
    void loadVideoAd(DialogBuilder builder, AdCallbacks.VideoAdListener listener);

    void showAd(Activity activity, int type, String codeId);

    void showSplashAd(Activity activity, ViewGroup container, String codeId, AdInteractionListener listener);

    void showInterstitial(Activity activity, int type, String codeId, AdFinishListener listener);

    void showFeedAd(Activity activity, int type, ViewGroup container, String codeId, AdListener listener);

    void showVideoAd(DialogBuilder builder, AdCallbacks.VideoAdListener listener);

    void showNativeAd(Activity activity, ViewGroup container, int size, String codeId, AdListener listener);

    void showBannerAd(Activity activity, int type, ViewGroup container, int width, int height, String codeId, AdListener listener);

    void removeAd(Activity activity, ViewGroup container, String codeId);

    void showOverlayAd(Activity activity, ViewGroup container, String codeId, AdShowListener listener);

    void showDialogWithListener(DialogBuilder builder, AdCallbacks.AdListener listener);

    void preloadAd(Activity activity, int type, String codeId, AdStateListener listener);

    void playVideoAd(DialogBuilder builder, AdCallbacks.VideoAdListener listener);

    void loadRewardAd(Activity activity, String codeId, int volume, int duration, int type, AdCallbacks.LoadListener listener);

    void pauseVideoAd(DialogBuilder builder, AdCallbacks.VideoAdListener listener);

    void showPopupAd(Activity activity, ViewGroup container, String codeId, AdListener listener);

    void showDownloadAd(Activity activity, int type, String codeId, String title, String desc, BoolCallback listener);


    void openAdUrl(Activity activity, String url, String desc);

    void showAdWithTitle(Activity activity, int type, String codeId, String title, int time, String desc, BoolCallback listener);

    void closeVideoAd(DialogBuilder builder, AdCallbacks.VideoAdListener listener);

    void showDialogAd(Activity activity, DialogBuilder builder);
}
