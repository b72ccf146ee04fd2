/*
 * Shows a full-screen splash ad and relays its outcome to a callback given by the caller. Callers
 * go through start or startWithAdCode, which put the ad code, auto-close flag and show type into
 * the launch intent and keep the callback in a static field. onCreate reads the extras back, and
 * loadSplashAd builds an ad config, asks the SDK for a slot and fills the splash container with
 * it. Error, start, cancel and completion events reach the static callback, which is cleared after
 * an error or a completion, and the activity finishes in both cases.
 */
package com.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zalsaria.model.AdInfo;
import com.app.ad.model.AdConfig;
import com.lib.core.R;

import ad.jsbridge.AdUtils;
import ad.slot.AdSlot2;
import ads.feed.AdSdk;
import app.device4.LoadCallback;
import codec.StringDecoder;

/*
 * 创建开屏广告的 Activity，接收 adcode，根据 AdConfig 构建 AdSlot2，启动广告
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Shared by every instance and the static helpers; it holds one callback at a time, so a later
     * start replaces an earlier caller's callback.
     */
    private static LoadCallback listener;

    public static void start(Activity activity,
                             String showType,
                             String adCode,
                             boolean autoClose,
                             LoadCallback adListener) {
        // A missing activity or an empty ad code fails at once with code -1 and launches nothing.
        if (activity == null || TextUtils.isEmpty(adCode)) {
            if(adListener != null) {
                adListener.onError(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Intent intent = new Intent(activity, SplashActivity.class);
        // These extra keys come from decoded constants, and onCreate must read with the same keys
        // in the same roles.
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adCode);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), autoClose);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), showType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);

        // The callback is stored for the activity instance to read, which reaches it only through
        // this static field.
        SplashActivity.listener = adListener;
    }

    // 启动开屏页面
    public static void startWithAdCode(Activity activity,
                                       String adCode,
                                       boolean autoClose,
                                       LoadCallback adListener) {
        // Passes a null show type straight through to the ad config builder.
        SplashActivity.start(activity, null, adCode, autoClose, adListener);
    }

    /**
     * Returns its argument unchanged; passing null clears the stored callback.
     */
    public static LoadCallback setAdListener(LoadCallback adListener) {
        SplashActivity.listener = adListener;
        return adListener;
    }

    /**
     * The callback hears about an error at most once, since it is cleared after the call; later
     * errors only finish the activity.
     */
    private void notifyExceptAndFinish(int code, String message) {
        if (listener != null) {
            listener.onError(code, message);
            listener = null;
        }
        finish();
    }

    public static LoadCallback getAdListener() {
        return listener;
    }

    /**
     * Lets the anonymous callback in loadSplashAd reach the private error path through the
     * activity instance.
     */
    public static void forwardError(SplashActivity activity, int code, String message) {
        activity.notifyExceptAndFinish(code, message);
    }

    private void loadSplashAd(String showType, String adCode, boolean autoClose) {
        // The config asks for an accepted view size of 1080 by 1920 and uses the current session
        // id as user id.
        AdConfig adConfig = new AdConfig.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdUtils.getSessionId())
                .showType(showType)
                .build();

        // A null slot is reported as code -1 and closes the activity without loading anything.
        AdSlot2 adSlot = AdSdk.getAdConfig().createDrawAd(adConfig, this);

        if (adSlot == null) {
            notifyExceptAndFinish(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // The slot renders into fl_splash_container, so setContentView has to run first, as
        // onCreate does.
        adSlot.populate((ViewGroup) findViewById(R.id.fl_splash_container), new LoadCallback() {
            @Override
            public void onError(int code, String message) {
                forwardError(SplashActivity.this, code, message);
            }

            @Override
            public void onStart(@NonNull AdInfo adInfo) {
                // The static callback is re-read on each event, so a callback set or cleared after
                // loading still takes effect.
                if (SplashActivity.getAdListener() != null) {
                    getAdListener().onStart(adInfo);
                }
            }

            // onShow and onDone are received but not forwarded.
            @Override
            public void onShow(@NonNull AdInfo adInfo) {

            }

            @Override
            public void onCancel(@NonNull AdInfo adInfo) {
                if (SplashActivity.getAdListener() != null) {
                    getAdListener().onCancel(adInfo);
                }
            }

            @Override
            public void onComplete(boolean userReward, @NonNull AdInfo adInfo) {
                // 关闭启动页
                if (SplashActivity.getAdListener() != null) {
                    getAdListener().onComplete(userReward, adInfo);
                    // Clearing the callback after completion keeps a later error from also
                    // reaching it.
                    setAdListener(null);
                }
                // The activity closes on completion even when no callback is set.
                SplashActivity.this.finish();
            }

            @Override
            public void onDone(boolean userReward, @NonNull AdInfo adInfo) {

            }
        }, autoClose);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Immersive sticky mode hides the navigation bar before the content view is set.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);


        boolean autoClose = false;
        String adCode = null;
        String showType = null;
        Intent intent = getIntent();
        if (intent != null) {
            adCode = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})); // 广告 ID
            autoClose = intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            showType = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // A missing or empty ad code reports -1 and closes without loading an ad.
        if (TextUtils.isEmpty(adCode)) {
            notifyExceptAndFinish(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            finish();
            return;
        }

        // Only reached with a non-empty ad code; autoClose defaults to false when the extra is
        // absent.
        loadSplashAd(showType, adCode, autoClose);
    }
}
