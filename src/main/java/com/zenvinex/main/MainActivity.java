/*
 * Home screen that, once the base class reports a state change, runs a server-configured chain of
 * ads and then sets up launcher shortcuts. onStateChanged fetches the provider config into
 * handleServerData; showNextAd walks a JSON array of ad types one by one, and after the last entry
 * (or when there is no array) loadConfig fetches again and handleConfig picks a video or splash ad
 * after 200 ms. The shared adContainer is created lazily over contentView by getAdContainer and
 * dropped by removeAdContainer. contentView is assigned in initViews and must be set before
 * onStateChanged adds the floating view to it. A true KvStore flag stops both loadConfig and
 * tabCallback early.
 */
package com.zenvinex.main;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.zalsaria.keqived.himir.PermissionItem;
import com.host.ui.home.BaseHomeActivity;
import com.app.tools.activity.PermissionActivity;
import com.torterel.ui.widget.FloatWindowView;
import com.app.main.WebFragment;
import com.app.ads.AdHelper;
import com.alvania.core.AppModule;

import java.util.ArrayList;
import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import org.json.JSONArray;
import org.json.JSONObject;

import app.web.WebLauncher;

import ad.feed.AdSdkStatus;

import app.core.KvStore;

import app.ads7.CallbackHolder;
import app.ads7.AdManager;

import app.ui9.AdCallbacks;
import app.ui9.ProviderConfig;

import app.ads2.AdSdkManager;

import app.ads3.AdRequestHelper;

import app.navigation.ShortcutHelper;

import app.task.TaskRunner;

import crypto.StringDecoder;


import ad.report.JsonUtils;

public class MainActivity extends BaseHomeActivity implements ShortcutHelper.Callback2 {
    /**
     * Floating view created only when AdSdkStatus allows ads; a click on it opens the privacy
     * page.
     */
    private FloatWindowView bannerView;
    /**
     * The window's android.R.id.content root, assigned in initViews. Both the floating view and
     * the ad container are attached to it.
     */
    private ViewGroup contentView;
    /**
     * Full-size FrameLayout built lazily by getAdContainer and detached and nulled by
     * removeAdContainer, so these methods keep at most one attached at a time.
     */
    private FrameLayout adContainer;

    /**
     * Main-looper handler for the delayed ad steps; onDestroy clears everything pending on it.
     */
    private final Handler handler3 = new Handler(Looper.getMainLooper());

    /**
     * Cursor into the server's ad array. It starts at -1 so the first pre-increment reads index 0,
     * and it is never reset, so a second array would be read from where the first stopped.
     */
    private int pageIndex = -1;


    /**
     * Reached from tabCallback's config fetch. A null config does nothing, and optBoolean yields
     * false for a missing key, so the banner is requested only when that flag is present and true.
     */
    private void handleFlag(JSONObject object) {
        if (object != null) {
            if (object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                AdRequestHelper.requestBannerById(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * The callback ignores success and message. The splash ad follows only when the config flag is
     * true.
     */
    private void showAdIfFlagged(JSONObject config) {
        AdHelper.showAdWithConfig(this, 0, StringDecoder.decode(new byte[]{}, new byte[]{}), false, new AdCallbacks.AdListener() {
            @Override
            public void onAdLoaded(boolean success, String message) {
                if (config.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    showAd();
                }
            }
        });
    }


    /**
     * Callback registered with CallbackHolder. It navigates only when the message's string form is
     * non-empty, and it needs a non-null message.
     */
    private void showMessage(Object message) {
        if (!TextUtils.isEmpty(message.toString())) {
            navigateTo(message.toString());
        }
    }


    private void onBannerClick(View view) {
        WebLauncher.openPrivacyPage(this);
    }


    /**
     * Reached from loadConfig. A null config does nothing; otherwise the flag picks showSplashAd
     * or showAdIfFlagged. Both are posted 200 ms later on handler3, so onDestroy cancels any that
     * have not yet run.
     */
    private void handleConfig(JSONObject object) {
        if (object != null) {
            if (object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                handler3.postDelayed(() -> showSplashAd(object), 200);
            } else {
                handler3.postDelayed(() -> showAdIfFlagged(object), 200);
            }
        }
    }


    /**
     * 构建权限列表
     */
    private List<PermissionItem> buildItems() {
        // A fresh one-item list is built on each onStateChanged call and handed to
        // PermissionActivity.
        List<PermissionItem> list = new ArrayList<>();
        PermissionItem item = new PermissionItem();
        item.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        item.setDesc(StringDecoder.decode(new byte[]{}, new byte[]{}));
        list.add(item);
        return list;
    }


    /**
     * When the config holds an array under the decoded key, the array is walked by showNextAd. A
     * null config, a missing key or a non-array value goes straight to loadConfig. The array path
     * also ends in loadConfig once its last entry finishes.
     */
    private void handleServerData(JSONObject object) {
        if (object != null) {
            if (object.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})) != null) {
                showNextAd(object.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
            } else {
                loadConfig();
            }
        } else {
            loadConfig();
        }
    }


    /**
     * The video ad is played with the arguments 3, 6, 2 and true. onStatus ignores the reported
     * timings and shows the splash ad only when the config flag is true; onStart does nothing.
     */
    private void showSplashAd(JSONObject config) {
        AdHelper.playVideoAd(this, StringDecoder.decode(new byte[]{}, new byte[]{}), 3, 6, 2, true, new AdCallbacks.LoadListener() {
            @Override
            public void onStart(String adPlatform, String adUnitId) {
            }

            @Override
            public void onStatus(String adPlatform, int loadTime1, int loadTime2) {
                if (config.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    showAd();
                }
            }
        });
    }


    /**
     * Runs 3 s after onStateChanged. If the channel code matches any of the five decoded values,
     * the shortcuts are removed. Otherwise they are created, and an intent already registered by
     * initViews or onNewIntent is handled only now.
     */
    private void updateShortcuts(){
        String channel = AdSdkManager.getInstance().getChannelCode();
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                ||channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                ||channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                ||channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                ||channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            ShortcutHelper.getInstance().removeShortcuts(this);
        }else {
            createShortcuts();
            if (ShortcutHelper.getInstance().hasPendingIntent()){
                ShortcutHelper.getInstance().handleIntent();
            }
        }
    }


    /**
     * Publishes one dynamic shortcut whose intent comes from ShortcutHelper.
     */
    private void createShortcuts(){
        List<ShortcutInfo> shortcutInfoList = new ArrayList<>();
        ShortcutInfo shortcutAd = new ShortcutInfo.Builder(this, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setShortLabel(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setIcon(Icon.createWithResource(this, R.mipmap.iliillliii1))
                .setIntent(ShortcutHelper.getInstance().createShortcutIntent(this, StringDecoder.decode(new byte[]{}, new byte[]{})))
                .build();
        shortcutInfoList.add(shortcutAd);
        ShortcutHelper.getInstance().addShortcuts(this, shortcutInfoList);
    }

    /**
     * Reached from handleServerData and from the end of the showNextAd chain. A true KvStore flag
     * skips the fetch entirely.
     */
    private void loadConfig() {
        if (KvStore.getInstance().getFlag()) {
            return;
        }
        ProviderConfig.getInstance().fetch(object -> handleConfig(object));
    }

    private void scheduleCheck() {
        // Gives the home screen 3000 ms before the channel check and shortcut work run.
        TaskRunner.runDelayed(3000L, () -> updateShortcuts());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every callback and message, including pending handleConfig posts.
        handler3.removeCallbacksAndMessages(null);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike initViews, which only registers the launch intent, a new intent is registered and
        // handled at once.
        ShortcutHelper.getInstance().register(intent, this);
        ShortcutHelper.getInstance().handleIntent();
    }


    @Override
    public void onStateChanged(int state) {
        super.onStateChanged(state);
        // Sets up the permission list and the message callback, starts the ad chain, optionally
        // adds the floating view, and finally schedules the shortcut check.
        PermissionActivity.setPermissionList(buildItems());
        CallbackHolder.getInstance().register(obj -> showMessage(obj));
        ProviderConfig.getInstance().fetch(object -> handleServerData(object));
        if (AdSdkStatus.isAdAllowed()) {
            bannerView = new FloatWindowView(this);
            bannerView.setClickListener(view -> onBannerClick(view));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Only the top margin is set, 500 px, which places the floating view below the top of
            // the content root.
            params.setMargins(0, 500, 0, 0);
            contentView.addView(bannerView, params);
        }
        scheduleCheck();
    }


    @Override
    public void tabCallback(String channel, String packageName, String time) {
        super.tabCallback(channel, packageName, time);
        // The same KvStore flag as loadConfig. When it is true, neither banner request below is
        // made.
        if (KvStore.getInstance().getFlag()) {
            return;
        }
        // One banner is requested at once, and handleFlag may request another after the config
        // fetch when its flag is true.
        AdRequestHelper.requestBannerById(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
        ProviderConfig.getInstance().fetch(object -> handleFlag(object));
    }


    /**
     * Every tab whose fragment is a WebFragment loads a URL built from a decoded template and key.
     * It returns early before pagerView is set, and any exception is only printed.
     */
    public void updateFragments(String key) {
        try {
            if (pagerView == null) {
                return;
            }
            for (int i = 0; i < pagerView.getPageSize(); i++) {
                AppModule tabView = pagerView.getTabAt(i);

                if (tabView.getFragment() instanceof WebFragment) {
                    ((WebFragment) tabView.getFragment()).loadAdUrl(JsonUtils.formatText(StringDecoder.decode(new byte[]{}, new byte[]{}), key));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Acts only when both views exist. Nulling the field lets the next getAdContainer call build a
     * new container.
     */
    public void removeAdContainer() {
        if (adContainer != null && contentView != null) {
            contentView.removeView(adContainer);
            adContainer = null;
        }
    }

    /** Same as removeAdContainer (the map pages' name for it). */
    public void onAdDismissed() {
        removeAdContainer();
    }

    public ViewGroup getAdContainer() {
        // Repeated calls return the same container. The result is null while contentView is unset.
        if (adContainer == null && contentView != null) {
            adContainer = new FrameLayout(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            adContainer.setLayoutParams(params);
            contentView.addView(adContainer);
        }
        return adContainer;
    }


    /**
     * Closing or an error detaches the container. Clicks and shows are ignored.
     */
    public void showAd() {
        AdHelper.showSplashAdView(this, getAdContainer(), StringDecoder.decode(new byte[]{}, new byte[]{}), new AdManager.AdInteractionListener() {
            @Override
            public void onClose() {
                removeAdContainer();
            }

            @Override
            public void onError() {
                removeAdContainer();
            }

            @Override
            public void onClick() {

            }

            @Override
            public void onShow(String adUnitId, String adType) {

            }
        });
    }


    /**
     * Shows the ad at the next array index and moves on when it ends. For [1, 2]: pageIndex goes
     * -1→0, reads 1 with isLast false, and shows a splash. On close or error it recurses:
     * pageIndex becomes 1, reads 2 with isLast true, shows a video, and its onStatus calls
     * loadConfig. Any value other than 1 is treated as a video. Reading past the end throws a
     * JSONException, which is caught and printed, ending the chain.
     */
    public void showNextAd(JSONArray array) {
        try {
            // The pre-increment moves the cursor before reading, so the callbacks below always
            // continue with the following index.
            int type = array.getInt(++pageIndex);
            boolean isLast;
            // isLast is captured per step so the callbacks use this step's value even after
            // pageIndex has moved on.
            if (pageIndex == array.length() - 1) {
                isLast = true;
            } else {
                isLast = false;
            }
            if (type == 1) {
                AdHelper.showSplashAdView(this, getAdContainer(), StringDecoder.decode(new byte[]{}, new byte[]{}), new AdManager.AdInteractionListener() {
                    @Override
                    public void onClose() {
                        removeAdContainer();
                        if (isLast) {
                            loadConfig();
                        } else {
                            showNextAd(array);
                        }
                    }

                    @Override
                    public void onError() {
                        removeAdContainer();
                        if (isLast) {
                            loadConfig();
                        } else {
                            showNextAd(array);
                        }
                    }

                    @Override
                    public void onClick() {

                    }

                    @Override
                    public void onShow(String adUnitId, String adType) {

                    }
                });
            } else {
                // The video is shown with retry arguments 3, 6 and 1. onStatus advances the chain
                // whatever status it reports.
                AdHelper.showVideoAdWithRetry(this, StringDecoder.decode(new byte[]{}, new byte[]{}), 3, 6, 1, new AdCallbacks.LoadListener() {
                    @Override
                    public void onStart(String adPlatform, String adUnitId) {
                    }

                    @Override
                    public void onStatus(String adPlatform, int loadTime1, int loadTime2) {
                        if (isLast) {
                            loadConfig();
                        } else {
                            showNextAd(array);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void initViews(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTimerEnabled(false);
        // The content root must be captured here, before onStateChanged adds views to it.
        contentView = findViewById(android.R.id.content);
        // Only registers the launch intent. Handling waits for updateShortcuts or onNewIntent.
        ShortcutHelper.getInstance().register(getIntent(), this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.liilllii;
    }


    @Override
    public void onValue(String key) {
        byte clause = -1;
        // The hash switch is only a prefilter; equals confirms the key, so a different key with
        // the same hash does nothing. Only the matching key opens the privacy page; all others are
        // ignored.
        switch (key.hashCode()) {
            case -191501435:
                if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    clause = 0;
                }
                break;
            default:
                break;
        }
        switch (clause) {
            case 0:
                WebLauncher.openPrivacyPage(this);
                break;
        }
    }
}
