/*
 * Builds ad objects for an Activity from an AdConfig. Most load methods fetch an AdInfo from
 * AdDispatcher under a fixed integer type code, either by the config's ad code (getAdBySwitch) or
 * without it (loadSwitchAd), and hand it to a matching create method. The create methods run a
 * gate chain of non-null Activity, AdSdkManager readiness, AdSdk flags and DeviceUtils.hasAdId,
 * and return null as soon as one check fails. Info that passes the gates picks an implementation
 * class by comparing its channel against decoded channel constants, and the result is null when
 * none match, so callers must null-check every result. The MixAdLoader, video player and landing
 * page helpers skip all gating.
 */
package ads.factory;

import android.app.Activity;

import com.zalsaria.ad.AdInfo;
import com.zalsaria.iduxisak.bean.AdCodes;
import com.app.ad.model.AdConfig;
import com.video.player.VideoAd;

import ads.AdObject;

import ad.slot.AdSlot2;

import ad.custom.CustomAdLoader;

import ads.custom.CustomFeedLoader;

import interaction.AdInteraction;

import ads.items.ItemAdapter;

import app.ui.dialog.ItemListener;

import app.feed.FeedResult;

import app.ads11.AdSlotManager;

import app.ads11.SplashAdPresenter;

import app.ads2.AdSdkManager;

import app.ads5.InterstitialAdapter;

import app.ads8.RewardedAdLoader;

import app.ads9.InterstitialAdAdapter;

import app.auth.SplashAdController;

import app.base.SelectionListener;

import app.bridge4.VideoAdLoader;

import app.codec.StringCodec;

import app.device.DeviceUtils;

import app.device.ItemBinder;

import app.device4.ViewInflater;

import app.draw.DrawFeedAdView;

import app.launch3.PageLauncher;

import app.slots.SlotManagerImpl;

import app.ui6.AdViewBinder;

import ad.nativeads.AdDispatcher;

import ad.nativeads.LibraryMarker;

import ad.banner.ExpressBannerAd;

import ad.feed.FeedAdHolder;

import ad.reward.MediationRewardVideoAd;

import ad.waterfall.MixAdLoader;

import ads.feed.AdSdk;

import ads.fullscreen.FullScreenVideoAdapter;

import mediation.feed.FeedAdAdapter;

/**
 * 广告工厂
 */
public class BelraRex {

    /**
     * Looks up reward-video info by the config's ad code under type code 1 and leaves all gating
     * and class selection to createRewardVideoAd.
     */
    public static AdSlot2 loadRewardVideo(AdConfig conf, Activity act) {
        int type = 1;
        AdInfo info = AdDispatcher.getAdBySwitch(conf.getAdCode(), type);
        AdSlot2 rewardVideoAd = createRewardVideoAd(info, conf, act);
        return rewardVideoAd;
    }

    /**
     * Same type code as loadRewardVideo, but the info comes from loadSwitchAd without the ad code
     * and has its source cleared before building. The null guard covers only the source reset; a
     * null info still goes on to createRewardVideoAd.
     */
    public static AdSlot2 loadRewardVideoFresh(AdConfig conf, Activity act) {
        int type = 1;
        AdInfo info = AdDispatcher.loadSwitchAd(type);
        if (info != null)
            info.setSource(null);
        AdSlot2 rewardVideoAd = createRewardVideoAd(info, conf, act);
        return rewardVideoAd;
    }

    /**
     * @param source 特定广告源
     */
    public static AdSlot2 loadRewardVideoWithSource(AdConfig conf, String source, Activity act) {
        // The position lookup by ad code and the given source runs only when loadSwitchAd yields
        // null. Only that fallback result has its source overwritten with a decoded constant; a
        // result from loadSwitchAd keeps its own source.
        int type = 1;
        AdInfo info = AdDispatcher.loadSwitchAd(type);
        if (info == null) {
            info = AdDispatcher.loadAdForPosition(conf.getAdCode(), source, type);
            if (info != null)
                info.setSource(StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        AdSlot2 rewardVideoAd = createRewardVideoAd(info, conf, act);
        return rewardVideoAd;
    }

    /**
     * The checks run in this order and each one returns null at once: Activity, SDK readiness,
     * AdSdk restriction and privacy flags, then ad id. This is the only create method that also
     * rejects on isPrivacyLimited.
     */
    private static AdSlot2 createRewardVideoAd(AdInfo i, AdConfig conf, Activity act) {
        if (act == null)
            return null;

        if (!isSdkReady())
            return null;

        if (AdSdk.getInstance().isRestricted(true) || AdSdk.getInstance().getAdConfig() || AdSdk.getInstance().isPrivacyLimited())
            return null;

        if (!DeviceUtils.hasAdId(i))
            return null;

        AdSlot2 callback = null;
        // The channel is read only after hasAdId has accepted the info. The first matching
        // constant wins, and any other channel returns null rather than throwing.
        String channel = i.getChannel();
        if (channel.equals(StringCodec.decode(new byte[]{}, new byte[]{}))) {
            callback = new SplashAdPresenter(conf, i, act);
        } else if (channel.equals(StringCodec.decode(new byte[]{}, new byte[]{}))) {
            callback = new SplashAdController(conf, i, act);
        }

        return callback;
    }

    /**
     * Uses type code 4 with the config's ad code and passes a decoded constant as the counter.
     */
    public static AdObject loadInterstitialAd(AdConfig conf, Activity act) {
        int type = 4;
        AdInfo info = AdDispatcher.getAdBySwitch(conf.getAdCode(), type);
        return createInterstitialAd(info, conf, StringCodec.decode(new byte[]{}, new byte[]{}), act);
    }

    /**
     * Fetches type code 4 through loadSwitchAd, ignoring the ad code, and passes a null counter.
     */
    public static AdObject loadInterstitialFromSource(AdConfig conf, Activity act) {
        int type = 4;
        AdInfo info = AdDispatcher.loadSwitchAd(type);
        return createInterstitialAd(info, conf, null, act);
    }

    /**
     * Public, so a caller that already holds an AdInfo can bypass the dispatcher. The gate has no
     * privacy check, and the channel yields a MediationRewardVideoAd, an ItemAdapter or null.
     */
    public static AdObject createInterstitialAd(AdInfo i, AdConfig conf, String counter, Activity act) {
        if (act == null)
            return null;

        if (!isSdkReady())
            return null;

        if (AdSdk.getInstance().isRestricted(true) || AdSdk.getInstance().getAdConfig())
            return null;

        if (!DeviceUtils.hasAdId(i))
            return null;

        AdObject object = null;
        String channel = i.getChannel();
        if (channel.equals(StringCodec.decode(new byte[]{}, new byte[]{}))) {
            object = new MediationRewardVideoAd(conf, i, act);
        } else if (channel.equals(StringCodec.decode(new byte[]{}, new byte[]{}))) {
            object = new ItemAdapter(conf, i, act);
        }

        return object;
    }

    /**
     * Shared readiness check for every gated path. Because it delegates to
     * AdSdkManager.isAftValid, a false value there disables every gated ad type at once.
     */
    private static boolean isSdkReady() {
        return AdSdkManager.getInstance().isAftValid();
    }

    public static FeedResult loadFeedAd(AdConfig conf, Activity act) {
        int type = 3;
        AdInfo info = AdDispatcher.getAdBySwitch(conf.getAdCode(), type);
        FeedResult ad = createFeedAd(info, conf, act);
        return ad;
    }

    /**
     * Despite the name, this variant does not use the ad code; it builds from loadSwitchAd's
     * result for type code 3.
     */
    public static FeedResult loadFeedAdCached(AdConfig conf, Activity act) {
        int type = 3;
        AdInfo info = AdDispatcher.loadSwitchAd(type);
        FeedResult ad = createFeedAd(info, conf, act);
        return ad;
    }

    /**
     * Same gate as the interstitial path. The channel selects a CustomFeedLoader, an
     * InterstitialAdAdapter or null.
     */
    public static FeedResult createFeedAd(AdInfo i, AdConfig conf, Activity act) {
        if (act == null)
            return null;

        if (!isSdkReady())
            return null;

        if (AdSdk.getInstance().isRestricted(true) || AdSdk.getInstance().getAdConfig())
            return null;

        if (!DeviceUtils.hasAdId(i))
            return null;

        FeedResult results = null;
        String channel = i.getChannel();
        if (channel.equals(StringCodec.decode(new byte[]{}, new byte[]{}))) {
            results = new CustomFeedLoader(conf, i, act);
        } else if (channel.equals(StringCodec.decode(new byte[]{}, new byte[]{}))) {
            results = new InterstitialAdAdapter(conf, i, act);
        }
        return results;
    }

    public static ViewInflater loadDrawAd(AdConfig conf, Activity act) {
        int type = 6;
        AdInfo info = AdDispatcher.getAdBySwitch(conf.getAdCode(), type);
        ViewInflater ad = createDrawAd(conf, info, act);
        return ad;
    }

    /**
     * Like the native and splash paths, draw ads also stop when AdSdk reports suspension. Only one
     * channel is supported, so any other channel returns null.
     */
    public static ViewInflater createDrawAd(AdConfig conf, AdInfo info, Activity act) {
        if (act == null)
            return null;

        if (!isSdkReady())
            return null;

        if (AdSdk.getInstance().isRestricted(true) || AdSdk.getInstance().getAdConfig())
            return null;

        if (AdSdk.getInstance().isSuspended())
            return null;

        if (!DeviceUtils.hasAdId(info))
            return null;

        ViewInflater results = null;
        String channel = info.getChannel();
        if (channel.equals(StringCodec.decode(new byte[]{}, new byte[]{}))) {
            results = new DrawFeedAdView(conf, info, act);
        }

        return results;
    }

    /**
     * An empty slot is rejected before any lookup. The slot serves as the position key for type
     * code 7, and the banner is built with a null slot id. The banner paths consult only Activity,
     * readiness and ad id, not the AdSdk restriction flags.
     */
    public static SelectionListener loadBannerAd(AdConfig conf, String slot, Activity act) {
        if (act == null)
            return null;

        if (!isSdkReady())
            return null;

        if (DeviceUtils.isEmpty(slot))
            return null;

        int type = 7;
        AdInfo info = AdDispatcher.loadAdForPosition(conf.getAdCode(), slot, type);
        SelectionListener ad = null;
        if (DeviceUtils.hasAdId(info))
            ad = createBannerAd(info, conf, null, act);
        return ad;
    }

    /**
     * A slot id is derived from the info's channel through pickChannel only when
     * PageLauncher.isAdPopConfirm() is false; otherwise createBannerAd receives a null slot id.
     */
    public static SelectionListener loadBannerAdDefault(AdConfig conf, Activity act) {
        if (act == null)
            return null;

        if (!isSdkReady())
            return null;

        int type = 7;
        AdInfo info = AdDispatcher.getAdBySwitch(conf.getAdCode(), type);
        SelectionListener ad = null;
        if (DeviceUtils.hasAdId(info)) {
            String slotId = null;
            if (!PageLauncher.isAdPopConfirm()) {
                String channel = info.getChannel();
                slotId = AdDispatcher.pickChannel(channel);
            }
            ad = createBannerAd(info, conf, slotId, act);
        }
        return ad;
    }

    /**
     * For the single supported channel this builds a FullScreenVideoAdapter with showOne fixed to
     * true. Info that fails hasAdId, or has any other channel, gives null.
     */
    public static SelectionListener createBannerAd(AdInfo info, AdConfig conf, String slot, Activity act) {
        if (act == null)
            return null;

        if (!isSdkReady())
            return null;

        SelectionListener results = null;
        if (DeviceUtils.hasAdId(info)) {
            String channel = info.getChannel();
            if (channel.equals(StringCodec.decode(new byte[]{}, new byte[]{}))) {
                boolean showOne = true;
                results = new FullScreenVideoAdapter(conf, info, act, showOne);
            }
        }

        return results;
    }

    /**
     * The four createAdView variants map one-to-one onto MixAdLoader constructors, each adding the
     * slot form and then the banner slot, and none of them applies a gate.
     */
    public static ItemListener createAdView(Activity act, String slot, String source) {
        ItemListener banner = new MixAdLoader(act, slot, source);
        return banner;
    }

    public static ItemListener createAdViewWithSlot(Activity act, String slot, String source, String slotForm) {
        ItemListener banner = new MixAdLoader(act, slot, source, slotForm);
        return banner;
    }

    public static ItemListener createAdViewWithSlots(Activity act, String slot, String source, String slotForm, String slotBanner) {
        ItemListener banner = new MixAdLoader(act, slot, source, slotForm, slotBanner);
        return banner;
    }

    public static ItemListener createAdViewFromRequest(Activity act, AdCodes adParams) {
        ItemListener banner = new MixAdLoader(act, adParams);
        return banner;
    }

    /**
     * Type code 0. This variant uses loadSwitchAd and ignores the ad code, loadNativeAdCached uses
     * the ad code, and loadNativeAdFresh also clears the source.
     */
    public static AdViewBinder loadNativeAd(AdConfig conf, Activity act) {
        int type = 0;
        AdInfo info = AdDispatcher.loadSwitchAd(type);
        return createNativeAd(conf, info, act);
    }

    public static AdViewBinder loadNativeAdCached(AdConfig conf, Activity act) {
        int type = 0;
        AdInfo info = AdDispatcher.getAdBySwitch(conf.getAdCode(), type);
        return createNativeAd(conf, info, act);
    }

    public static AdViewBinder loadNativeAdFresh(AdConfig conf, Activity act) {
        int type = 0;
        AdInfo info = AdDispatcher.loadSwitchAd(type);
        if (info != null)
            info.setSource(null);
        return createNativeAd(conf, info, act);
    }

    /**
     * 参数 i 有可能为空
     */
    public static AdViewBinder createNativeAd(AdConfig conf, AdInfo i, Activity act) {
        if (act == null)
            return null;

        if (!isSdkReady())
            return null;

        if (AdSdk.getInstance().isRestricted(true) || AdSdk.getInstance().getAdConfig())
            return null;

        if (AdSdk.getInstance().isSuspended())
            return null;

        // The possibly-null i noted in the javadoc is handled by ordering: getChannel below is
        // reached only after hasAdId accepts i.
        if (!DeviceUtils.hasAdId(i))
            return null;


        AdViewBinder ad = null;
        String channel = i.getChannel();
        if (channel.equals(StringCodec.decode(new byte[]{}, new byte[]{}))) {
            ad = new FeedAdAdapter(conf, i, act);
        } else if (channel.equals(StringCodec.decode(new byte[]{}, new byte[]{}))) {
            ad = new LibraryMarker(conf, i, act);
        }
        return ad;
    }

    /**
     * Unlike the load-then-create methods, all gates run before the lookup. The info comes from
     * loadSelfRenderAd under type code 0, and with no channel check, any info that hasAdId accepts
     * becomes a FeedAdHolder.
     */
    public static CustomAdLoader loadSplashAd(AdConfig conf, Activity act) {
        if (act == null)
            return null;

        if (!isSdkReady())
            return null;

        if (AdSdk.getInstance().isRestricted(true) || AdSdk.getInstance().getAdConfig())
            return null;

        if (AdSdk.getInstance().isSuspended())
            return null;


        int type = 0;
        AdInfo info = AdDispatcher.loadSelfRenderAd(conf.getAdCode(), type);
        if (!DeviceUtils.hasAdId(info))
            return null;
        return new FeedAdHolder(conf, info, act);
    }

    /**
     * Ungated; wraps the given config in a VideoAdLoader.
     */
    public static VideoAd createVideoPlayer(VideoAd.VideoConfig config) {
        return new VideoAdLoader(config);
    }

    public static AdSlotManager createLandingPage(Activity act) {
        return new SlotManagerImpl(act);
    }

    /**
     * Type code 5. loadVideoAdDefault ignores the ad code, while loadVideoAd uses it.
     */
    public static AdInteraction loadVideoAdDefault(AdConfig conf, Activity act) {
        int type = 5;
        AdInfo info = AdDispatcher.loadSwitchAd(type);
        return createRewardedAd(info, conf, act);
    }

    public static AdInteraction loadVideoAd(AdConfig conf, Activity act) {
        int type = 5;
        AdInfo info = AdDispatcher.getAdBySwitch(conf.getAdCode(), type);
        return createRewardedAd(info, conf, act);
    }

    /**
     * Same gate as the feed path. The channel selects a RewardedAdLoader, an InterstitialAdapter
     * or null.
     */
    private static AdInteraction createRewardedAd(AdInfo info, AdConfig conf, Activity act) {
        if (act == null)
            return null;

        if (!isSdkReady())
            return null;

        if (AdSdk.getInstance().isRestricted(true) || AdSdk.getInstance().getAdConfig())
            return null;

        if (!DeviceUtils.hasAdId(info))
            return null;

        AdInteraction results = null;
        String channel = info.getChannel();
        if (channel.equals(StringCodec.decode(new byte[]{}, new byte[]{}))) {
            results = new RewardedAdLoader(conf, info, act);
        } else if (channel.equals(StringCodec.decode(new byte[]{}, new byte[]{}))) {
            results = new InterstitialAdapter(conf, info, act);
        }
        return results;
    }

    /**
     * As in loadSplashAd, the gates run before the lookup by ad code under type code 2. Only one
     * channel produces an ExpressBannerAd.
     */
    public static ItemBinder loadNewsAd(AdConfig conf, Activity act) {
        if (act == null)
            return null;

        if (!isSdkReady())
            return null;

        if (AdSdk.getInstance().isRestricted(true) || AdSdk.getInstance().getAdConfig())
            return null;

        int type = 2;
        AdInfo info = AdDispatcher.getAdBySwitch(conf.getAdCode(), type);
        if (!DeviceUtils.hasAdId(info))
            return null;

        ItemBinder results = null;
        if (info.getChannel().equals(StringCodec.decode(new byte[]{}, new byte[]{}))) {
            results = new ExpressBannerAd(conf, info, act);
        }
        return results;
    }
}
