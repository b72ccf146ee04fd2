package app.auth;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.app.ad.model.AdConfig;
import com.zalsaria.ad.AdInfo;

import ad.nativeads.RequestCache;
import ad.slot.AdSlot2;
import adbase.BaseAdController;
import app.attach.AdAttachable;
import app.device4.LoadCallback;
import app.map.RegisteredHolder;
import app.ui5.ResultCallback;

/**
 * Splash ad of the second channel (TopOn), the sibling of app.ads11.SplashAdPresenter: loads the
 * splash into the request cache and puts it in the caller's container. Shown is reported as
 * onCancel, a click as onStart and the dismissal as onComplete, as the other splash adapter does.
 */
public class SplashAdController extends BaseAdController implements AdSlot2, AdAttachable, RequestCache.Fetcher<RegisteredHolder<ATSplashAd>, LoadCallback> {

    private final RequestCache<RegisteredHolder<ATSplashAd>, LoadCallback> adHelper;
    private ViewGroup container;
    private LoadCallback showListener;
    private boolean shown;

    public SplashAdController(AdConfig adConfig, AdInfo adInfo, Activity activity) {
        super(adConfig, adInfo, activity, false);
        adHelper = new RequestCache<>(getAdInfo().getChannel(), 1, getAdInfo().getAdId() == null ?
                "" : getAdInfo().getAdId());
        adData.setAdType(1);
    }

    @Override
    public void load(RequestCache.Callback<RegisteredHolder<ATSplashAd>> callback) {
        Activity activity = getActivity();
        if (activity == null) {
            if (callback != null) {
                callback.onFailure(-1, "splash: activity gone");
            }
            return;
        }
        RegisteredHolder<ATSplashAd> holder = new RegisteredHolder<>();
        ATSplashAd splashAd = new ATSplashAd(activity, getAdInfo().getAdId(), new ATSplashExListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
                if (callback != null) {
                    callback.onLoaded(getAdInfo().getAdId(), holder);
                }
            }

            @Override
            public void onAdLoadTimeout() {
                if (callback != null) {
                    callback.onFailure(-1, "splash: load timed out");
                }
            }

            @Override
            public void onNoAdError(AdError adError) {
                if (callback != null) {
                    callback.onFailure(-1, "splash: " + adError.getCode() + " " + adError.getFullErrorInfo());
                }
            }

            @Override
            public void onAdShow(ATAdInfo info) {
                if (shown) return;
                shown = true;
                if (showListener != null) {
                    showListener.onCancel(adData);
                }
            }

            @Override
            public void onAdClick(ATAdInfo info) {
                if (showListener != null) {
                    showListener.onStart(adData);
                }
            }

            @Override
            public void onAdDismiss(ATAdInfo info, ATSplashAdExtraInfo extraInfo) {
                if (showListener != null) {
                    showListener.onComplete(false, adData);
                }
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo info, boolean isSuccess) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo info, ATNetworkConfirmInfo confirmInfo) {
            }
        }, 3500);
        holder.setValue(splashAd);
        splashAd.loadAd();
    }

    @Override
    public void populate(ViewGroup container, @NonNull LoadCallback listener, boolean forceLoad) {
        this.container = container;
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
        if (!forceLoad) {
            adHelper.stop();
        }
        adHelper.enqueueWithListener(this, listener);
    }

    @Override
    public void prepare(ViewGroup container, @NonNull LoadCallback listener) {
        populate(container, listener, false);
    }

    @Override
    public void setResultCallback(@NonNull ResultCallback call) {
        adHelper.enqueueWithCallback(this, call);
    }

    @Override
    public void deliver(RegisteredHolder<ATSplashAd> holder, LoadCallback listener) {
        ATSplashAd splashAd = holder == null ? null : holder.getValue();
        Activity activity = getActivity();
        if (splashAd == null || !splashAd.isAdReady() || activity == null || container == null) {
            failWith(-1, "splash: no ad to show", listener);
            return;
        }
        showListener = listener;
        container.removeAllViews();
        splashAd.show(activity, container);
    }

    @Override
    public void deliverError(int code, String msg, LoadCallback listener) {
        if (listener != null) {
            listener.onError(code, msg);
        }
    }

    /** Reports a failed load or show to the listener. */
    public void failWith(int code, String msg, LoadCallback listener) {
        deliverError(code, msg, listener);
    }

    @Override
    public void destroy() {
        showListener = null;
        if (container != null) {
            container.removeAllViews();
        }
    }
}
