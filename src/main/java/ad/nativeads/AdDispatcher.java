/*
 * Builds an AdInfo (slot id, channel, render type, plus optional module name, token and
 * description) for an ad request from the config held by AdSdkManager. getAdBySwitch combines the
 * paths: a global switch can force a fixed channel through loadSwitchAd; otherwise a position
 * entry matched by code either forces a channel or draws one by its priority2020 weights, and
 * without such an entry the global enable groups and then the type-level priority list decide.
 * Under a priority list, the channel first follows its new_priority order with a cursor stored in
 * DailyQuota, then falls back to a random draw weighted through buildWeightMap and
 * pickWeightedKey. Comma-separated slot lists are reduced to one id by pickSlotId using a stored
 * index, MMKV holds show counters for types 4 and 5, and addFloatView separately inserts a
 * horizontally centred DigitStripView.
 */
package ad.nativeads;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.codec.StringDecoder;
import app.device.DeviceUtils;
import app.launch3.PageLauncher;
import app.module.DailyQuota;
import app.ads2.AdSdkManager;
import app.ui5.DisplayUtils;

import com.app.config.AdConfigBean;
import com.zalsaria.ad.AdInfo;
import com.alvania.ui.home.DigitStripView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

/**
 * 广告调度：根据位置/开关配置生成 AdInfo。
 */
public class AdDispatcher {

    /** 从 new_priority 数组推导下一个要尝试的渠道 key，未配置时返回 null。 */
    private static String nextPriorityChannel(AdConfigBean.PriorityBean priorityBean, String positionKey) {
        // A missing or empty new_priority array means no ordered list applies, so loadPriorityAd
        // falls back to the weighted draw.
        if (priorityBean.getNewPriority() == null || priorityBean.getNewPriority().length <= 0) {
            return null;
        }
        int total = priorityBean.getNewPriority().length;
        // The cursor stored under positionKey counts entries already handed out; once it reaches
        // the array length, null is returned on every later call until the stored value changes.
        int idx = DailyQuota.getInt(positionKey);
        if (idx >= total) {
            return null;
        }
        // The cursor advances even when channelForType returns null for an unlisted code, so that
        // entry yields one null result and is then skipped. Example: new_priority [1, 3] gives the
        // channel for 1, then the channel for 3, then null.
        String channel = channelForType(priorityBean.getNewPriority()[idx]);
        // Writing idx + 1 after the lookup makes successive calls walk the array in order.
        DailyQuota.putInt(positionKey, idx + 1);
        return channel;
    }

    public static AdInfo createPositionAd(AdConfigBean.PositionBean bean, String channel) {
        // An empty channel returns null before any slot field is read.
        if (DeviceUtils.isEmpty(channel)) {
            return null;
        }
        String slotId = null;
        // Only two decoded channel keys select a slot field; any other channel leaves slotId null,
        // and the method returns null.
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            slotId = bean.getTop_un();
        } else if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            slotId = bean.getCsj_un();
        }
        AdInfo adInfo = null;
        if (!DeviceUtils.isEmpty(slotId)) {
            // Render type is fixed at 0 here, unlike buildAdFromBean, which takes it from the
            // position entry; module name, token and description are copied only when non-empty.
            adInfo = new AdInfo(slotId, channel, 0);
            if (!DeviceUtils.isEmpty(bean.getBoardName())) {
                adInfo.setAdModuleName(bean.getBoardName());
            }
            if (!DeviceUtils.isEmpty(bean.getBoardToken())) {
                adInfo.setAdModule(bean.getBoardToken());
            }
            if (!DeviceUtils.isEmpty(bean.getDesc())) {
                adInfo.setDesc(bean.getDesc());
            }
        }
        return adInfo;
    }

    /** 在平台注册表中查找指定渠道的广告ID，按 type 拼入 AdInfo。 */
    public static AdInfo findPlatformAd(int adType, String channel) {
        // Scans the platform list in config order and keeps the first entry whose channel equals
        // the argument; with no config, no platform list or no match the result is null.
        AdConfigBean.PlatformBean platformBean = null;
        if (AdSdkManager.getInstance().getAdConfig() != null
                && AdSdkManager.getInstance().getAdConfig().getPlatform() != null
                && AdSdkManager.getInstance().getAdConfig().getPlatform().size() > 0) {
            for (AdConfigBean.PlatformBean bean : AdSdkManager.getInstance().getAdConfig().getPlatform()) {
                if (bean.getChannel().equals(channel)) {
                    platformBean = bean;
                    break;
                }
            }
        }
        if (platformBean == null) {
            return null;
        }
        // Each numeric ad type maps to one slot field, and type 6 is covered through getDraw,
        // which buildPlatformAd does not handle. Render type is always 0, and an empty slot string
        // or a type outside 0 to 7 yields null.
        if (adType == 4) {
            return DeviceUtils.isEmpty(platformBean.getReward()) ? null
                    : new AdInfo(platformBean.getReward(), channel, 0);
        } else if (adType == 0) {
            return DeviceUtils.isEmpty(platformBean.getFeed()) ? null
                    : new AdInfo(platformBean.getFeed(), channel, 0);
        } else if (adType == 3) {
            return DeviceUtils.isEmpty(platformBean.getInteraction()) ? null
                    : new AdInfo(platformBean.getInteraction(), channel, 0);
        } else if (adType == 5) {
            return DeviceUtils.isEmpty(platformBean.getFullscreen()) ? null
                    : new AdInfo(platformBean.getFullscreen(), channel, 0);
        } else if (adType == 1) {
            return DeviceUtils.isEmpty(platformBean.getSplash()) ? null
                    : new AdInfo(platformBean.getSplash(), channel, 0);
        } else if (adType == 2) {
            return DeviceUtils.isEmpty(platformBean.getBanner()) ? null
                    : new AdInfo(platformBean.getBanner(), channel, 0);
        } else if (adType == 7) {
            return DeviceUtils.isEmpty(platformBean.getInteractionfull()) ? null
                    : new AdInfo(platformBean.getInteractionfull(), channel, 0);
        } else if (adType == 6) {
            return DeviceUtils.isEmpty(platformBean.getDraw()) ? null
                    : new AdInfo(platformBean.getDraw(), channel, 0);
        }
        return null;
    }

    public static int pickOriginalityStyle(String positionKey, String channel) {
        // Chooses a creative style for the channel with a probability set by its configured
        // percent; an unmatched position or a null channel gives style 0.
        AdConfigBean.PositionBean bean = findPositionBean(
                AdSdkManager.getInstance().getAdConfig().getPosition(), positionKey);
        if (bean == null || channel == null) {
            return 0;
        }
        int percent = 0;
        int styleVal = 0;
        // Seven decoded channel keys each read their own style and percent pair from
        // getOriginalities; a channel matching none keeps percent 0 and returns 0 below.
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            styleVal = bean.getOriginalities().getCsjStyle();
            percent = bean.getOriginalities().getCsj();
        } else if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            styleVal = bean.getOriginalities().getGdtStyle();
            percent = bean.getOriginalities().getGdt();
        } else if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            styleVal = bean.getOriginalities().getDkStyle();
            percent = bean.getOriginalities().getDk();
        } else if (channel.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            styleVal = bean.getOriginalities().getOfficialStyle();
            percent = bean.getOriginalities().getOfficial();
        } else if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            styleVal = bean.getOriginalities().getToStyle();
            percent = bean.getOriginalities().getTo();
        } else if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            styleVal = bean.getOriginalities().getKsStyle();
            percent = bean.getOriginalities().getKs();
        } else if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            styleVal = bean.getOriginalities().getOwStyle();
            percent = bean.getOriginalities().getOw();
        }
        if (percent <= 0) {
            return 0;
        }
        // threshold is uniform in 0..99, so the style is returned with probability percent/100,
        // and every time for 100 or more. Example: percent 30 returns the style only when
        // threshold falls in 0..29.
        int threshold = (int) (Math.random() * 100.0D);
        return percent > threshold ? styleVal : 0;
    }

    /** NewPriority 数组中的渠道序号映射为渠道 key，未知序号返回 null。 */
    private static String channelForType(int type) {
        // Codes 1, 2, 3, 4, 5, 8 and 10 each map to a decoded channel key; 6, 7, 9 and every other
        // code give null.
        switch (type) {
            case 1: return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 2: return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 3: return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 4: return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 5: return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 8: return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 10: return StringDecoder.decode(new byte[]{}, new byte[]{});
            default: return null;
        }
    }

    /**
     * 主入口：根据 positionKey 路由，先查 position 配置，未找到时回退到平台表。
     */
    public static AdInfo loadAdForPosition(String positionKey, String channel, int adType) {
        // An empty channel short-circuits before the config is read.
        if (TextUtils.isEmpty(channel)) {
            return null;
        }
        AdConfigBean.PositionBean bean = findPositionBean(
                AdSdkManager.getInstance().getAdConfig().getPosition(), positionKey);
        // A position entry matched by code takes precedence; if buildAdFromBean returns null for
        // it, that null is returned without trying the platform table.
        if (bean != null) {
            return buildAdFromBean(bean, channel, adType);
        }
        // Only when no position entry has this code does the lookup go to the platform table for
        // the same channel.
        return buildPlatformAd(channel, adType);
    }

    /**
     * Builds a pool in which each key appears weight + 1 times and draws one entry uniformly.
     * Example: weights 3 and 5 give 4 and 6 copies, a 10-entry pool, and chances of 40% and 60%.
     * An empty map returns null, and a non-numeric weight makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static String pickWeightedKey(Map<String, String> weightMap) {
        String chosen = null;
        if (weightMap.size() > 0) {
            Set<String> keys = weightMap.keySet();
            List<String> pool = new ArrayList<>();
            for (String key : keys) {
                String weightStr = weightMap.get(key);
                Objects.requireNonNull(weightStr);
                int weight = Integer.parseInt(weightStr);
                // The bound is inclusive, so a weight of 0 still adds one copy and a negative
                // weight adds none.
                for (int i = 0; i <= weight; i++) {
                    pool.add(key);
                }
            }
            chosen = pool.get(new Random().nextInt(pool.size()));
        }
        return chosen;
    }

    /** 收集平台表中除 preferredChannel 以外、属于固定几个渠道的渠道 key。 */
    private static List<String> getChannelList(String preferredChannel) {
        // Starts from an empty list so callers get an empty, never null, result when the config or
        // platform list is absent.
        List<String> channels = new ArrayList<>();
        if (AdSdkManager.getInstance().getAdConfig() == null
                || AdSdkManager.getInstance().getAdConfig().getPlatform() == null
                || AdSdkManager.getInstance().getAdConfig().getPlatform().size() <= 0) {
            return channels;
        }
        for (AdConfigBean.PlatformBean bean : AdSdkManager.getInstance().getAdConfig().getPlatform()) {
            // Keeps entries whose channel differs from the argument and equals one of three
            // decoded keys; a channel listed twice is added twice, which doubles its share in
            // pickRandomChannel.
            if (!bean.getChannel().equals(preferredChannel)
                    && (bean.getChannel().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || bean.getChannel().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || bean.getChannel().equals(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                channels.add(bean.getChannel());
            }
        }
        return channels;
    }

    /** 读取该渠道在该广告类型下的轮播位次；空值返回 0。 */
    private static int hashRenderIndex(String slotId, int adType) {
        // The index is read from DailyQuota under a decoded prefix followed by the given string
        // and adType, so each string and type pair has its own counter; an empty string skips the
        // read and gives 0.
        return DeviceUtils.isEmpty(slotId)
                ? 0
                : DailyQuota.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId + adType);
    }

    /** 全屏(5)与激励(4)类型的展示计数，其它类型返回 -1。 */
    public static int getShowCount(int adType) {
        // Other types return -1 without touching storage.
        if (adType != 5 && adType != 4) {
            return -1;
        }
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + adType;
        // MMKV decodeInt yields 0 for a key never written, so a count that was never incremented
        // reads as 0.
        return MMKV.defaultMMKV().decodeInt(key);
    }

    private static AdInfo loadPriorityAd(int adType) {
        // Takes the first priority entry whose type equals adType; without one, no ad is built.
        AdConfigBean.PriorityBean priorityBean = findPriorityBean(
                AdSdkManager.getInstance().getAdConfig().getPriority(), adType);
        if (priorityBean == null) {
            return null;
        }
        // The cursor key joins a decoded prefix with adType, so each ad type walks its own
        // new_priority order.
        String posKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + adType;
        String channel = nextPriorityChannel(priorityBean, posKey);
        // When the ordered list is exhausted or absent, the channel comes from a weighted random
        // draw over this entry's channel weights.
        if (channel == null) {
            channel = pickWeightedKey(buildWeightMap(priorityBean));
        }
        // A null or empty channel yields null; otherwise the slot comes from the platform table
        // through buildPlatformAd.
        return (channel == null || channel.equals(""))
                ? null
                : buildPlatformAd(channel, adType);
    }

    /** 开关模式：从平台表中取固定渠道的广告位。 */
    public static AdInfo loadSwitchAd(int adType) {
        // ownChannel is the channel recorded on the AdInfo, while the platform entry is located by
        // a separately decoded key in the loop below.
        String ownChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
        AdConfigBean.PlatformBean platformBean = null;
        AdInfo result = null;
        if (AdSdkManager.getInstance().getAdConfig() != null
                && AdSdkManager.getInstance().getAdConfig().getPlatform() != null
                && !AdSdkManager.getInstance().getAdConfig().getPlatform().isEmpty()) {
            for (AdConfigBean.PlatformBean bean : AdSdkManager.getInstance().getAdConfig().getPlatform()) {
                if (StringDecoder.decode(new byte[]{}, new byte[]{})
                        .equals(bean.getChannel())) {
                    platformBean = bean;
                    break;
                }
            }
            if (platformBean != null) {
                // Types 0 to 5 and 7 build an AdInfo with that type's render type and a slot
                // resolved by pickSlotId; type 6 and any other value leave result null.
                if (adType == 0) {
                    result = new AdInfo(pickSlotId(ownChannel, platformBean.getFeed(), adType),
                            ownChannel, platformBean.getFeedRenderType());
                } else if (adType == 1) {
                    result = new AdInfo(pickSlotId(ownChannel, platformBean.getSplash(), adType),
                            ownChannel, platformBean.getSplashRenderType());
                } else if (adType == 2) {
                    result = new AdInfo(pickSlotId(ownChannel, platformBean.getBanner(), adType),
                            ownChannel, platformBean.getBannerRenderType());
                } else if (adType == 3) {
                    result = new AdInfo(pickSlotId(ownChannel, platformBean.getInteraction(), adType),
                            ownChannel, platformBean.getInteractionRenderType());
                } else if (adType == 4) {
                    result = new AdInfo(pickSlotId(ownChannel, platformBean.getReward(), adType),
                            ownChannel, platformBean.getRewardRenderType());
                } else if (adType == 5) {
                    result = new AdInfo(pickSlotId(ownChannel, platformBean.getFullscreen(), adType),
                            ownChannel, platformBean.getFullscreenRenderType());
                } else if (adType == 7) {
                    result = new AdInfo(pickSlotId(ownChannel, platformBean.getInteractionfull(), adType),
                            ownChannel, platformBean.getInteractionfullRenderType());
                }
            }
        }
        if (result != null) {
            // The source is set only when an AdInfo was built.
            result.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /** 按渠道从 Position 配置取出 slotId 和 renderType，并补充 module 信息。 */
    private static AdInfo buildAdFromBean(AdConfigBean.PositionBean bean, String channel, int adType) {
        // Six decoded channel keys each select a slot string and render type from the position
        // entry; the branch that calls getDk always uses render type 0.
        String slotId = null;
        int renderType = 0;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            slotId = pickSlotId(channel, bean.getCsj(), adType);
            renderType = bean.getCsjRenderType();
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            slotId = pickSlotId(channel, bean.getGdt(), adType);
            renderType = bean.getGdtRenderType();
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            slotId = pickSlotId(channel, bean.getDk(), adType);
            renderType = 0;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            slotId = pickSlotId(channel, bean.getOfficial(), adType);
            renderType = bean.getOfficialRenderType();
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            slotId = pickSlotId(channel, bean.getKs(), adType);
            renderType = bean.getKsRenderType();
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            slotId = pickSlotId(channel, bean.getOw(), adType);
            renderType = bean.getOwRenderType();
        }
        // A channel matching none of the keys, or an empty slot string, leaves slotId null and no
        // AdInfo is made.
        if (slotId == null) {
            return null;
        }
        // Module name, module token and description are copied only when non-empty, so the AdInfo
        // keeps its own values otherwise.
        AdInfo adInfo = new AdInfo(slotId, channel, renderType);
        if (!DeviceUtils.isEmpty(bean.getBoardName())) {
            adInfo.setAdModuleName(bean.getBoardName());
        }
        if (!DeviceUtils.isEmpty(bean.getBoardToken())) {
            adInfo.setAdModule(bean.getBoardToken());
        }
        if (!DeviceUtils.isEmpty(bean.getDesc())) {
            adInfo.setDesc(bean.getDesc());
        }
        return adInfo;
    }

    /**
     * 把 PriorityBean 转成 channel→权重 的 map。
     *
     * 所有权重都不大于 0 时，权重不为负的渠道取默认权重。
     */
    private static HashMap<String, String> buildWeightMap(AdConfigBean.PriorityBean priorityBean) {
        HashMap<String, String> map = new HashMap<>();
        // The first mode applies when at least one weight is positive: only positive weights enter
        // the map, as decimal strings. Example: csj 3, gdt 0, ks 5 and the rest negative give two
        // entries, 3 and 5.
        if (priorityBean.getCsj() > 0 || priorityBean.getGdt() > 0 || priorityBean.getDk() > 0
                || priorityBean.getOfficial() > 0 || priorityBean.getTo() > 0
                || priorityBean.getKs() > 0 || priorityBean.getOw() > 0) {
            if (priorityBean.getCsj() > 0) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        "" + priorityBean.getCsj());
            }
            if (priorityBean.getGdt() > 0) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        "" + priorityBean.getGdt());
            }
            if (priorityBean.getDk() > 0) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        "" + priorityBean.getDk());
            }
            if (priorityBean.getOfficial() > 0) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        "" + priorityBean.getOfficial());
            }
            if (priorityBean.getTo() > 0) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        "" + priorityBean.getTo());
            }
            if (priorityBean.getKs() > 0) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        "" + priorityBean.getKs());
            }
            if (priorityBean.getOw() > 0) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        "" + priorityBean.getOw());
            }
        } else {
            // Here no weight is positive, so each channel whose weight is exactly 0 gets a decoded
            // default weight string and negative weights stay out; all-negative weights give an
            // empty map, which pickWeightedKey turns into null.
            if (priorityBean.getCsj() >= 0) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (priorityBean.getGdt() >= 0) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (priorityBean.getDk() >= 0) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (priorityBean.getOfficial() >= 0) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (priorityBean.getTo() >= 0) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (priorityBean.getKs() >= 0) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (priorityBean.getOw() >= 0) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return map;
    }

    public static void addFloatView(ViewGroup parentView) {
        // Nothing is added while PageLauncher reports an empty model id.
        if (TextUtils.isEmpty(PageLauncher.getModelId())) {
            return;
        }
        // Any Throwable while building or attaching the view is caught here, so a failure does not
        // reach the caller.
        try {
            if (parentView != null) {
                Context context = parentView.getContext();
                DigitStripView floatingAdView = new DigitStripView(context);
                centerFloatView(floatingAdView);
                // A translationZ of 50 lifts the view above siblings with lower elevation, so it
                // is drawn over them.
                floatingAdView.setTranslationZ(50.0F);
                parentView.addView(floatingAdView);
            }
        } catch (Throwable ignored) {
        }
    }

    private static void centerFloatView(DigitStripView floatingAdView) {
        // Uses wrap-content FrameLayout params with only a left margin; without a context the
        // margin stays 0.
        if (floatingAdView == null) {
            return;
        }
        Context context = floatingAdView.getContext();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        if (context != null) {
            // Centres the view horizontally from screen width and the view's computed width.
            // Example: a 1080 px screen and a 400 px view give a margin of 340; a view wider than
            // the screen gives a negative margin.
            int leftMargin = (DisplayUtils.getScreenWidth(context) - floatingAdView.getCalWidth()) / 2;
            params.leftMargin = leftMargin;
        }
        floatingAdView.setLayoutParams(params);
    }

    /**
     * 仅 type==0 且命中的 Position 配置 type 也为 0 时，按固定渠道生成广告。
     */
    public static AdInfo loadSelfRenderAd(String positionKey, int type) {
        // A type other than 0, a missing config, an unmatched position, or a position whose own
        // type is not 0 each return null before a channel is chosen.
        if (type != 0) {
            return null;
        }
        if (AdSdkManager.getInstance().getAdConfig() == null) {
            return null;
        }
        AdConfigBean.PositionBean positionBean = findPositionBean(
                AdSdkManager.getInstance().getAdConfig().getPosition(), positionKey);
        if (positionBean == null) {
            return null;
        }
        if (positionBean.getType() != 0) {
            return null;
        }
        // The channel is a fixed decoded key, so createPositionAd returns an AdInfo only if that
        // key is one of its two recognised channels and the matching slot field is non-empty.
        String channel = StringDecoder.decode(new byte[]{}, new byte[]{});
        return createPositionAd(positionBean, channel);
    }

    /**
     * 从平台表的候选渠道中随机选一个；没有候选时返回 null。
     */
    public static String pickChannel(String positionKey) {
        // An empty key returns null before the platform list is read.
        if (DeviceUtils.isEmpty(positionKey)) {
            return null;
        }
        // The key is passed as the value to exclude, so a platform entry whose channel equals
        // positionKey is never a candidate.
        List<String> channels = getChannelList(positionKey);
        if (channels.size() == 0) {
            return null;
        }
        return pickRandomChannel(channels);
    }

    /**
     * 按 priority2020 的渠道权重抽取渠道并取出 slotId 与 renderType；
     * priority2020 为空时回退到 loadPriorityAd。
     */
    private static AdInfo buildPriority2020Ad(AdConfigBean.PositionBean positionBean, int adType) {
        AdInfo adInfo;
        // priority2020 on the position entry decides between a weighted draw over its weights and
        // the type-level priority list.
        AdConfigBean.PriorityBean priority2020Bean = positionBean.getPriority2020();
        if (priority2020Bean != null) {
            // An empty weight map makes pickWeightedKey return null, which leaves slotId null
            // below.
            String channel = pickWeightedKey(buildWeightMap(priority2020Bean));
            String slotId = null;
            int renderType = 0;
            if (channel != null) {
                // Five decoded keys read slot strings and render types from the position entry;
                // any other drawn channel keeps slotId null and render type 0.
                if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    slotId = pickSlotId(channel, positionBean.getCsj(), adType);
                    renderType = positionBean.getCsjRenderType();
                } else if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    slotId = pickSlotId(channel, positionBean.getGdt(), adType);
                    renderType = positionBean.getGdtRenderType();
                } else if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    slotId = pickSlotId(channel, positionBean.getOfficial(), adType);
                    renderType = positionBean.getOfficialRenderType();
                } else if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    slotId = pickSlotId(channel, positionBean.getKs(), adType);
                    renderType = positionBean.getKsRenderType();
                } else if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    slotId = pickSlotId(channel, positionBean.getOw(), adType);
                    renderType = positionBean.getOwRenderType();
                }
            }
            // For two decoded keys the AdInfo is built directly even when slotId is null; other
            // channels with a null slotId fall back to the platform table, where a null channel
            // matches no entry and yields null.
            if (channel != null && (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                adInfo = new AdInfo(slotId, channel, renderType);
            } else if (slotId == null) {
                adInfo = buildPlatformAd(channel, adType);
            } else {
                adInfo = new AdInfo(slotId, channel, renderType);
            }
        } else {
            adInfo = loadPriorityAd(adType);
        }
        // Module name, token and description are applied only when the board name is non-empty, so
        // a token or description configured without a board name is not copied.
        if (!DeviceUtils.isEmpty(positionBean.getBoardName()) && adInfo != null) {
            if (!DeviceUtils.isEmpty(positionBean.getBoardName())) {
                adInfo.setAdModuleName(positionBean.getBoardName());
            }
            if (!DeviceUtils.isEmpty(positionBean.getBoardToken())) {
                adInfo.setAdModule(positionBean.getBoardToken());
            }
            if (!DeviceUtils.isEmpty(positionBean.getDesc())) {
                adInfo.setDesc(positionBean.getDesc());
            }
        }
        return adInfo;
    }

    /** 全屏(5)与激励(4)类型的展示计数自增。 */
    public static void incrementShowCount(int adType) {
        // Other types are ignored.
        if (adType == 5 || adType == 4) {
            String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + adType;
            // Reading through getShowCount keeps both methods on the same key; a non-negative
            // count is incremented, e.g. 2 becomes 3, while a negative stored value is written
            // back unchanged.
            int current = getShowCount(adType);
            if (current >= 0) {
                current += 1;
            }
            MMKV.defaultMMKV().encode(key, current);
        }
    }

    /** 全局开关 + 单 Position 配置联合决策。 */
    public static AdInfo getAdBySwitch(String positionKey, int adType) {
        AdInfo adInfo = null;
        // Without a config nothing can be resolved.
        if (AdSdkManager.getInstance().getAdConfig() == null) {
            return null;
        }
        // With switchTo equal to 1 the fixed-channel path is tried first; a null from it falls
        // through to the position logic instead of ending the request.
        if (AdSdkManager.getInstance().getAdConfig().getSwitchTo() == 1) {
            AdInfo switchAd = loadSwitchAd(adType);
            if (switchAd != null) {
                // The source is set again with its own decoded value, replacing the one
                // loadSwitchAd assigned.
                switchAd.setSource(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                return switchAd;
            }
        }
        AdConfigBean.PositionBean positionBean = findPositionBean(
                AdSdkManager.getInstance().getAdConfig().getPosition(), positionKey);
        if (positionBean != null) {
            // Per-position flags are checked in order: the first positive one forces its channel
            // through createPositionAd, and no fallback runs if that returns null.
            if (positionBean.getTop_unEnable() > 0) {
                adInfo = createPositionAd(positionBean,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (positionBean.getCsj_unEnable() > 0) {
                adInfo = createPositionAd(positionBean,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                adInfo = buildPriority2020Ad(positionBean, adType);
            }
        } else {
            // Without a position entry, the global enable groups decide: when the first group is
            // present only it is consulted, and the second is read only when the first is null.
            if (AdSdkManager.getInstance().getAdConfig() != null
                    && AdSdkManager.getInstance().getAdConfig().getTop_unEnable() != null) {
                if (isTypeEnabled(adType, AdSdkManager.getInstance().getAdConfig().getTop_unEnable())) {
                    adInfo = findPlatformAd(adType,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (AdSdkManager.getInstance().getAdConfig() != null
                    && AdSdkManager.getInstance().getAdConfig().getCsj_unEnable() != null) {
                if (isTypeEnabled(adType, AdSdkManager.getInstance().getAdConfig().getCsj_unEnable())) {
                    adInfo = findPlatformAd(adType,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            // Every path here that produced nothing, including a disabled type, ends in the
            // type-level priority list.
            if (adInfo == null) {
                adInfo = loadPriorityAd(adType);
            }
        }
        return adInfo;
    }

    private static String pickRandomChannel(List<String> channelList) {
        // A single candidate is returned without drawing.
        if (channelList.size() == 1) {
            return channelList.get(0);
        }
        String chosen = null;
        // nextInt returns 0 to size - 1, so each candidate is equally likely and the index is
        // always in range.
        int idx = new Random().nextInt(channelList.size());
        if (idx < channelList.size()) {
            chosen = channelList.get(idx);
        }
        return chosen;
    }

    private static AdInfo buildPlatformAd(String channel, int adType) {
        List<AdConfigBean.PlatformBean> platformList =
                AdSdkManager.getInstance().getAdConfig().getPlatform();
        AdInfo adInfo = null;
        AdConfigBean.PlatformBean platformBean = null;
        // The first entry with an equal channel is used; with no platform list, no match, or a
        // type outside 0 to 5 and 7, the result is null.
        if (platformList != null && platformList.size() > 0) {
            for (AdConfigBean.PlatformBean bean : platformList) {
                if (bean.getChannel().equals(channel)) {
                    platformBean = bean;
                    break;
                }
            }
            if (platformBean != null) {
                // Each type's slot string passes through pickSlotId, so a comma-separated list
                // resolves to one id by the stored index, and the type's own render type is
                // attached.
                if (adType == 0) {
                    adInfo = new AdInfo(
                            pickSlotId(channel, platformBean.getFeed(), adType),
                            channel, platformBean.getFeedRenderType());
                } else if (adType == 1) {
                    adInfo = new AdInfo(
                            pickSlotId(channel, platformBean.getSplash(), adType),
                            channel, platformBean.getSplashRenderType());
                } else if (adType == 2) {
                    adInfo = new AdInfo(
                            pickSlotId(channel, platformBean.getBanner(), adType),
                            channel, platformBean.getBannerRenderType());
                } else if (adType == 3) {
                    adInfo = new AdInfo(
                            pickSlotId(channel, platformBean.getInteraction(), adType),
                            channel, platformBean.getInteractionRenderType());
                } else if (adType == 4) {
                    adInfo = new AdInfo(
                            pickSlotId(channel, platformBean.getReward(), adType),
                            channel, platformBean.getRewardRenderType());
                } else if (adType == 5) {
                    adInfo = new AdInfo(
                            pickSlotId(channel, platformBean.getFullscreen(), adType),
                            channel, platformBean.getFullscreenRenderType());
                } else if (adType == 7) {
                    adInfo = new AdInfo(
                            pickSlotId(channel, platformBean.getInteractionfull(), adType),
                            channel, platformBean.getInteractionfullRenderType());
                }
            }
        }
        return adInfo;
    }

    public static String getPlatformId(String channel) {
        // Returns the id of the first platform entry whose channel equals the argument, or null
        // when the config, the platform list or a match is missing.
        if (AdSdkManager.getInstance().getAdConfig() == null
                || AdSdkManager.getInstance().getAdConfig().getPlatform() == null
                || AdSdkManager.getInstance().getAdConfig().getPlatform().size() <= 0) {
            return null;
        }
        AdConfigBean.PlatformBean target = null;
        for (AdConfigBean.PlatformBean bean : AdSdkManager.getInstance().getAdConfig().getPlatform()) {
            if (bean.getChannel().equals(channel)) {
                target = bean;
                break;
            }
        }
        return target == null ? null : target.getId();
    }

    /** 类型-开关映射：true = 开关 >0，即该 AdType 的 SDK 可用。 */
    private static boolean isTypeEnabled(int adType, AdConfigBean.UnitedEnable unitedEnable) {
        // Types 0 to 7 each read one enable value and count as enabled only when it is above 0;
        // any other type is disabled.
        boolean enabled = false;
        switch (adType) {
            case 0: enabled = unitedEnable.getFeedEnable() > 0; break;
            case 1: enabled = unitedEnable.getSplashEnable() > 0; break;
            case 2: enabled = unitedEnable.getBannerEnable() > 0; break;
            case 3: enabled = unitedEnable.getInteractionEnable() > 0; break;
            case 4: enabled = unitedEnable.getRewardEnable() > 0; break;
            case 5: enabled = unitedEnable.getFullscreenEnable() > 0; break;
            case 6: enabled = unitedEnable.getDrawEnable() > 0; break;
            case 7: enabled = unitedEnable.getInteractionfullEnable() > 0; break;
            default: break;
        }
        return enabled;
    }

    private static AdConfigBean.PriorityBean findPriorityBean(List<AdConfigBean.PriorityBean> list, int adType) {
        // Returns the first entry whose type equals adType, so later entries with the same type
        // are never used; a null or empty list gives null.
        if (list == null || list.size() <= 0) {
            return null;
        }
        for (AdConfigBean.PriorityBean bean : list) {
            if (bean.getType() == adType) {
                return bean;
            }
        }
        return null;
    }

    /** 逗号分隔的多个 slotId 按轮播位次取一个，位次越界时取最后一个。 */
    private static String pickSlotId(String channel, String rawSlotStr, int adType) {
        // Empty input yields null, and a string without a comma is returned whole as the single
        // slot id.
        if (DeviceUtils.isEmpty(rawSlotStr)) {
            return null;
        }
        if (!rawSlotStr.contains(",")) {
            return rawSlotStr;
        }
        // String.split drops trailing empty parts, so a lone comma gives an empty array and null,
        // while "a,b," gives two ids.
        List<String> rawArray = Arrays.asList(rawSlotStr.split(","));
        if (rawArray.size() <= 0) {
            return null;
        }
        // The index comes from hashRenderIndex by channel and adType and is clamped: negative
        // becomes 0 and past the end selects the last id. Example: "a,b,c" with index 1 gives b,
        // with 5 gives c, with -2 gives a.
        int renderIdx = hashRenderIndex(channel, adType);
        if (renderIdx < 0) {
            renderIdx = 0;
        }
        if (renderIdx >= rawArray.size()) {
            return rawArray.get(rawArray.size() - 1);
        }
        return rawArray.get(renderIdx);
    }

    private static AdConfigBean.PositionBean findPositionBean(List<AdConfigBean.PositionBean> list, String key) {
        // Matches on the entry code and takes the first equal one; a null or empty list yields
        // null.
        if (list == null || list.size() <= 0) {
            return null;
        }
        for (AdConfigBean.PositionBean bean : list) {
            if (bean.getCode().equals(key)) {
                return bean;
            }
        }
        return null;
    }
}
