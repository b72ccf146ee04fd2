/*
 * Browser screen built on BaseBrowserActivity. It locks the screen to portrait and starts loading
 * only when the splash reports ready; the load-start and load-state hooks do nothing.
 */
package com.quasanex.asixucumef.browser;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.common.web.activity.BaseBrowserActivity;


public class BrowserActivity extends BaseBrowserActivity {

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onSplashReady() {
        // Loading waits for this splash callback instead of starting in onCreate.
        requestLoad(true);
    }

    @Override
    public void onLoadStateChanged(boolean isLandscape) {
    }

    @Override
    public int getRequestedOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
}
