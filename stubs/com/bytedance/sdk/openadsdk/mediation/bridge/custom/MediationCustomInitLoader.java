package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;

import java.util.Map;

/**
 * Stand-in for GroMore's base class of a custom network's init adapter (ByteDance CSJ ad SDK).
 * The mediation calls initializeADN(); the adapter answers with callInitSuccess().
 */
public abstract class MediationCustomInitLoader {

    public abstract void initializeADN(Context context, MediationCustomInitConfig config, Map<String, Object> params);

    public abstract String getNetworkSdkVersion();

    public void callInitSuccess() {
    }
}
