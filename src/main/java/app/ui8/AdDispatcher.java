/*
 * Sends ad requests to one of two helpers. AdRequestHelper handles preloading and readiness
 * checks, and AdHelper handles display. Caller listeners are wrapped in adapters that turn the
 * helper callbacks into AdManager listener calls. Integer type codes 0, 1, 3, 4, 5, 6 and 7 pick
 * the ad kind in showAd and isAdReady, and each code maps to a matching preload call and readiness
 * check. The video and dialog paths take a DialogBuilder. If its activity is invalid they stop
 * early and report failure; otherwise they copy its flags into DialogOptions. The adapters built
 * here check the caller's listener for null before each forward.
 */
package app.ui8;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalsaria.model.AdInfo;
import com.app.ads.AdHelper;

import app.ads3.AdRequestHelper;
import app.ads7.AdManager;
import app.annotation.Required;
import app.auth3.StringDecryptor;
import app.config3.DialogOptions;
import app.toast.AdCallbackAdapter;
import app.ui.dialog.DialogBuilder;
import app.ui9.AdCallbacks;
import app.ui9.InputSubmitListener;
import app.library.LibraryMarker;

public class AdDispatcher implements AdManager {
    /**
     * Holds the simple name of the runtime class, so a subclass gets its own name rather than
     * AdDispatcher.
     */
    private final String tag = getClass().getSimpleName();

    /**
     * Preloads or requests an ad for the slot and shows nothing itself. Each type code maps to one
     * AdRequestHelper call, and any Throwable from that call is caught so it never reaches the
     * caller. Codes with no case, such as 2, do nothing. Example: showAd(a, 4, "x") runs
     * preloadRewardedVideo(a, "x").
     */
    @Override
    public void showAd(Activity activity, int type, String slot) {
        switch (type) {
            case 7:
                try {
                    AdRequestHelper.preloadInterstitial(activity, slot);
                } catch (Throwable t1) {
                    // The Throwable is swallowed here, and control continues to break, so showAd
                    // returns normally.
                    StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                    String msg = StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + t1;
                }
                break;
            case 0:
                try {
                    AdRequestHelper.preloadWall(activity, slot);
                } catch (Throwable t2) {
                    StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                    String msg = StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + t2;
                }
                break;
            case 3:
                try {
                    // Type 3 goes through requestBannerById, unlike the preload calls used for the
                    // other codes.
                    AdRequestHelper.requestBannerById(activity, slot);
                } catch (Throwable t3) {
                    StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                    String msg = StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + t3;
                }
                break;
            case 4:
                try {
                    AdRequestHelper.preloadRewardedVideo(activity, slot);
                } catch (Throwable t4) {
                    StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                    String msg = StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + t4;
                }
                break;
            case 5:
                try {
                    AdRequestHelper.preloadSplash(activity, slot);
                } catch (Throwable t7) {
                    StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                    String msg = StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + t7;
                }
                break;
            case 6:
                try {
                    AdRequestHelper.preloadNative(activity, slot);
                } catch (Throwable t8) {
                    StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                    String msg = StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + t8;
                }
                break;
            case 1:
                try {
                    AdRequestHelper.preloadOpenAd(activity, slot);
                } catch (Throwable t5) {
                    StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                    String msg = StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + t5;
                }
                break;
        }
    }

    /**
     * Preloads two ads: b is used as a splash slot and s as a rewarded video slot. Each one is
     * requested only when the slot is non-empty and no ad is already cached for it, so repeated
     * calls do not re-request. A null or empty slot is skipped.
     */
    @Override
    public void openAdUrl(Activity activity, String s, String b) {
        if (!TextUtils.isEmpty(b) && !AdRequestHelper.hasSplash(activity, b)) {
            AdRequestHelper.preloadSplash(activity, b);
        }
        if (!TextUtils.isEmpty(s) && !AdRequestHelper.hasRewarded(activity, s)) {
            AdRequestHelper.preloadRewardedVideo(activity, s);
        }
    }

    /**
     * Shows a banner in the container through showPopupAd with a null listener, so show and error
     * events reach no caller.
     */
    @Override
    public void removeAd(Activity activity, ViewGroup container, String slot) {
        showPopupAd(activity, container, slot, null);
    }

    /**
     * Renders a banner into the container through AdHelper.showBannerAd. The adapter calls the
     * base AdCallbackAdapter first and then forwards onShow as onAdShow and onError as onAdError,
     * passing the code and message unchanged.
     */
    @Override
    public void showPopupAd(Activity activity, ViewGroup container, String slot, AdListener callback) {
        AdHelper.showBannerAd(activity, container, slot, new AdCallbackAdapter() {
            @Override
            public void onShow(@NonNull @Required AdInfo info) {
                super.onShow(info);
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (callback != null) {
                    callback.onAdError(code, msg);
                }
            }
        });
    }

    /**
     * Feed and banner share one path: this passes width 0 and height 0 to showBannerAd, which
     * calls AdHelper.showFeedAdFixed.
     */
    @Override
    public void showFeedAd(Activity activity, int type, ViewGroup container, String slot, AdListener callback) {
        showBannerAd(activity, type, container, 0, 0, slot, callback);
    }

    @Override
    public void showBannerAd(Activity activity, int type, ViewGroup container, int width, int height, String slot, AdListener callback) {
        AdHelper.showFeedAdFixed(activity, type, container, width, height, slot, callback);
    }

    /**
     * An impression becomes onAdShow. A load result, successful or not, and an error both become
     * onFinish, so onFinish alone does not tell the caller whether the ad worked.
     */
    @Override
    public void showInterstitial(Activity activity, int type, String slot, AdFinishListener callback) {
        AdHelper.showAdWithConfig(activity, type, slot, true, new AdCallbacks.AdListener() {
            @Override
            public void onAdImpression(String info) {
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onAdLoaded(boolean success, String info) {
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onError(int code, String info) {
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }

    /**
     * Passes every argument unchanged to AdHelper.showVideoAdWithRetry.
     */
    @Override
    public void loadRewardAd(Activity activity, String slot, int placeId, int width, int height, AdCallbacks.LoadListener callback) {
        AdHelper.showVideoAdWithRetry(activity, slot, placeId, width, height, callback);
    }

    @Override
    public void loadVideoAd(final DialogBuilder config, final AdCallbacks.VideoAdListener callback) {
        // Guard: when the builder's activity is invalid, a non-null callback gets
        // onVideoLoaded(false, null). Both branches return, so no ad call is made.
        if (config.isActivityInvalid()) {
            if (callback != null) {
                callback.onVideoLoaded(false, null);
                return;
            }
            return;
        }
        // Copies builder fields into the options: title to message, isShowButtons to portrait,
        // isAnimate to enabled, and isShowNegative to autoDismiss.
        DialogOptions dialogOptions = new DialogOptions().setMessage(config.getTitle()).setPortrait(config.isShowButtons()).setEnabled(config.isAnimate()).setAutoDismiss(config.isShowNegative());
        // The adapter maps onResult to onVideoLoaded, onInput to onVideoStart and onCancel to
        // onVideoClose.
        AdHelper.showFullVideoAd(config.getActivity(), dialogOptions, new InputSubmitListener() {
            @Override
            public void onResult(boolean success, String info) {
                if (callback != null) {
                    callback.onVideoLoaded(success, info);
                }
            }

            @Override
            public void onInput(String info) {
                if (callback != null) {
                    callback.onVideoStart(info);
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onVideoClose();
                }
            }
        });
    }

    /**
     * Chooses a path by the builder's flags in priority order. isTextEnabled leads to playVideoAd.
     * Otherwise isLandscape leads to closeVideoAd, which shows a reward video. Otherwise
     * loadVideoAd shows a full video. Example: if both flags are true, playVideoAd runs.
     */
    @Override
    public void showVideoAd(DialogBuilder config, AdCallbacks.VideoAdListener callback) {
        if (config.isTextEnabled()) {
            playVideoAd(config, callback);
        } else if (config.isLandscape()) {
            closeVideoAd(config, callback);
        } else {
            loadVideoAd(config, callback);
        }
    }

    /**
     * Uses the same invalid-activity guard as loadVideoAd, then hands the builder and callback
     * straight to AdHelper.showAdForParam without an adapter.
     */
    @Override
    public void playVideoAd(DialogBuilder config, final AdCallbacks.VideoAdListener callback) {
        if (config.isActivityInvalid()) {
            if (callback != null) {
                callback.onVideoLoaded(false, null);
                return;
            }
            return;
        }
        String msg = StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + config.getTitle();
        AdHelper.showAdForParam(config, callback);
    }

    /**
     * After the usual guard, builds the same three-way video adapter and picks the helper by
     * getType(). Type 1 sends the image name, resource id and fallback to reportEvent1. Any other
     * type sends the URL and URL fallback to reportLoginEvent. Orientation and title go to both.
     */
    @Override
    public void pauseVideoAd(DialogBuilder params, final AdCallbacks.VideoAdListener callback) {
        if (params.isActivityInvalid()) {
            if (callback != null) {
                callback.onVideoLoaded(false, null);
                return;
            }
            return;
        }
        InputSubmitListener input = new InputSubmitListener() {
            @Override
            public void onResult(boolean success, String info) {
                if (callback != null) {
                    callback.onVideoLoaded(success, info);
                }
            }

            @Override
            public void onInput(String info) {
                if (callback != null) {
                    callback.onVideoStart(info);
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onVideoClose();
                }
            }
        };
        if (params.getType() == 1) {
            AdHelper.reportEvent1(params.getActivity(), params.getOrientation(), params.getTitle(), params.getImageName(), params.getImageResId(), params.getImageFallback(), input);
        } else {
            AdHelper.reportLoginEvent(params.getActivity(), params.getOrientation(), params.getTitle(), params.getUrl(), params.getUrlFallback(), input);
        }
    }

    /**
     * Takes the same banner path and forwards events the same way as showPopupAd, so show and
     * error reach the caller as onAdShow and onAdError.
     */
    @Override
    public void showNativeAd(Activity activity, ViewGroup container, int pos, String slot, AdListener callback) {
        AdHelper.showBannerAd(activity, container, slot, new AdCallbackAdapter() {
            @Override
            public void onShow(@NonNull @Required AdInfo info) {
                super.onShow(info);
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (callback != null) {
                    callback.onAdError(code, msg);
                }
            }
        });
    }

    /**
     * The guard reports failure through onAdLoaded(false, null). These options use setContainer
     * where the video paths use setPortrait. The callback is passed straight to showFullScreenAd.
     */
    @Override
    public void showDialogWithListener(DialogBuilder config, AdCallbacks.AdListener callback) {
        if (config.isActivityInvalid()) {
            if (callback != null) {
                callback.onAdLoaded(false, null);
                return;
            }
            return;
        }
        DialogOptions dialogOptions = new DialogOptions().setMessage(config.getTitle()).setContainer(config.getContainer()).setEnabled(config.isAnimate()).setAutoDismiss(config.isShowNegative());
        AdHelper.showFullScreenAd(config.getActivity(), dialogOptions, callback);
    }

    /**
     * Uses the same type codes as showAd, each mapped to an AdRequestHelper check whose result is
     * returned directly. Type 0 is checked with hasAppWall and type 6 with hasCachedNative.
     * Unknown codes return false through the default case. A check that throws also ends in false,
     * so this method never passes a helper failure on.
     */
    @Override
    public boolean isAdReady(Activity activity, int type, String slot) {
        switch (type) {
            case 7:
                try {
                    return AdRequestHelper.hasInterstitial(activity, slot);
                } catch (Throwable t1) {
                    StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                    String msg = StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + t1;
                }
                break;
            case 0:
                try {
                    return AdRequestHelper.hasAppWall(activity, slot);
                } catch (Throwable t2) {
                    StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                    String msg = StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + t2;
                }
                break;
            case 3:
                try {
                    return AdRequestHelper.hasBanner(activity, slot);
                } catch (Throwable t3) {
                    StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                    String msg = StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + t3;
                }
                break;
            case 4:
                try {
                    return AdRequestHelper.hasRewarded(activity, slot);
                } catch (Throwable t4) {
                    StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                    String msg = StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + t4;
                }
                break;
            case 5:
                try {
                    return AdRequestHelper.hasSplash(activity, slot);
                } catch (Throwable t5) {
                    StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                    String msg = StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + t5;
                }
                break;
            case 6:
                try {
                    return AdRequestHelper.hasCachedNative(activity, slot);
                } catch (Throwable t6) {
                    StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                    String msg = StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + t6;
                }
                break;
            case 1:
                try {
                    return AdRequestHelper.hasOpenAd(activity, slot);
                } catch (Throwable t7) {
                    StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                    String msg = StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + t7;
                }
                break;
            default:
                return false;
        }
        // Reached only when the readiness check threw.
        return false;
    }

    /**
     * Works like loadVideoAd, with the same guard, options mapping and listener mapping, but shows
     * the ad through AdHelper.showRewardVideoAd.
     */
    @Override
    public void closeVideoAd(DialogBuilder config, final AdCallbacks.VideoAdListener callback) {
        if (config.isActivityInvalid()) {
            if (callback != null) {
                callback.onVideoLoaded(false, null);
                return;
            }
            return;
        }
        DialogOptions dialogOptions = new DialogOptions().setMessage(config.getTitle()).setPortrait(config.isShowButtons()).setEnabled(config.isAnimate()).setAutoDismiss(config.isShowNegative());
        AdHelper.showRewardVideoAd(config.getActivity(), dialogOptions, new InputSubmitListener() {
            @Override
            public void onResult(boolean success, String info) {
                if (callback != null) {
                    callback.onVideoLoaded(success, info);
                }
            }

            @Override
            public void onInput(String info) {
                if (callback != null) {
                    callback.onVideoStart(info);
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onVideoClose();
                }
            }
        });
    }

    /**
     * Passes every argument unchanged to AdHelper.showSplashAdView.
     */
    @Override
    public void showSplashAd(Activity activity, ViewGroup container, String slot, AdInteractionListener callback) {
        AdHelper.showSplashAdView(activity, container, slot, callback);
    }

    /**
     * Forwards the success flag of onResult as onStateChanged and drops the info string. onCancel
     * is forwarded as onAdShow.
     */
    @Override
    public void preloadAd(Activity activity, int type, String slot, AdStateListener callback) {
        AdHelper.showAdByTypeFlag(activity, type, slot, new LibraryMarker() {
            @Override
            public void onResult(boolean success, String info) {
                if (callback != null) {
                    callback.onStateChanged(success);
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onAdShow();
                }
            }
        });
    }

    /**
     * Uses the same AdHelper call as preloadAd, but only the success flag reaches the caller.
     * onCancel is empty, so a cancel produces no callback.
     */
    @Override
    public void requestAd(Activity activity, int type, String slot, BoolCallback callback) {
        AdHelper.showAdByTypeFlag(activity, type, slot, new LibraryMarker() { public void onCancel() { } public void onResult(boolean success, String info) {
            if (callback != null) {
                callback.onResult(success);
            }
        }});
    }

    /**
     * Passes the arguments to reportEvent1 in the order given and forwards only the success flag.
     * A cancel produces no callback.
     */
    @Override
    public void showAdWithTitle(Activity activity, int type, String slot, String event, int flag, String info, BoolCallback callback) {
        AdHelper.reportEvent1(activity, type, slot, event, flag, info, new LibraryMarker() { public void onCancel() { } public void onResult(boolean success, String message) {
            if (callback != null) {
                callback.onResult(success);
            }
        }});
    }

    /**
     * Passes the arguments to reportLoginEvent in the order given and forwards only the success
     * flag. A cancel produces no callback.
     */
    @Override
    public void showDownloadAd(Activity activity, int type, String slot, String event, String info, BoolCallback callback) {
        AdHelper.reportLoginEvent(activity, type, slot, event, info, new LibraryMarker() { public void onCancel() { } public void onResult(boolean success, String message) {
            if (callback != null) {
                callback.onResult(success);
            }
        }});
    }

    /**
     * Passes every argument unchanged to AdHelper.showCpuAd.
     */
    @Override
    public void showOverlayAd(Activity activity, ViewGroup container, String slot, AdShowListener callback) {
        AdHelper.showCpuAd(activity, container, slot, callback);
    }

    /**
     * Hands the activity and builder to AdRequestHelper.applyConfig. No listener is involved, so
     * the caller gets no result.
     */
    @Override
    public void showDialogAd(Activity activity, DialogBuilder config) {
        AdRequestHelper.applyConfig(activity, config);
    }
}
