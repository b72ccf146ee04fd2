/*
 * Announcement screen that loads a URL from its intent into a Tencent WebView and keeps itself in
 * front. Back press does nothing, and while it is alive its lifecycle callbacks relaunch it with
 * the same extras whenever another activity of the app is created. The close button either
 * finishes it or, when the kill-on-close extra is true, starts an intent built from decoded action
 * and category strings and then ends the app's processes. On creation it reports the URL and that
 * flag through DeviceInfo.sendEvent. The callbacks registered in onCreate are removed in
 * onDestroy.
 */
package com.main.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltafen.etubuxix.BaseActivity;
import com.main.page.AgreementSplashActivity;
import com.core.res.R;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.info.DeviceInfo;

import cipher.StringDecoder;

public class AnnouncementActivity extends BaseActivity implements Application.ActivityLifecycleCallbacks{

    /**
     * Set from the intent in onCreate; it stays false when the intent is null or lacks the extra.
     */
    private boolean killOnClose;

    // Back press is ignored; the close button dismisses the announcement
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement);
        String url = null;
        final Intent intent = getIntent();
        // A null intent skips this whole block, so no page is loaded, yet the close button, the
        // callbacks and the event below are still set up.
        if (intent != null) {
            killOnClose = intent.getBooleanExtra(StringDecoder.decode(new byte[]{},
                    new byte[]{}), false);
            url = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A missing or empty URL finishes the screen before any listener or callback is
            // registered.
            if (TextUtils.isEmpty(url)) {
                finish();
                return;
            }
            WebView webView = findViewById(R.id.web_view);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every link is loaded inside this same WebView, and returning true stops the
                    // default handling.
                    view.loadUrl(url);
                    return true;
                }
            });
            webView.loadUrl(url);
        }
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The anonymous listener goes through the static helpers to reach the private flag
                // and exitApp.
                if (isKillOnClose(AnnouncementActivity.this)) {
                    callExitApp(AnnouncementActivity.this);
                } else {
                    finish();
                }
            }
        });
        // From here on, onActivityCreated sees every activity created in this application until
        // onDestroy unregisters.
        getApplication().registerActivityLifecycleCallbacks(this);
        JSONObject jo = new JSONObject();
        try {
            // If url is null, JSONObject.put removes the key instead of storing a null value.
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), killOnClose);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DeviceInfo.sendEvent(StringDecoder.decode(new byte[]{},
                new byte[]{}), jo);
    }

    /**
     * The decoded intent is started first, with NEW_TASK and CLEAR_TOP, and then each listed
     * running process is killed. If the loop kills the current process, System.exit is never
     * reached; otherwise System.exit ends it.
     */
    private void exitApp() {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.addCategory(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        ActivityManager manager = getSystemService(ActivityManager.class);
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> runningApps = manager.getRunningAppProcesses();
            if (null != runningApps && !runningApps.isEmpty()) {
                for (ActivityManager.RunningAppProcessInfo runningAppInfo : runningApps) {
                    android.os.Process.killProcess(runningAppInfo.pid);
                }
            }
        }
        System.exit(0);
    }

    @Override
    public void onDestroy() {
        getApplication().unregisterActivityLifecycleCallbacks(this);
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Ignore this activity and the entry activity
        String className = AgreementSplashActivity.class.getName();
        // Skipping this class prevents endless self-relaunching, and skipping the splash class
        // lets the app's entry screen start without being covered.
        if (AnnouncementActivity.class.getName().equals(activity.getClass().getName())
                || className.equals(activity.getClass().getName())) {
            return;
        }
        // Bring the announcement back to the front
        Intent intent = new Intent(this, AnnouncementActivity.class);
        // The new instance copies every extra of this one's intent, so it reloads the same URL
        // with the same kill-on-close flag.
        intent.putExtras(getIntent());
        startActivity(intent);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    /**
     * Static accessor so code outside the instance can read the private flag.
     */
    public static boolean isKillOnClose(AnnouncementActivity announcementActivity) {
        return announcementActivity.killOnClose;
    }

    public static void callExitApp(AnnouncementActivity announcementActivity) {
        announcementActivity.exitApp();
    }
}
