// Stand-in for Alibaba Cloud one-tap login (Alicom fusion auth) AlicomFusionBusiness: the carrier login
// service can't be had here, so one-tap login is not available: token authentication fails (reported on
// the main looper once the callback is set), and a scene started anyway fails at once.
package com.alicom.fusion.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alicom.fusion.auth.error.AlicomFusionEvent;
import com.alicom.fusion.auth.token.AlicomFusionAuthToken;

public class AlicomFusionBusiness {
    private static final String NOT_AVAILABLE_CODE = "-1";
    private static final String NOT_AVAILABLE_MSG = "one-tap login is not available";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AlicomFusionAuthToken token;
    private AlicomFusionAuthCallBack callBack;
    private boolean destroyed;

    public void initWithToken(Context context, String schemeCode, AlicomFusionAuthToken token) {
        this.token = token;
    }

    public void setAlicomFusionAuthCallBack(AlicomFusionAuthCallBack callBack) {
        this.callBack = callBack;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AlicomFusionAuthCallBack cb = AlicomFusionBusiness.this.callBack;
                if (cb != null && !destroyed) {
                    cb.onSDKTokenAuthFailure(token, notAvailable());
                }
            }
        });
    }

    public void startSceneWithTemplateId(Activity activity, String templateId, AlicomFusionAuthUICallBack uiCallBack) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AlicomFusionAuthCallBack cb = AlicomFusionBusiness.this.callBack;
                if (cb != null && !destroyed) {
                    cb.onVerifyFailed(notAvailable(), NOT_AVAILABLE_MSG);
                }
            }
        });
    }

    public void continueSceneWithTemplateId(String templateId, boolean success) {
    }

    public void stopSceneWithTemplateId(String templateId) {
    }

    public void destory() {
        destroyed = true;
        callBack = null;
    }

    private static AlicomFusionEvent notAvailable() {
        return new AlicomFusionEvent(NOT_AVAILABLE_CODE, NOT_AVAILABLE_MSG);
    }
}
