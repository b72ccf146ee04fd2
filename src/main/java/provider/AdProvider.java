package provider;

import android.app.Activity;

import com.app.ad.model.AdConfig;
import com.mobile.core.config.AdSlotConfig;
import com.zalsaria.iduxisak.bean.AdCodes;

import ad.custom.CustomAdLoader;
import ad.slot.AdSlot2;
import ads.AdObject;
import app.ads11.AdSlotManager;
import app.base.SelectionListener;
import app.device.ItemBinder;
import app.device4.LoadCallback;
import app.device4.ViewInflater;
import app.feed.FeedResult;
import app.map2.VideoListener;
import app.ui.dialog.ItemListener;
import app.ui6.AdViewBinder;
import com.video.player.VideoAd;
import interaction.AdInteraction;

/**
 * The ad factory (app.ads10.AdSdkAdapter): one ad object per kind for an ad configuration.
 * Reached as ads.feed.AdSdk.getAdConfig() and app.navigation.ServiceLocator.getNetwork().
 */
public interface AdProvider {

    ItemBinder createAdConfig(AdConfig adConfig, Activity activity);

    AdSlotManager createBannerAd(Activity activity);

    FeedResult createInterstitialAd(AdConfig adConfig, Activity activity);

    void initWithCallback(Activity activity, String s, LoadCallback loadCallback);

    ItemListener createNativeAd(Activity mActivity, String s1, String s2, String p);

    SelectionListener createFeedAd(AdConfig adConfig, Activity activity);

    AdSlot2 createDrawAd(AdConfig adConfig, Activity activity);

    AdSlot2 createRewardAd(AdConfig adConfig, String s, Activity activity);

    ItemListener createExpressAd(Activity mActivity, AdCodes requestBean);

    AdViewBinder createSplashAd(AdConfig adConfig, Activity activity);

    AdViewBinder createInteractionAd(AdConfig adConfig, Activity activity);

    ViewInflater createPreloadAd(AdConfig adConfig, Activity activity);

    ItemListener createCustomNativeAd(Activity mActivity, String s1, String s2, String p, String c);

    CustomAdLoader createCustomFeedAd(AdConfig adConfig, Activity activity);

    AdObject createBidAd(AdConfig adConfig, Activity activity);

    AdInteraction createTemplateAd(AdConfig adConfig, Activity activity);

    void playRewardVideo(Activity activity, String adCode, VideoListener listener);

    AdObject createVideoAd(AdConfig adConfig, Activity activity);

    AdViewBinder createDownloadAd(AdConfig adConfig, Activity activity);

    FeedResult createCoverAd(AdConfig adConfig, Activity activity);

    ItemListener createSplashLoader(Activity activity, String placement, String channel);

    void initSplashCallback(Activity activity, AdSlotConfig config, LoadCallback loadCallback);

    AdInteraction createFullScreenAd(AdConfig adConfig, Activity activity);

    AdSlot2 createDrawFeedAd(AdConfig adConfig, Activity activity);

    VideoAd createVideoPlayer(VideoAd.VideoConfig config);

    default VideoAd createVideoAd(VideoAd.VideoConfig config) {
        return createVideoPlayer(config);
    }
}
