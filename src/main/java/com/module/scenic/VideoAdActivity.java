package com.module.scenic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.video.player.VideoAd;
import com.zalsaria.model.AdInfo;

import app.ui9.VideoAdListener;

/**
 * Full-screen page for one video ad slot: counts down the configured seconds, then reports
 * completion; the close button (when shown) or back ends it early.
 */
public class VideoAdActivity extends Activity {

    private static VideoAd.VideoConfig pendingConfig;
    private static VideoAdListener pendingCallback;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VideoAd.VideoConfig config;
    private VideoAdListener callback;
    private AdInfo info;
    private TextView countText;
    private int secondsLeft;
    private boolean finished;

    public static void start(Context context, VideoAd.VideoConfig config, VideoAdListener callback) {
        pendingConfig = config;
        pendingCallback = callback;
        Intent intent = new Intent(context, VideoAdActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft <= 0) {
                if (callback != null) {
                    callback.onComplete(true, info);
                    callback.onDone(true, info);
                }
                end(VideoAdListener.FinishReason.AUTO);
                return;
            }
            countText.setText(String.valueOf(secondsLeft));
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = pendingConfig;
        callback = pendingCallback;
        pendingConfig = null;
        pendingCallback = null;
        if (config == null) {
            if (callback != null) {
                callback.onError(-1, null);
                callback.onFinish(VideoAdListener.FinishReason.ERROR, 0);
            }
            finished = true;
            finish();
            return;
        }
        info = new AdInfo();
        info.setAdCode(config.getAdCode());
        info.setCodeId(config.getAdCode());
        if (config.getType() != null) {
            info.setAdType(config.getType().ordinal());
        }

        FrameLayout root = new FrameLayout(this);
        countText = new TextView(this);
        root.addView(countText, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (config.isShowAdClose()) {
            TextView close = new TextView(this);
            close.setText("\u00D7");
            close.setOnClickListener(v -> closeByUser());
            root.addView(close, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        setContentView(root);

        if (callback != null) {
            callback.onStart(info);
        }
        secondsLeft = config.getAutoCloseSecond();
        if (secondsLeft > 0) {
            countText.setText(String.valueOf(secondsLeft));
            handler.postDelayed(tick, 1000);
        }
    }

    @Override
    public void onBackPressed() {
        closeByUser();
    }

    private void closeByUser() {
        if (finished) {
            return;
        }
        if (callback != null) {
            callback.onCancel(info);
        }
        end(VideoAdListener.FinishReason.USER_CLOSE);
    }

    private void end(VideoAdListener.FinishReason reason) {
        if (finished) {
            return;
        }
        finished = true;
        handler.removeCallbacks(tick);
        if (callback != null) {
            callback.onClose(info);
            callback.onFinish(reason, 1);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(tick);
        if (!finished) {
            end(VideoAdListener.FinishReason.USER_CLOSE);
        }
        super.onDestroy();
    }
}
