package com.quasanex.asixucumef.browser;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.common.web.activity.BaseBrowserActivity;

import annotation.NotNull;

public class BrowserActivity extends BaseBrowserActivity {

    @Override
    public void onCreate(@Nullable @NotNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onSplashReady() {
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
