/*
 * Implements AdProvider mostly by forwarding each factory request to a static BelraRex loader,
 * passing the caller's AdConfig and Activity through. Two initialization methods hand off to
 * HalfSplashActivity instead. The reward and video paths first set the config's param to 1.
 * playRewardVideo is the only method with its own logic. It builds an AdConfig from the ad code
 * and a resolved user id, gets an ad object through the provider that AdSdk.getAdConfig() returns,
 * and maps that object's load callbacks onto a VideoListener.
 */
package app.ads10;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.video.player.VideoAd;
import com.zalsaria.model.AdInfo;
import com.app.ad.model.AdConfig;
import com.zalsaria.iduxisak.bean.AdCodes;
import com.mobile.core.config.AdSlotConfig;
import com.welvanix.fuj.HalfSplashActivity;

import app.ads2.AdSdkManager;
import app.base.SelectionListener;
import app.device.DeviceUtils;
import app.device4.LoadCallback;
import app.device4.ViewInflater;
import app.map2.VideoListener;
import app.ui.dialog.ItemListener;
import app.ui6.AdViewBinder;

import ad.slot.AdSlot2;
import ads.AdObject;
import ads.factory.BelraRex;
import ads.feed.AdSdk;

import app.feed.FeedResult;
import decoder.StringDecoder;
import interaction.AdInteraction;
import ad.custom.CustomAdLoader;
import provider.AdProvider;

public class AdSdkAdapter implements AdProvider {

    @Override
    public app.device.ItemBinder createAdConfig(AdConfig adConfig, Activity activity) {
        return BelraRex.loadNewsAd(adConfig, activity);
    }

    @Override
    public app.ads11.AdSlotManager createBannerAd(Activity activity) {
        return BelraRex.createLandingPage(activity);
    }

    @Override
    public FeedResult createInterstitialAd(AdConfig adConfig, Activity activity) {
        return BelraRex.loadFeedAdCached(adConfig, activity);
    }

    @Override
    public void initWithCallback(Activity activity, String s, LoadCallback loadCallback) {
        HalfSplashActivity.showWithCid(activity, s, loadCallback);
    }

    @Override
    public app.ui.dialog.ItemListener createNativeAd(Activity mActivity, String s1, String s2, String p) {
        return BelraRex.createAdViewWithSlot(mActivity, s1, s2, p);
    }

    @Override
    public SelectionListener createFeedAd(AdConfig adConfig, Activity activity) {
        return BelraRex.loadBannerAdDefault(adConfig, activity);
    }

    @Override
    public AdSlot2 createDrawAd(AdConfig adConfig, Activity activity) {
        return BelraRex.loadRewardVideo(adConfig, activity);
    }

    @Override
    public AdSlot2 createRewardAd(AdConfig adConfig, String s, Activity activity) {
        // Sets the param to 1 on the caller's own AdConfig before delegating, so the change is
        // still visible to the caller after this returns.
        adConfig.setParam(1);
        return BelraRex.loadRewardVideoWithSource(adConfig, s, activity);
    }

    @Override
    public app.ui.dialog.ItemListener createExpressAd(Activity mActivity, AdCodes requestBean) {
        return BelraRex.createAdViewFromRequest(mActivity, requestBean);
    }

    @Override
    public AdViewBinder createSplashAd(AdConfig adConfig, Activity activity) {
        return BelraRex.loadNativeAd(adConfig, activity);
    }

    @Override
    public AdViewBinder createInteractionAd(AdConfig adConfig, Activity activity) {
        return BelraRex.loadNativeAdCached(adConfig, activity);
    }

    @Override
    public VideoAd createVideoPlayer(VideoAd.VideoConfig config) {
        return BelraRex.createVideoPlayer(config);
    }

    @Override
    public ViewInflater createPreloadAd(AdConfig adConfig, Activity activity) {
        return BelraRex.loadDrawAd(adConfig, activity);
    }

    @Override
    public ItemListener createCustomNativeAd(Activity mActivity, String s1, String s2, String p, String c) {
        return BelraRex.createAdViewWithSlots(mActivity, s1, s2, p, c);
    }

    @Override
    public CustomAdLoader createCustomFeedAd(AdConfig adConfig, Activity activity) {
        return BelraRex.loadSplashAd(adConfig, activity);
    }

    @Override
    public AdObject createBidAd(AdConfig adConfig, Activity activity) {
        return BelraRex.loadInterstitialAd(adConfig, activity);
    }

    @Override
    public AdInteraction createTemplateAd(AdConfig adConfig, Activity activity) {
        return BelraRex.loadVideoAd(adConfig, activity);
    }

    @Override
    public void playRewardVideo(Activity activity, String adCode, VideoListener listener) {
        // Any code that DeviceUtils.isEmpty treats as empty becomes null, so the builder gets
        // either a real code or null.
        String rawAdCode = DeviceUtils.isEmpty(adCode) ? null : adCode;
        // Fallback user id, used only when the SDK manager reports no device id.
        String shortUserId = StringDecoder.decode(new byte[]{}, new byte[]{});
        String sdkUserId = AdSdkManager.getInstance().getDeviceId();
        // Falls back to a fixed user id when no device id is available
        String resolvedUserId = !DeviceUtils.isEmpty(sdkUserId) ? sdkUserId : shortUserId;
        // Asks for an accepted view size of 1080 by 1920, with the normalized ad code and the
        // resolved user id.
        AdConfig adConfig = new AdConfig.Builder()
                .adCode(rawAdCode)
                .adViewAcceptedSize(1080, 1920)
                .userId(resolvedUserId)
                .build();
        // Goes through AdSdk.getAdConfig() rather than this class's own createBidAd, so whichever
        // provider is registered there builds the ad. Its result is used without a null check.
        AdSdk.getAdConfig().createBidAd(adConfig, activity).setAdListener(new LoadCallback() {
            // onStart, onDone and onProgress forward nothing to the VideoListener.
            @Override
            public void onStart(@NonNull AdInfo adInfo) {
            }

            @Override
            public void onDone(boolean success, @NonNull AdInfo adInfo) {
            }

            @Override
            public void onProgress(@NonNull AdInfo adInfo) {
            }

            // Reports completion whatever the success flag says.
            @Override
            public void onComplete(boolean success, @NonNull AdInfo adInfo) {
                listener.onVideoComplete();
            }

            // A cancel reaches the listener as onVideoStart, not as an error or a completion.
            @Override
            public void onCancel(@NonNull AdInfo adInfo) {
                listener.onVideoStart();
            }

            // The error code and message are dropped, so the listener only learns that an error
            // happened.
            @Override
            public void onError(int code, String message) {
                listener.onVideoError();
            }
        });
    }

    @Override
    public AdObject createVideoAd(AdConfig adConfig, Activity activity) {
        // Same param-1 step as createRewardAd, here before the interstitial load.
        adConfig.setParam(1);
        return BelraRex.loadInterstitialFromSource(adConfig, activity);
    }

    @Override
    public AdViewBinder createDownloadAd(AdConfig adConfig, Activity activity) {
        return BelraRex.loadNativeAdFresh(adConfig, activity);
    }

    @Override
    public FeedResult createCoverAd(AdConfig adConfig, Activity activity) {
        return BelraRex.loadFeedAd(adConfig, activity);
    }

    @Override
    public ItemListener createSplashLoader(Activity activity, String placement, String channel) {
        return BelraRex.createAdView(activity, placement, channel);
    }

    @Override
    public void initSplashCallback(Activity activity, AdSlotConfig config, LoadCallback loadCallback) {
        // Unlike initWithCallback, which passes a string id, this hands HalfSplashActivity a slot
        // config object.
        HalfSplashActivity.show(activity, config, loadCallback);
    }

    @Override
    public AdInteraction createFullScreenAd(AdConfig adConfig, Activity activity) {
        return BelraRex.loadVideoAdDefault(adConfig, activity);
    }

    @Override
    public AdSlot2 createDrawFeedAd(AdConfig adConfig, Activity activity) {
        return BelraRex.loadRewardVideoFresh(adConfig, activity);
    }
}
