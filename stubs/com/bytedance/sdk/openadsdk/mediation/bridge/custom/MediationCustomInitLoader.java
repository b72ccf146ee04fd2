package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;

import java.util.Map;

/**
 * Stand-in for GroMore's base class of a custom network's init adapter (ByteDance CSJ ad SDK).
 * The mediation calls initializeADN(); the adapter answers with callInitSuccess(), which is kept so
 * that whoever drives the adapter can read it (isInitSuccess()).
 */
public abstract class MediationCustomInitLoader {

    private volatile boolean initSuccess;

    public abstract void initializeADN(Context context, MediationCustomInitConfig config, Map<String, Object> params);

    public abstract String getNetworkSdkVersion();

    public void callInitSuccess() {
        initSuccess = true;
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }
}
