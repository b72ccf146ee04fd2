package app.ui8;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalsaria.model.AdInfo;
import com.quararo.ads.AdService;

import app.ads3.AdRequestHelper;
import app.ads7.AdManager;
import app.annotation.Required;
import app.auth3.StringDecryptor;
import app.config3.DialogOptions;
import app.toast.AdCallbackAdapter;
import app.ui.dialog.DialogBuilder;
import app.ui9.AdCallbacks;
import app.ui9.InputSubmitListener;
import mediation.feed.Releasable;

public class AdDispatcher implements AdManager {
    private final String tag = getClass().getSimpleName();

    @Override
    public void requestAd(Activity activity, int type, String slot) {
        switch (type) {
            case 7:
                try {
                    AdRequestHelper.preloadInterstitial(activity, slot);
                } catch (Throwable t1) {
                    StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                    String msg = StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + t1;
                }
                break;
            case 0:
                try {
                    AdRequestHelper.requestFullscreen(activity, slot);
                } catch (Throwable t2) {
                    StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                    String msg = StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + t2;
                }
                break;
            case 3:
                try {
                    AdRequestHelper.requestBannerById(activity, slot);
                } catch (Throwable t3) {
                    StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                    String msg = StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + t3;
                }
                break;
            case 4:
                try {
                    AdRequestHelper.showRewarded(activity, slot);
                } catch (Throwable t4) {
                    StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                    String msg = StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + t4;
                }
                break;
            case 5:
                try {
                    AdRequestHelper.requestNative(activity, slot);
                } catch (Throwable t7) {
                    StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                    String msg = StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + t7;
                }
                break;
            case 6:
                try {
                    AdRequestHelper.requestOfferWall(activity, slot);
                } catch (Throwable t8) {
                    StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                    String msg = StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + t8;
                }
                break;
            case 1:
                try {
                    AdRequestHelper.requestOpenAdById(activity, slot);
                } catch (Throwable t5) {
                    StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                    String msg = StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + t5;
                }
                break;
        }
    }

    @Override
    public void preloadAds(Activity activity, String s, String b) {
        if (!TextUtils.isEmpty(b) && !AdRequestHelper.hasSplash(activity, b)) {
            AdRequestHelper.requestNative(activity, b);
        }
        if (!TextUtils.isEmpty(s) && !AdRequestHelper.hasRewarded(activity, s)) {
            AdRequestHelper.showRewarded(activity, s);
        }
    }

    @Override
    public void showBannerAd(Activity activity, ViewGroup container, String slot) {
        showBannerAdWithCallback(activity, container, slot, null);
    }

    @Override
    public void showBannerAdWithCallback(Activity activity, ViewGroup container, String slot, AdListener callback) {
        AdService.showBannerAd(activity, container, slot, new AdCallbackAdapter() {
            @Override
            public void onAdShow(@NonNull @Required AdInfo info) {
                super.onAdShow(info);
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        });
    }

    @Override
    public void showFeedAdDefault(Activity activity, int type, ViewGroup container, String slot, AdListener callback) {
        showFeedAdFixed(activity, type, container, 0, 0, slot, callback);
    }

    @Override
    public void showFeedAdFixed(Activity activity, int type, ViewGroup container, int width, int height, String slot, AdListener callback) {
        AdService.showFeedAdFixed(activity, type, container, width, height, slot, callback);
    }

    @Override
    public void showAdWithFinish(Activity activity, int type, String slot, AdFinishListener callback) {
        AdService.showAdWithConfig(activity, type, slot, true, new AdCallbacks.LoadListener() {
            @Override
            public void onAdShow(String info) {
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

    @Override
    public void loadVideoAd(Activity activity, String slot, int placeId, int width, int height, AdCallbacks.VideoLoadListener callback) {
        AdService.showVideoAdWithRetry(activity, slot, placeId, width, height, callback);
    }

    @Override
    public void showFullVideo(final DialogBuilder config, final AdCallbacks.VideoListener callback) {
        if (config.isActivityInvalid()) {
            if (callback != null) {
                callback.onVideoLoaded(false, null);
                return;
            }
            return;
        }
        DialogOptions dialogOptions = new DialogOptions().setMessage(config.getTitle()).setPortrait(config.isShowButtons()).setEnabled(config.isAnimate()).setAutoDismiss(config.isShowNegative());
        AdService.showFullVideoAd(config.getActivity(), dialogOptions, new InputSubmitListener() {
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

    @Override
    public void showVideoAd(DialogBuilder config, AdCallbacks.VideoListener callback) {
        if (config.isTextEnabled()) {
            showAdForParam(config, callback);
        } else if (config.isLandscape()) {
            showRewardVideo(config, callback);
        } else {
            showFullVideo(config, callback);
        }
    }

    @Override
    public void showAdForParam(DialogBuilder config, final AdCallbacks.VideoListener callback) {
        if (config.isActivityInvalid()) {
            if (callback != null) {
                callback.onVideoLoaded(false, null);
                return;
            }
            return;
        }
        String msg = StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + config.getTitle();
        AdService.showAdForParam(config, callback);
    }

    @Override
    public void reportEvent(DialogBuilder params, final AdCallbacks.VideoListener callback) {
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
            AdService.reportEvent(params.getActivity(), params.getOrientation(), params.getTitle(), params.getImageName(), params.getImageResId(), params.getImageFallback(), input);
        } else {
            AdService.reportLoginEvent(params.getActivity(), params.getOrientation(), params.getTitle(), params.getUrl(), params.getUrlFallback(), input);
        }
    }

    @Override
    public void showBannerAdWithPosition(Activity activity, ViewGroup container, int pos, String slot, AdListener callback) {
        AdService.showBannerAd(activity, container, slot, new AdCallbackAdapter() {
            @Override
            public void onAdShow(@NonNull @Required AdInfo info) {
                super.onAdShow(info);
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        });
    }

    @Override
    public void showFullScreenAd(DialogBuilder config, AdCallbacks.LoadListener callback) {
        if (config.isActivityInvalid()) {
            if (callback != null) {
                callback.onAdLoaded(false, null);
                return;
            }
            return;
        }
        DialogOptions dialogOptions = new DialogOptions().setMessage(config.getTitle()).setContainer(config.getContainer()).setEnabled(config.isAnimate()).setAutoDismiss(config.isShowNegative());
        AdService.showFullScreenAd(config.getActivity(), dialogOptions, callback);
    }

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
                    return AdRequestHelper.hasCachedNative(activity, slot);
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
                    return AdRequestHelper.hasBanner(activity, slot);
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

    @Override
    public void showRewardVideo(DialogBuilder config, final AdCallbacks.VideoListener callback) {
        if (config.isActivityInvalid()) {
            if (callback != null) {
                callback.onVideoLoaded(false, null);
                return;
            }
            return;
        }
        DialogOptions dialogOptions = new DialogOptions().setMessage(config.getTitle()).setPortrait(config.isShowButtons()).setEnabled(config.isAnimate()).setAutoDismiss(config.isShowNegative());
        AdService.showRewardVideoAd(config.getActivity(), dialogOptions, new InputSubmitListener() {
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

    @Override
    public void showSplashAd(Activity activity, ViewGroup container, String slot, AdInteractionListener callback) {
        AdService.showSplashAdView(activity, container, slot, callback);
    }

    @Override
    public void showAdByTypeState(Activity activity, int type, String slot, AdStateListener callback) {
        AdService.showAdByTypeFlag(activity, type, slot, new Releasable() {
            @Override
            public void onLoaded(boolean success, String info) {
                if (callback != null) {
                    callback.onResult(success);
                }
            }

            @Override
            public void onAdShow() {
                if (callback != null) {
                    callback.onAdShow();
                }
            }
        });
    }

    @Override
    public void showAdByTypeResult(Activity activity, int type, String slot, BoolCallback callback) {
        AdService.showAdByTypeFlag(activity, type, slot, (success, info) -> {
            if (callback != null) {
                callback.onResult(success);
            }
        });
    }

    @Override
    public void reportSlotEvent(Activity activity, int type, String slot, String event, int flag, String info, BoolCallback callback) {
        AdService.reportEvent(activity, type, slot, event, flag, info, (success, message) -> {
            if (callback != null) {
                callback.onResult(success);
            }
        });
    }

    @Override
    public void reportLoginEvent(Activity activity, int type, String slot, String event, String info, BoolCallback callback) {
        AdService.reportLoginEvent(activity, type, slot, event, info, (success, message) -> {
            if (callback != null) {
                callback.onResult(success);
            }
        });
    }

    @Override
    public void showCpuAd(Activity activity, ViewGroup container, String slot, AdShowListener callback) {
        AdService.showCpuAd(activity, container, slot, callback);
    }

    @Override
    public void applyConfig(Activity activity, DialogBuilder config) {
        AdRequestHelper.applyConfig(activity, config);
    }
}
