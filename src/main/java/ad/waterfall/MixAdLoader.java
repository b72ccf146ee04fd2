/*
 * Loads up to five ad slots (splash, reward video, fullscreen, interaction, interaction full) for
 * one show request, first from the slot cache and otherwise live, then shows the highest-ecpm one.
 * onItemChecked starts a 10-second global timer and fills the shared results list from the cache.
 * If no cached entry succeeded, it clears the list and starts five live loads whose callbacks each
 * append one result. selectBestAd waits until the list holds exactly five entries, sorts them by
 * ecpm, shows the winner through its type-specific loader (or a reward fallback if the winner
 * failed) and reports all results. Each show path's cancel event goes through notifyShown, which
 * records the slot that was shown and the runner-up slot.
 */
package ad.waterfall;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zalsaria.ad.AdInfo;
import com.zalsaria.adsdk.bean.AdResult;
import com.zalsaria.iduxisak.bean.AdCodes;
import com.app.ad.model.AdConfig;
import com.zalsaria.model3.AdShowInfo;
import com.welvanix.fuj.HalfSplashActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import adconfig.ConfigManager;

import ads.AdObject;

import app.info.DeviceInfo;

import ad.nativeads.AdDispatcher;

import ad.jsbridge.AdUtils;

import ads.feed.AdSdk;

import app.ui.dialog.ItemListener;

import ads.factory.BelraRex;

import app.device4.LoadCallback;

import app.ads11.AdSlotManager;

import app.base.SelectionListener;

import app.feed.FeedResult;

import interaction.AdInteraction;

import strings.StringDecoder;

/**
 * 互斥广告加载器：对开屏、激励视频、全屏、插屏、交互全屏 5 类广告位并行加载，
 * 按 ecpm 选出最优广告展示，最优结果未成功时展示保底广告，并上报加载结果。
 */
public class MixAdLoader implements ItemListener {

    // ═══════════════════════════════════════════════════
    // 核心方法
    // ═══════════════════════════════════════════════════

    @Override
    public void onItemSelected(LoadCallback adListener) {
        // Entry without touch loading: the flag stays false, so no background reload of failed
        // slots happens after selection, and the reward, fullscreen and interaction-full show
        // calls receive false.
        onItemChecked(adListener, false);
    }

    @Override
    public void onItemChecked(LoadCallback adListener,boolean touchLoaded) {
        // reportResults computes total duration from startTime, so it must be set before any
        // result can arrive, including on the synchronous cache path.
        startTime = System.currentTimeMillis();

        // 启动全局计时
        startTimeout();

        // results is shared by the cache path and every live callback; clearing here drops entries
        // from a previous request, so the size check in selectBestAd counts only this one.
        results.clear();
        // The cache path returns true only when at least one of the five cached entries succeeded,
        // and by then it has already run selection and started showing an ad.
        if (loadFromCache(adListener,touchLoaded)) {
            return;
        }
        // loadFromCache always leaves five entries, all failed if it returned false. Without this
        // second clear, the live callbacks would push the list past five and the exact-count check
        // in selectBestAd would never match.
        results.clear();
        // 缓存中没有，走实时加载流程
        loadAll(adListener,touchLoaded);
    }

    // ── 依赖 ───────────────────────────────────────────
    private final AdSlotManager adCache;
    /**
     * Tracker started by startTimeout and reset either by the 10-second delayed task or when
     * selectBestAd has all five results.
     */
    private final ConfigManager.Tracker adConfig;

    // ═══════════════════════════════════════════════════
    // 构造函数
    // ═══════════════════════════════════════════════════

    public MixAdLoader(Activity activity, AdCodes codeBean) {
        // Only this constructor reads showAdClose; the string constructors leave it at false. A
        // slot code may be empty here, and the loaders turn that into an immediate failed result
        // for that slot.
        this.activity = activity;
        this.splashCode = codeBean.getSplashCode();
        this.rewardVideoCode = codeBean.getRewardVideoCode();
        this.fullscreenCode = codeBean.getFullscreenCode();
        this.interactionCode = codeBean.getInteractionCode();
        this.interactionFullCode = codeBean.getInteractionFullCode();
        this.showType = codeBean.getShowType();
        this.showAdClose = codeBean.isShowAdClose();
        // adCache is created from the SDK config for this activity and serves both cached lookups
        // and live slot loads.
        adConfig = ConfigManager.getInstance().init(activity);
        adCache = AdSdk.getAdConfig().createBannerAd(activity);
    }

    /**
     * 互斥广告资源（不含开屏广告位）
     * @param activity context
     * @param rewardVideoCode 激励视频广告资源位
     * @param fullscreenCode 全屏广告资源位
     * @param interactionCode 插屏广告资源位
     * @param interactionFullCode 交互全屏广告资源位
     */
    public MixAdLoader(Activity activity, String rewardVideoCode, String fullscreenCode, String interactionCode,String interactionFullCode) {
        // Delegates with the splash code and show type set to null, so the splash slot always
        // yields a failed result and splash is never the slot that gets shown.
        this(activity,null,rewardVideoCode,fullscreenCode,interactionCode,interactionFullCode,null);
    }

    /**
     * 互斥广告资源
     * @param activity context
     * @param rewardVideoCode 激励视频广告资源位
     * @param fullscreenCode 全屏广告资源位
     * @param interactionCode 插屏广告资源位
     */
    public MixAdLoader(Activity activity, String rewardVideoCode, String fullscreenCode, String interactionCode) {
        // Chains to the five-code constructor with no interaction-full code.
        this(activity,rewardVideoCode,fullscreenCode,interactionCode,null);
    }

    /**
     * 互斥广告资源
     * @param activity context
     * @param rewardVideoCode 激励视频广告资源位
     * @param fullscreenCode 全屏广告资源位
     */
    public MixAdLoader(Activity activity, String rewardVideoCode, String fullscreenCode) {
        // Chains down with only reward video and fullscreen codes; the other three slots report
        // failure immediately, which still keeps the result count at five.
        this(activity,rewardVideoCode,fullscreenCode,null);
    }

    /**
     * 互斥广告资源
     * @param activity context
     * @param splashCode 开屏广告资源位
     * @param rewardVideoCode 激励视频广告资源位
     * @param fullscreenCode 全屏广告资源位
     * @param interactionCode 插屏广告资源位
     * @param interactionFullCode 交互全屏广告资源位
     * @param showType 展示类型
     */
    public MixAdLoader(Activity activity, String splashCode, String rewardVideoCode, String fullscreenCode, String interactionCode,String interactionFullCode,String showType) {
        // Fields are assigned directly here rather than through the AdCodes constructor, so
        // showAdClose keeps its default false.
        this.activity = activity;
        this.splashCode = splashCode;
        this.rewardVideoCode = rewardVideoCode;
        this.fullscreenCode = fullscreenCode;
        this.interactionCode = interactionCode;
        this.interactionFullCode = interactionFullCode;
        this.showType = showType;
        adConfig = ConfigManager.getInstance().init(activity);
        adCache = AdSdk.getAdConfig().createBannerAd(activity);
    }

    /**
     * Fills results in the fixed order splash, reward, fullscreen, interaction, interaction full,
     * one entry per slot, so the list holds exactly five entries when selectBestAd runs
     * synchronously below.
     */
    private boolean loadFromCache(LoadCallback adListener,boolean touchLoaded) {
        addCachedAd(1,splashCode);
        addCachedAd(4,rewardVideoCode);
        addCachedAd(5,fullscreenCode);
        addCachedAd(3,interactionCode);
        addCachedAd(7,interactionFullCode);

        // A single successful cached entry is enough to skip live loading. For example, if only
        // the fullscreen entry succeeds, selection runs on these five entries, and the four failed
        // slots are reloaded afterwards only when touchLoaded is true.
        boolean hasAny = false;
        for (AdResult r : results) {
            if (r.isSuccess()) {
                hasAny = true;
                break;
            }
        }

        if (hasAny) {
            selectBestAd(adListener,touchLoaded);
            return true;
        }
        return false;
    }
    /**
     * Adds one entry per slot even when the code is empty, using a failed placeholder, because
     * selection depends on an exact count of five.
     */
    private void addCachedAd(int adType,String codeId) {
        if (TextUtils.isEmpty(codeId)) {
            results.add(new AdResult(false, null, adType));
            return;
        }
        results.add(adCache.getEntry(adType,codeId));

    }
    /**
     * Main-looper handler used for both the 10-second global timer and the 4-second per-slot
     * timeouts, so every timeout callback runs on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Activity activity;
    // ── 广告资源位码值 ───────────────────────────────────
    private final String splashCode;
    private final String rewardVideoCode;
    private final String interactionCode;
    private final String fullscreenCode;
    private final String interactionFullCode;
    /**
     * Passed into every AdConfig built by the show methods; it is null when one of the shorter
     * constructors was used.
     */
    private final String showType;
    /**
     * 是否展示关闭按钮
     */
    private boolean showAdClose;


    // 总耗时统计
    private long startTime;


    /**
     * Starts the tracker and schedules its reset 10 seconds later. selectBestAd also resets it
     * once all five results are in, and does not remove this delayed task.
     */
    private void startTimeout() {
        adConfig.start();
        mainHandler.postDelayed(
                this::resetAdConfig,
                10000L);
    }

    /**
     * A named method so it can serve both as the delayed Runnable and as a direct call from
     * selectBestAd.
     */
    private void resetAdConfig(){
        adConfig.reset();
    }

    /**
     * 单个广告监听器，包装业务回调 + 超时管理
     */
    public class SingleLoadListener implements AdSlotManager.ActionListener{
        /**
         * type and code identify the slot, so a success can be read back from the cache and a
         * failure can carry the slot type.
         */
        private final int type;
        private final String code;
        private final ResultCallback callback;
        /**
         * Null when no timeout was requested. Otherwise it is a task that reports a failed result
         * and marks the listener finished; loadSingleAd posts it with a 4-second delay.
         */
        public Runnable timeoutTask;
        /**
         * Set only by the timeout task. Once true, later error or success events from the slot are
         * ignored, so the callback does not add a second result for the same slot.
         */
        private boolean finished;

        public SingleLoadListener(int type, String code, boolean needTimeout, ResultCallback callback) {
            this.type = type;
            this.code = code;
            this.callback = callback;
            if (needTimeout) {
                this.timeoutTask = () -> finish(callback, type);
            }
        }

        /**
         * Runs on the main thread when the slot has not answered within 4 seconds; the failed
         * result it sends counts toward the five results like any other.
         */
        private void finish(ResultCallback callback, int type) {
            finished = true;
            if (callback != null) {
                callback.onResult(new AdResult(false, null, type));
            }
        }

        @Override
        public void onError(int codeValue, String msg) {
            // A late error after the timeout is dropped, since a failed result for this slot was
            // already sent.
            if (finished) return;
            // 取消超时
            if (timeoutTask != null) {
                // Cancels the pending timeout so it cannot later deliver a second failed result
                // for this slot.
                mainHandler.removeCallbacks(timeoutTask);
            }
            // 失败信息记录到总日志
            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(code)
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(codeValue).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(msg).append("\n");
            // The text appended above stays in the shared log and becomes part of the error
            // message if the fallback ad later fails.
            if (callback != null) {
                callback.onResult(new AdResult(false, null, type));
            }
        }

        @Override
        public void onSuccess() {
            if (finished) return;
            // 取消超时
            if (timeoutTask != null) {
                mainHandler.removeCallbacks(timeoutTask);
            }
            if (callback != null) {
                // The listener does not receive the ad itself. A success is turned into a result
                // by reading the cache entry for the same type and code, so the ecpm comes from
                // the cache.
                callback.onResult(adCache.getEntry(type, code));
            }
        }
        public Runnable getTimeoutTask() {
            return timeoutTask;
        }
    }

    /**
     * 统一单次广告加载方法
     * @param adType   广告类型
     * @param codeId   广告位ID，为 null 或空字符串时直接返回失败结果
     * @param needTimeout  是否附加超时保护
     * @param callback 加载结果回调
     */
    private void loadSingleAd(int adType, String codeId, boolean needTimeout, ResultCallback callback) {
        // An empty or null code short-circuits with a failed result and no timeout, which keeps
        // the slot counted among the five.
        if (TextUtils.isEmpty(codeId)) {
            if (callback != null) {
                callback.onResult(new AdResult(false, null, adType));
            }
            return;
        }

        // 先从缓存中取
        AdResult cached = adCache.getEntry(adType, codeId);
        // A cached success is reported at once without a live load; a failed cache entry falls
        // through to a live request.
        if (cached.isSuccess()) {
            if (callback != null) {
                callback.onResult(cached);
            }
            return;
        }

        // 缓存缺失，实时拉取并包装为带超时的监听器
        SingleLoadListener wrapped = new SingleLoadListener(adType, codeId, needTimeout, callback);
        // Each slot type starts its live load through a different AdSlotManager method; types
        // other than 1, 3, 4, 5 and 7 get an immediate failed result.
        switch (adType) {
            case 1:
                adCache.loadSlot(codeId, wrapped);
                break;
            case 3:
                adCache.showAd(codeId, wrapped);
                break;
            case 4:
                adCache.register(codeId, wrapped);
                break;
            case 5:
                adCache.preload(codeId, wrapped);
                break;
            case 7:
                adCache.unregister(codeId, wrapped);
                break;
            default:
                if (callback != null) {
                    callback.onResult(new AdResult(false, null, adType));
                }
                break;
        }

        // 安排超时任务
        Runnable timeoutTask = wrapped.getTimeoutTask();
        // Only listeners built with needTimeout carry a task. The touch-loaded background reloads
        // pass false, so they have neither a timeout nor a callback.
        if (timeoutTask != null) {
            mainHandler.postDelayed(timeoutTask, 4000L);
        }
    }


    /**
     * Shared between the cache path and the five live callbacks. selectBestAd sorts it in place,
     * so after selection it is ordered by ecpm, not by slot.
     */
    private final List<AdResult> results = new ArrayList<>();
    /**
     * 上报广告加载结果（通过 DeviceInfo 发送日志）
     */
    private void reportResults() {
        // Keys get a 1-based suffix taken from the position in the sorted list, so suffix 1 always
        // describes the winner; four values are written per entry.
        JSONObject reportLog = new JSONObject();
        for (int i = 0; i < results.size(); i++) {
            AdResult adResult = results.get(i);
            // Each entry is wrapped in its own try, so a failing put skips only that entry's
            // remaining fields and the loop continues.
            try {
                reportLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}) + (i + 1), adResult.isSuccess());
                reportLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}) + (i + 1), adResult.getEcpm());
                reportLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}) + (i + 1),adResult.getAdType());
                reportLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}) + (i + 1),codeForResult(adResult));
            } catch (Throwable ignore) {

            }
        }

        // 总耗时
        long totalDuration = System.currentTimeMillis() - startTime;
        // The duration runs from startTime in onItemChecked to the moment of reporting, which
        // comes after the show or fallback call has been issued, not after the ad closes.
        try {
            reportLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), totalDuration);
        } catch (Throwable ignore) {
        }
        // One event is sent per completed selection, on both the normal path and the fallback
        // path.
        DeviceInfo.sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), reportLog);
    }

    /**
     * All five loads start at once, each with a 4-second timeout. Results arrive in any order and
     * each callback appends one entry, so selection runs on whichever callback adds the fifth.
     */
    private void loadAll(LoadCallback adListener,boolean touchLoaded) {
        // 开屏
        loadSingleAd(1, splashCode, true, result -> onSplashResult(adListener,touchLoaded,result));
        // 视频激励
        loadSingleAd(4, rewardVideoCode, true, result -> onRewardResult(adListener,touchLoaded, result));
        // 全屏
        loadSingleAd(5, fullscreenCode, true, result -> onFullscreenResult(adListener,touchLoaded, result));
        // 插屏
        loadSingleAd(3, interactionCode, true, result -> onInteractionResult(adListener,touchLoaded, result));
        // 交互全屏
        loadSingleAd(7, interactionFullCode, true, result -> onInteractionFullResult(adListener,touchLoaded, result));
    }

    /**
     * The five result handlers behave identically: each appends its result, then tries selection.
     * Only the call that brings the count to five gets past the check.
     */
    private void onInteractionFullResult(LoadCallback adListener,boolean touchLoaded, AdResult res) {
        results.add(res);
        selectBestAd(adListener,touchLoaded);
    }

    private void onFullscreenResult(LoadCallback adListener,boolean touchLoaded, AdResult res) {
        results.add(res);
        selectBestAd(adListener,touchLoaded);
    }

    private void onSplashResult(LoadCallback adListener,boolean touchLoaded, AdResult res) {
        results.add(res);
        selectBestAd(adListener,touchLoaded);
    }

    private void onInteractionResult(LoadCallback adListener,boolean touchLoaded, AdResult res) {
        results.add(res);
        selectBestAd(adListener,touchLoaded);
    }

    private void onRewardResult(LoadCallback adListener,boolean touchLoaded, AdResult res) {
        results.add(res);
        selectBestAd(adListener,touchLoaded);
    }


    // ═══════════════════════════════════════════════════
    // 选择逻辑 + 展示广告
    // ═══════════════════════════════════════════════════

    /**
     * 当所有广告拉取结果收齐后，按 ecpm 降序排列，
     * 选出最优广告展示，若最优结果未成功则展示保底广告
     */
    private void selectBestAd(LoadCallback adListener,boolean touchLoaded) {
        //必须所有广告返回结果才能继续
        if (results.size() != 5) {
            // Fewer than five entries means some slots are still loading; each later callback
            // comes back here and retries.
            return;
        }

        // All results are in, so the global tracker is reset now instead of waiting for the
        // 10-second task.
        resetAdConfig();
        // 按 ecpm 降序，同 ecpm 时成功优先
        Collections.sort(results, (a, b) -> {
            // Example: ecpm values 30, 50 succeeded and 50 failed sort as 50 succeeded, 50 failed,
            // then 30. Two failed entries with equal ecpm compare as 0.
            if (a.getEcpm() > b.getEcpm()) return -1;
            if (a.getEcpm() < b.getEcpm()) return 1;
            if (a.isSuccess()) return -1;
            if (b.isSuccess()) return 1;
            return 0;
        });

        // The list holds exactly five entries here, so index 1 exists. It is the runner-up, passed
        // to the show call and reported through notifyShown when it succeeded.
        AdResult best = results.get(0);
        AdResult showAd = results.get(1);
        int type = best.getAdType();

        // 最优结果未成功 → 展示保底广告,并上报总结
        if (!best.isSuccess()) {
            // Only the top entry decides. For example, a failed 50 ranked above a successful 30
            // leads to the fallback reward ad even though another slot succeeded.
            reportResults();
            loadRewardFallback(adListener);
            return;
        }
        //按最优广告的类型展示，第二优的结果作为缓存信息传入
        switch (type) {
            // Dispatches on the winner's slot type. Each branch builds its own ad object for that
            // slot's code, and the runner-up result goes along only as information.
            case 1:
                loadSplashAd(showAd,adListener,touchLoaded);
                break;
            case 5:
                loadFullscreenAd(showAd,adListener,touchLoaded);
                break;
            case 3:
                loadInteractionAd(showAd,adListener);
                break;
            case 7:
                loadInteractionFullAd(showAd,adListener,touchLoaded);
                break;
            case 4:
                loadRewardAd(showAd,adListener,touchLoaded);
                break;
            default:
                break;
        }
        //总结上报
        reportResults();
        // With touchLoaded, every slot that failed in this round is requested again without a
        // timeout or callback, so those loads only refill the cache for a later request.
        if(touchLoaded) {
            // 为未成功的广告位重新发起加载（不附加超时）
            for (AdResult res : results) {
                if (!res.isSuccess()) {
                    loadSingleAd(res.getAdType(), codeForResult(res), false, null);
                }
            }
        }
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd(AdResult cachedAd, LoadCallback adListener,boolean touchLoaded) {
        // Splash is shown through HalfSplashActivity with the splash code. Start, error and
        // complete are forwarded; show and done are not; cancel goes through notifyShown with type
        // 1.
        HalfSplashActivity.showWithCid(activity, splashCode, new LoadCallback() {
            @Override
            public void onStart(@NonNull com.zalsaria.model.AdInfo adObject) {
                if(adListener != null)
                    adListener.onStart(adObject);
            }

            @Override
            public void onShow(@NonNull com.zalsaria.model.AdInfo adObject) {

            }

            @Override
            public void onError(int code, String message) {
                if(adListener != null)
                    adListener.onError(code,message);
            }

            @Override
            public void onCancel(@NonNull com.zalsaria.model.AdInfo adObject) {
                notifyShown(1,cachedAd,adObject,adListener);
            }

            @Override
            public void onComplete(boolean retainResources,@NonNull com.zalsaria.model.AdInfo adObject) {
                if(adListener != null)
                    adListener.onComplete(retainResources,adObject);
            }

            @Override
            public void onDone(boolean retainResources,@NonNull com.zalsaria.model.AdInfo adObject) {

            }
        });

    }

    /**
     * 根据当前结果对应广告位
     */
    private String codeForResult(AdResult result) {
        // Maps a slot type back to the code given at construction: 1 splash, 3 interaction, 4
        // reward video, 5 fullscreen, 7 interaction full. Other types and a null result give null.
        if (result == null) return null;
        int type = result.getAdType();
        if (type == 1) {
            return splashCode;
        } else if (type == 7) {
            return interactionFullCode;
        }  else if (type == 3) {
            return interactionCode;
        } else if (type == 4) {
            return rewardVideoCode;
        } else if (type == 5) {
            return fullscreenCode;
        }
        return null;
    }

    /**
     * 加载激励广告
     */
    private void loadRewardAd(AdResult cachedAd, LoadCallback adListener,boolean touchLoaded) {
        // Every show path builds its config the same way: the slot code, a 1080 by 1920 accepted
        // size, the session id as user id, and the constructor's showType and showAdClose.
        AdConfig adConfig = new AdConfig.Builder().adCode(rewardVideoCode)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdUtils.getSessionId())
                .showType(showType)
                .showAdClose(showAdClose)
                .build();
        AdObject adObject = AdSdk.getAdConfig().createBidAd(adConfig, activity);
        // When the SDK returns no ad object, the caller gets error code -1 and nothing is shown.
        if (adObject == null) {
            adListener.onError(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // touchLoaded is passed on to the show call. All callbacks except done are forwarded, and
        // cancel is rewritten by notifyShown as type 4.
        adObject.showAd(new LoadCallback() {
            @Override
            public void onStart(@NonNull com.zalsaria.model.AdInfo adObject) {
                if(adListener != null)
                    adListener.onStart(adObject);
            }

            @Override
            public void onShow(@NonNull com.zalsaria.model.AdInfo adObject) {
                if(adListener != null)
                    adListener.onShow(adObject);
            }

            @Override
            public void onError(int code, String message) {
                if(adListener != null)
                    adListener.onError(code,message);
            }

            @Override
            public void onCancel(@NonNull com.zalsaria.model.AdInfo adObject) {
                notifyShown(4,cachedAd,adObject,adListener);
            }

            @Override
            public void onComplete(boolean retainResources, @NonNull com.zalsaria.model.AdInfo adObject) {
                if(adListener != null)
                    adListener.onComplete(retainResources,adObject);
            }

            @Override
            public void onDone(boolean retainResources, @NonNull com.zalsaria.model.AdInfo adObject) {

            }
        },touchLoaded);
    }

    /**
     * 加载插屏广告
     */
    private void loadInteractionAd(AdResult cachedAd, LoadCallback adListener) {
        AdConfig adConfig = new AdConfig.Builder().adCode(interactionCode)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdUtils.getSessionId())
                .showType(showType)
                .showAdClose(showAdClose)
                .build();
        FeedResult feedResult = AdSdk.getAdConfig().createCoverAd(adConfig,activity);
        if(feedResult == null){
            adListener.onError(-1,StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // The interaction show call takes no touch flag, and its show event is not forwarded to
        // the caller.
        feedResult.showAd(new LoadCallback() {
            @Override
            public void onStart(@NonNull com.zalsaria.model.AdInfo adObject) {
                if(adListener != null)
                    adListener.onStart(adObject);
            }

            @Override
            public void onShow(@NonNull com.zalsaria.model.AdInfo adObject) {

            }

            @Override
            public void onError(int code, String message) {
                if(adListener != null)
                    adListener.onError(code,message);
            }

            @Override
            public void onCancel(@NonNull com.zalsaria.model.AdInfo adObject) {
                notifyShown(3,cachedAd,adObject,adListener);
            }

            @Override
            public void onComplete(boolean retainResources, @NonNull com.zalsaria.model.AdInfo adObject) {
                if(adListener != null)
                    adListener.onComplete(retainResources,adObject);
            }

            @Override
            public void onDone(boolean retainResources, @NonNull com.zalsaria.model.AdInfo adObject) {

            }
        });
    }



    /**
     * 加载保底广告
     */
    private void loadRewardFallback(LoadCallback adListener) {
        // Used when the best result failed. It reuses the reward video config but gets its ad info
        // from AdDispatcher for type 4 instead of from the loaded slots.
        AdConfig adConfig = new AdConfig.Builder().adCode(rewardVideoCode)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdUtils.getSessionId())
                .showType(showType)
                .showAdClose(showAdClose)
                .build();
        AdInfo adInfo = AdDispatcher.loadSwitchAd(4);
        // Both failure checks append to log and return the whole accumulated log text as the error
        // message with code -1.
        if (adInfo == null) {
            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            adListener.onError(-1, log.toString());
            return;
        }
        adInfo.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdObject interstitialAd = BelraRex.createInterstitialAd(adInfo, adConfig, null, activity);
        if (interstitialAd == null) {
            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            adListener.onError(-1, log.toString());
            return;
        }
        // Only a listener is attached here. Errors append the code and message to log and are
        // reported with -1 and the log text, not with the original code.
        interstitialAd.setAdListener(new LoadCallback() {
            @Override
            public void onStart(@NonNull com.zalsaria.model.AdInfo adObject) {
                if(adListener != null)
                    adListener.onStart(adObject);
            }

            @Override
            public void onShow(@NonNull com.zalsaria.model.AdInfo adObject) {
                if(adListener != null)
                    adListener.onShow(adObject);
            }

            @Override
            public void onError(int code, String message) {
                log.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(code)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(message);
                if(adListener != null)
                    adListener.onError(-1,log.toString());
            }

            // No runner-up is passed, so the show info from the fallback carries only the shown
            // code and type 4.
            @Override
            public void onCancel(@NonNull com.zalsaria.model.AdInfo adObject) {
                // 通知调用侧展示的广告信息
                notifyShown(4,null,adObject,adListener);
            }

            @Override
            public void onComplete(boolean retainResources, @NonNull com.zalsaria.model.AdInfo adObject) {
                if(adListener != null)
                    adListener.onComplete(retainResources,adObject);
            }

            @Override
            public void onDone(boolean retainResources, @NonNull com.zalsaria.model.AdInfo adObject) {

            }
        });
    }

    /**
     * 告知调用侧真正展示的广告信息
     * @param adType              实际展示的广告类型
     * @param realAd              缓存广告结果，可为 null
     * @param realAdObject        实际展示的广告对象
     * @param adListener          调用侧回调
     */
    private void notifyShown(int adType,AdResult realAd,com.zalsaria.model.AdInfo realAdObject, LoadCallback adListener) {
        // The shown code comes from the ad object rather than from this loader's fields, so it
        // names the ad that actually played.
        AdShowInfo mixAdResult = new AdShowInfo();
        mixAdResult.setRealShowAdCodeId(realAdObject.getCodeId());
        mixAdResult.setShowAdType(adType);

        // Cache fields are filled only when the runner-up loaded successfully; a failed or null
        // runner-up leaves them unset.
        if(realAd != null && realAd.isSuccess()) {
            String adCodeId = codeForResult(realAd);
            mixAdResult.setCacheAdCode(adCodeId);
            mixAdResult.setCacheAdType(realAd.getAdType());
        }
        // The info rides on the ad object itself and reaches the caller through onCancel, which is
        // how the fallback and each of the five show paths report a close.
        realAdObject.setMixAdResult(mixAdResult);
        if(adListener != null)
            adListener.onCancel(realAdObject);
    }

    /**
     * 加载全屏广告
     */
    private void loadFullscreenAd(AdResult cachedAd, LoadCallback adListener,boolean touchLoaded) {
        AdConfig adConfig = new AdConfig.Builder().adCode(fullscreenCode)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdUtils.getSessionId())
                .showType(showType)
                .showAdClose(showAdClose)
                .build();
        AdInteraction interaction = AdSdk.getAdConfig().createFullScreenAd(adConfig,activity);
        if(interaction == null){
            adListener.onError(-1,StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Fullscreen forwards start, show, error and complete, and reports cancel as type 5;
        // touchLoaded goes to the show call.
        interaction.show(new LoadCallback() {
            @Override
            public void onStart(@NonNull com.zalsaria.model.AdInfo adObject) {
                if(adListener != null)
                    adListener.onStart(adObject);
            }

            @Override
            public void onShow(@NonNull com.zalsaria.model.AdInfo adObject) {
                if(adListener != null)
                    adListener.onShow(adObject);
            }

            @Override
            public void onError(int code, String message) {
                if(adListener != null)
                    adListener.onError(code,message);
            }

            @Override
            public void onCancel(@NonNull com.zalsaria.model.AdInfo adObject) {
                notifyShown(5,cachedAd,adObject,adListener);
            }

            @Override
            public void onComplete(boolean retainResources, @NonNull com.zalsaria.model.AdInfo adObject) {
                if(adListener != null)
                    adListener.onComplete(retainResources,adObject);
            }

            @Override
            public void onDone(boolean retainResources, @NonNull com.zalsaria.model.AdInfo adObject) {

            }
        },touchLoaded);
    }


    /**
     * Shared across requests on this instance. Slot errors and fallback failures append to it, and
     * nothing in this class clears it.
     */
    private final StringBuilder log = new StringBuilder();
    /**
     * 加载交互全屏广告
     */
    private void loadInteractionFullAd(AdResult cachedAd, LoadCallback adListener,boolean touchLoaded) {
        AdConfig adConfig = new AdConfig.Builder().adCode(interactionFullCode)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdUtils.getSessionId())
                .showType(showType)
                .showAdClose(showAdClose)
                .build();
        SelectionListener selection = AdSdk.getAdConfig().createFeedAd(adConfig,activity);
        if(selection == null){
            adListener.onError(-1,StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // Interaction full is shown through the selection listener's onSelectedChanged with
        // touchLoaded, and cancel is reported as type 7.
        selection.onSelectedChanged(new LoadCallback() {
            @Override
            public void onStart(@NonNull com.zalsaria.model.AdInfo adObject) {
                if(adListener != null)
                    adListener.onStart(adObject);
            }

            @Override
            public void onShow(@NonNull com.zalsaria.model.AdInfo adObject) {
                if(adListener != null)
                    adListener.onShow(adObject);
            }

            @Override
            public void onError(int code, String message) {
                if(adListener != null)
                adListener.onError(code,message);
            }

            @Override
            public void onCancel(@NonNull com.zalsaria.model.AdInfo adObject) {
                notifyShown(7,cachedAd,adObject,adListener);
            }

            @Override
            public void onComplete(boolean retainResources, @NonNull com.zalsaria.model.AdInfo adObject) {
                if(adListener != null)
                adListener.onComplete(retainResources,adObject);
            }

            @Override
            public void onDone(boolean retainResources, @NonNull com.zalsaria.model.AdInfo adObject) {

            }
        },touchLoaded);
    }

    /**
     * 统一的单个广告加载结果回调
     */
    public interface ResultCallback {
        /**
         * Receives either a success from the cache or a live load, or a failed result that carries
         * only the slot type.
         */
        void onResult(AdResult result);
    }



}
