/*
 * Decides whether to show an ad before continuing, then runs the continuation. showAdThen checks
 * the ad switch and fetches provider config asynchronously. Only when KvStore reports a version
 * change does it show either a splash view in MainActivity's container or a configured ad. The
 * stored version is saved once the ad shows or loads, so the ad appears once per change. The two
 * click helpers send a view's clicks into showAdThen.
 */
package app.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.zenvinex.main.MainActivity;
import com.app.ads.AdHelper;

import ad.feed.AdSdkStatus;

import app.ads7.AdManager;

import app.ui9.AdCallbacks.AdListener;
import app.ui9.ProviderConfig;

import app.core.KvStore;

import app.strings.StringDecoder;

import app.ads9.Throttle;

public class InterstitialGate {

    /**
     * 广告开关开启、配置有效且版本变更时展示广告
     * @param activity 非 AdHostActivity 实例时直接返回
     * @param onDone 广告结束或不展示广告时执行
     */
    public static void showAdThen(final Activity activity, final Runnable onDone) {
        // 非 AdHostActivity 实例时直接返回
        if (activity != null && !(activity instanceof MainActivity)) {
            // For any other activity type onDone is not run, so the caller's continuation does not
            // happen.
            return;
        }
        
        final MainActivity adActivity = (MainActivity) activity;
        
        // With ads switched off, onDone runs at once, before any config request.
        if (!AdSdkStatus.isAdAllowed()) {
            onDone.run();
            return;
        }
        
        ProviderConfig.getInstance().requestConfig(object -> {
            // 配置为空或缺少对应字段时直接执行回调
            if (object == null || TextUtils.isEmpty(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                onDone.run();
                return;
            }
            // Without a version change the config is not used further, and onDone runs directly.
            if (KvStore.getInstance().isVersionChanged()) {
                // A matching config value selects the splash view; any other non-empty value
                // selects the configured ad.
                if (TextUtils.equals(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    AdHelper.showSplashAdView(adActivity, adActivity.getAdContainer(), StringDecoder.decode(new byte[]{}, new byte[]{}), new AdManager.AdInteractionListener() {
                        @Override
                        public void onClose() {
                            adActivity.removeAdContainer();
                            onDone.run();
                        }

                        @Override
                        public void onError() {
                            adActivity.removeAdContainer();
                            onDone.run();
                        }

                        @Override
                        public void onShow(String format, String buttonMode) {
                            // The version is saved only once the splash is shown. An error before
                            // that leaves it unsaved, so the ad is tried again on the next call.
                            KvStore.getInstance().saveVersion();
                        }

                        @Override
                        public void onClick() {
                        }
                    });
                } else {
                    // onDone here waits for onAdLoaded, and the version is saved whether or not
                    // isSkipped is set.
                    AdHelper.showAdWithConfig(adActivity, 0, StringDecoder.decode(new byte[]{}, new byte[]{}), false, new AdListener() {
                        @Override
                        public void onAdLoaded(boolean isSkipped, String taskCode) {
                            KvStore.getInstance().saveVersion();
                            onDone.run();
                        }
                    });
                }
            } else {
                onDone.run();
            }
        });
    }

    /** 防重复点击：点击视图时展示广告，再执行 onDone */
    public static void guardViewClick(final Activity activity, final View view, final Runnable onDone) {
        Throttle.setClickThrottle(view, new Runnable() {
            @Override
            public void run() {
                showAdThen(activity, onDone);
            }
        });
    }
    /** 点击视图时展示广告，再执行 onDone */
    public static void bindClickGuard(final Activity activity, View view, final Runnable onDone) {
        // Unlike guardViewClick this adds no throttle, so every click starts a separate config
        // request.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAdThen(activity, onDone);
            }
        });
    }

}
