package app.slots;

import android.app.Activity;

import com.app.ad.model.AdConfig;
import com.zalsaria.ad.AdInfo;
import com.zalsaria.adsdk.bean.AdResult;

import ad.jsbridge.AdUtils;
import ad.nativeads.AdDispatcher;
import ad.nativeads.RequestCache;
import ads.factory.BelraRex;
import app.ads11.AdSlotManager;
import app.attach.AdAttachable;
import app.device.DeviceUtils;
import app.ui5.ResultCallback;

/**
 * Preloads ads ahead of showing, one ad kind per method: builds the ad for the code through
 * BelraRex and lets it load into the shared request cache; the checks say whether a fresh ad of
 * that kind is cached for the code. Kinds (ad types): splash 1, news 2, interstitial 3, reward
 * video 4, full-screen video 5, interaction full-screen 7, native 0.
 */
public class SlotManagerImpl implements AdSlotManager {

    private final Activity activity;

    public SlotManagerImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public AdSlotManager requestAd(String adUnitId, boolean force, ActionListener listener) {
        AdConfig config = buildConfig(adUnitId);
        attach(force ? BelraRex.loadRewardVideo(config, activity) : BelraRex.loadRewardVideoFresh(config, activity), adUnitId, listener);
        return this;
    }

    @Override
    public AdSlotManager bindCallback(String adUnitId, ActionListener listener) {
        return load(0, adUnitId, listener);
    }

    @Override
    public AdSlotManager enqueueRequest(String adUnitId, boolean force, ActionListener listener) {
        return requestAd(adUnitId, force, listener);
    }

    @Override
    public AdSlotManager loadSlot(String adUnitId, ActionListener listener) {
        return load(1, adUnitId, listener);
    }

    @Override
    public AdSlotManager showAd(String adUnitId, ActionListener listener) {
        return load(3, adUnitId, listener);
    }

    @Override
    public AdSlotManager closeAd(String adUnitId, ActionListener listener) {
        return load(2, adUnitId, listener);
    }

    @Override
    public AdSlotManager preload(String adUnitId, ActionListener listener) {
        return load(5, adUnitId, listener);
    }

    @Override
    public AdSlotManager register(String adUnitId, ActionListener listener) {
        return load(4, adUnitId, listener);
    }

    @Override
    public AdSlotManager unregister(String adUnitId, ActionListener listener) {
        return load(7, adUnitId, listener);
    }

    @Override
    public boolean isValid(String adUnitId) {
        return getEntry(4, adUnitId).isSuccess();
    }

    @Override
    public boolean isEnabled(String adUnitId) {
        return getEntry(3, adUnitId).isSuccess();
    }

    @Override
    public boolean isExpired(String adUnitId) {
        return getEntry(7, adUnitId).isSuccess();
    }

    @Override
    public boolean hasCache(String adUnitId) {
        return getEntry(2, adUnitId).isSuccess();
    }

    @Override
    public boolean isBlocked(String adUnitId) {
        return getEntry(1, adUnitId).isSuccess();
    }

    @Override
    public boolean isRegistered(String adUnitId) {
        return getEntry(5, adUnitId).isSuccess();
    }

    @Override
    public boolean isLoaded(String adUnitId) {
        return getEntry(0, adUnitId).isSuccess();
    }

    /** The cached ad of this kind for the code, or a failed result when none is fresh. */
    @Override
    public AdResult getEntry(int adType, String adUnitId) {
        AdInfo info = AdDispatcher.getAdBySwitch(adUnitId, adType);
        if (!DeviceUtils.hasAdId(info)) {
            return new AdResult(false, null, adType);
        }
        return RequestCache.lookup(info.getChannel(), adType, info.getAdId());
    }

    private AdSlotManager load(int adType, String adUnitId, ActionListener listener) {
        AdConfig config = buildConfig(adUnitId);
        Object ad;
        switch (adType) {
            case 0:
                ad = BelraRex.loadNativeAdCached(config, activity);
                break;
            case 1:
                ad = BelraRex.loadRewardVideo(config, activity);
                break;
            case 2:
                ad = BelraRex.loadNewsAd(config, activity);
                break;
            case 3:
                ad = BelraRex.loadFeedAd(config, activity);
                break;
            case 4:
                ad = BelraRex.loadInterstitialAd(config, activity);
                break;
            case 5:
                ad = BelraRex.loadVideoAd(config, activity);
                break;
            default:
                ad = BelraRex.loadBannerAdDefault(config, activity);
                break;
        }
        attach(ad, adUnitId, listener);
        return this;
    }

    private void attach(Object ad, String adUnitId, ActionListener listener) {
        if (!(ad instanceof AdAttachable)) {
            if (listener != null) {
                listener.onError(-1, "no preloadable ad for " + adUnitId);
            }
            return;
        }
        ((AdAttachable) ad).setResultCallback(new ResultCallback() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    listener.onError(code, message);
                }
            }
        });
    }

    private static AdConfig buildConfig(String adUnitId) {
        return new AdConfig.Builder()
                .adCode(adUnitId)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdUtils.getSessionId())
                .build();
    }
}
