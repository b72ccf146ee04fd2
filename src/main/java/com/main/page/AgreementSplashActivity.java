/*
 * Portrait-only splash screen that asks the base class to load as soon as the base class reports
 * it is ready. When the target page equals the default ad code and the KvStore flag is off, it
 * first fetches the provider config, may queue that ad code, and only then hands over to the base
 * splash flow. In every other case it goes straight to the base flow.
 */
package com.main.page;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.core.splash.base.BaseSplashActivity;
import com.brivolix.cote.SplashManager;

import org.json.JSONObject;


import app.core.KvStore;

import app.ui9.ProviderConfig;

import cipher.StringDecoder;

public class AgreementSplashActivity extends BaseSplashActivity {

    @Override
    public int getRequestedOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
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
    public void onLoadStateChanged(boolean isLoading) {
    }

    @Override
    public void startSplashFlow() {
        if (TextUtils.equals(targetPage, SplashManager.DEFAULT_AD_CODE) && !KvStore.getInstance().getFlag()) {
            // The base flow starts inside the config callback, so any ad code queued there is
            // already in place when the flow runs.
            ProviderConfig.getInstance().fetchConfig(config -> onAgreementChecked(config));
        } else {
            super.startSplashFlow();
        }
    }

    private void onAgreementChecked(JSONObject jsonObject) {
        // A null config or a false value for the decoded key skips the queueing.
        if (jsonObject != null && jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            SplashManager.getInstance().queueAdCode(SplashManager.DEFAULT_AD_CODE);
        }
        // This runs whatever the config said, so a missing config never stalls the splash.
        super.startSplashFlow();
    }
}
