package ads.items;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.app.ad.model.AdConfig;
import com.zalsaria.ad.AdInfo;

import ad.nativeads.RequestCache;
import adbase.BaseAdController;
import ads.AdObject;
import app.attach.AdAttachable;
import app.device4.LoadCallback;
import app.map.RegisteredHolder;
import app.ui5.ResultCallback;

/**
 * Reward video of the second channel (TopOn), the sibling of ad.reward.MediationRewardVideoAd:
 * loads the video into the request cache and plays it. Playing is reported as onCancel (shown),
 * a click as onStart, the reward as onComplete(true) and the close as onDone.
 */
public class ItemAdapter extends BaseAdController implements AdObject, AdAttachable, RequestCache.Fetcher<RegisteredHolder<ATRewardVideoAd>, LoadCallback> {

    private final RequestCache<RegisteredHolder<ATRewardVideoAd>, LoadCallback> adLoader;

    public ItemAdapter(AdConfig adConfig, AdInfo adInfo, Activity activity) {
        super(adConfig, adInfo, activity, true);
        adLoader = new RequestCache<>(getAdInfo().getChannel(), 4, getAdInfo().getAdId() == null ?
                "" : getAdInfo().getAdId());
        adData.setAdType(4);
    }

    @Override
    public void load(RequestCache.Callback<RegisteredHolder<ATRewardVideoAd>> callback) {
        Activity activity = getActivity();
        if (activity == null) {
            if (callback != null) {
                callback.onFailure(-1, "reward video: activity gone");
            }
            return;
        }
        RegisteredHolder<ATRewardVideoAd> holder = new RegisteredHolder<>();
        ATRewardVideoAd rewardVideoAd = new ATRewardVideoAd(activity, getAdInfo().getAdId());
        holder.setValue(rewardVideoAd);
        rewardVideoAd.setAdListener(new Listener(null) {
            @Override
            public void onRewardedVideoAdLoaded() {
                if (callback != null) {
                    callback.onLoaded(getAdInfo().getAdId(), holder);
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                if (callback != null) {
                    callback.onFailure(-1, "reward video: " + adError.getCode() + " " + adError.getFullErrorInfo());
                }
            }
        });
        rewardVideoAd.load();
    }

    @Override
    public void setResultCallback(@NonNull ResultCallback callback) {
        adLoader.enqueueWithCallback(this, callback);
    }

    @Override
    public void showAd(@NonNull LoadCallback listener, boolean keep) {
        if (!keep) {
            adLoader.stop();
        }
        adLoader.enqueueWithListener(this, listener);
    }

    @Override
    public void setAdListener(@NonNull LoadCallback listener) {
        showAd(listener, true);
    }

    @Override
    @Deprecated
    public void setLegacyAdListener(LoadCallback listener) {
        setAdListener(listener);
    }

    @Override
    public void deliver(RegisteredHolder<ATRewardVideoAd> holder, LoadCallback listener) {
        ATRewardVideoAd rewardVideoAd = holder == null ? null : holder.getValue();
        Activity activity = getActivity();
        if (rewardVideoAd == null || !rewardVideoAd.isAdReady() || activity == null) {
            deliverError(-1, "reward video: no ad to show", listener);
            return;
        }
        rewardVideoAd.setAdListener(new Listener(listener));
        rewardVideoAd.show(activity);
    }

    @Override
    public void deliverError(int code, String message, LoadCallback listener) {
        if (listener != null) {
            listener.onError(code, message);
        }
    }

    /** The video's events, handed on to the show listener (none while loading). */
    private class Listener implements ATRewardVideoExListener {
        private final LoadCallback listener;
        private boolean rewarded;

        Listener(LoadCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onRewardedVideoAdLoaded() {
        }

        @Override
        public void onRewardedVideoAdFailed(AdError adError) {
        }

        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo info) {
            if (listener != null) {
                listener.onCancel(adData);
            }
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo info) {
        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo info) {
            deliverError(-1, "reward video: " + adError.getCode() + " " + adError.getFullErrorInfo(), listener);
        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo info) {
            if (listener != null) {
                listener.onDone(rewarded, adData);
            }
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo info) {
            if (listener != null) {
                listener.onStart(adData);
            }
        }

        @Override
        public void onReward(ATAdInfo info) {
            rewarded = true;
            if (listener != null) {
                listener.onComplete(true, adData);
            }
        }

        @Override
        public void onRewardFailed(ATAdInfo info) {
        }

        @Override
        public void onAgainReward(ATAdInfo info) {
        }

        @Override
        public void onAgainRewardFailed(ATAdInfo info) {
        }

        @Override
        public void onRewardedVideoAdAgainPlayStart(ATAdInfo info) {
        }

        @Override
        public void onRewardedVideoAdAgainPlayEnd(ATAdInfo info) {
        }

        @Override
        public void onRewardedVideoAdAgainPlayFailed(AdError adError, ATAdInfo info) {
        }

        @Override
        public void onRewardedVideoAdAgainPlayClicked(ATAdInfo info) {
        }

        @Override
        public void onDeeplinkCallback(ATAdInfo info, boolean isSuccess) {
        }

        @Override
        public void onDownloadConfirm(Context context, ATAdInfo info, ATNetworkConfirmInfo confirmInfo) {
        }
    }
}
