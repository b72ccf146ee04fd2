package ads.custom;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.app.ad.model.AdConfig;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.zalsaria.ad.AdInfo;

import ad.nativeads.RequestCache;
import adbase.BaseAdController;
import app.ads2.AdSdkManager;
import app.attach.AdAttachable;
import app.device4.LoadCallback;
import app.feed.FeedResult;
import app.map.RegisteredHolder;
import app.ui5.ResultCallback;

/**
 * Interstitial of the first channel (CSJ / GroMore full-screen interstitial), the sibling of
 * app.ads9.InterstitialAdAdapter: loads it into the request cache and shows it over the activity.
 * Shown is reported as onCancel, a click as onStart and the close as onComplete, as the sibling does.
 */
public class CustomFeedLoader extends BaseAdController implements FeedResult, AdAttachable, RequestCache.Fetcher<RegisteredHolder<TTFullScreenVideoAd>, LoadCallback> {

    private final RequestCache<RegisteredHolder<TTFullScreenVideoAd>, LoadCallback> loader;
    private boolean closed;

    public CustomFeedLoader(AdConfig adConfig, AdInfo adInfo, Activity activity) {
        super(adConfig, adInfo, activity, false);
        loader = new RequestCache<>(getAdInfo().getChannel(), 3, getAdInfo().getAdId() == null ?
                "" : getAdInfo().getAdId());
        adData.setAdType(3);
    }

    @Override
    public void load(RequestCache.Callback<RegisteredHolder<TTFullScreenVideoAd>> callback) {
        Activity activity = getActivity();
        if (activity == null) {
            if (callback != null) {
                callback.onFailure(12300, "interstitial: activity gone");
            }
            return;
        }
        RegisteredHolder<TTFullScreenVideoAd> holder = new RegisteredHolder<>();
        AdSlot adSlot = new AdSlot.Builder().setCodeId(getAdInfo().getAdId())
                .setUserID(AdSdkManager.getInstance().getDeviceId()).setExt(holder.getUuid()).build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onFailure(12300, "interstitial: " + code + " " + message);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                holder.setValue(ad);
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                holder.setValue(ad);
                if (callback != null) {
                    callback.onLoaded(getAdInfo().getAdId(), holder);
                }
            }
        });
    }

    @Override
    public void showAd(@NonNull LoadCallback callback) {
        loader.enqueueWithListener(this, callback);
    }

    @Override
    public void setResultCallback(@NonNull ResultCallback callback) {
        loader.enqueueWithCallback(this, callback);
    }

    @Override
    public void deliver(RegisteredHolder<TTFullScreenVideoAd> holder, LoadCallback callback) {
        TTFullScreenVideoAd ad = holder == null ? null : holder.getValue();
        Activity activity = getActivity();
        if (ad == null || activity == null) {
            deliverError(12300, "interstitial: no ad to show", callback);
            return;
        }
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                if (callback != null) {
                    callback.onCancel(adData);
                }
            }

            @Override
            public void onAdVideoBarClick() {
                if (callback != null) {
                    callback.onStart(adData);
                }
            }

            @Override
            public void onAdClose() {
                if (closed) return;
                closed = true;
                if (callback != null) {
                    callback.onComplete(false, adData);
                }
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        ad.showFullScreenVideoAd(activity);
    }

    @Override
    public void deliverError(int code, String message, LoadCallback callback) {
        if (callback != null) {
            callback.onError(code, message);
        }
    }
}
