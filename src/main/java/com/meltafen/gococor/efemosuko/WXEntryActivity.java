/*
 * Receives callbacks from the WeChat OpenSDK and turns them into results for the rest of the app.
 * Each delivered intent goes to the IWXAPI from WeChatHelper, which calls back onReq or onResp on
 * this activity. onResp branches on the response type. Login responses exchange the authorization
 * code over HTTP and pass the answer to handleUserInfo or handleLoginError. Share results go out
 * as a local broadcast, a return from a mini program fetches config and relaunches the app, and
 * business-view results are parsed and handed to the listener held by BusinessResultDispatcher.
 * When LoginManager's options are enabled, login failures go to onLoginFailed; otherwise the
 * authorized flag on BusinessResultDispatcher is cleared, and each branch of onResp calls finish.
 */
package com.meltafen.gococor.efemosuko;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.net.HttpRequest;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.welvanix.ejusowu.LoginManager;

import org.json.JSONObject;

import app.util.ModuleManager;

import app.business.BusinessResultDispatcher;

import api.ApiResponse;

import app.map3.StringResolver;

import app.analytics.AnalyticsClient;

import app.auth3.StringFogDecryptor;

import app.ads11.WeChatHelper;

import app.pay.WalletViewModel;

import app.toast.ToastUtil;

/**
 * 微信 Activity
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Publishes the share outcome only inside this process through LocalBroadcastManager. The
     * value is 1 for success and 0 otherwise, as chosen in the share branch of onResp. The action
     * and the extra key both come from decryptString, so a receiver must register with the same
     * resolved strings to get the value.
     */
    private void sendResultBroadcast(int result) {
        Intent intent = new Intent();
        intent.setAction(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
        intent.putExtra(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), result);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void handleIntent() {
        // Without a master config there is no WeChat app ID to build the API with, so the activity
        // closes at once without handling the intent.
        if (ModuleManager.getInstance().getMasterConfig() == null) {
            finish();
            return;
        }

        IWXAPI api = WeChatHelper.getApi(this, ModuleManager.getInstance().getMasterConfig().getWeChatAppID());
        if (api != null) {
            // The SDK parses the intent and reports it back through onReq or onResp on this
            // handler.
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before handleIntent because handleIntent reads getIntent(). Without
        // it, a reused instance would process the intent it was first created with again.
        setIntent(intent);
        handleIntent();
    }


    @Override
    public void onReq(BaseReq baseReq) {
        // Requests that come from WeChat are not acted on; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
        String log = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{})
                + baseResp.getType()
                + StringFogDecryptor.decryptString(new byte[]{}, new byte[]{})
                + baseResp.errCode
                + StringFogDecryptor.decryptString(new byte[]{}, new byte[]{})
                + baseResp.errStr;

        // message holds the toast text for the login and business-view branches, and result is
        // changed only in the business-view branch.
        String message = "";
        boolean result = true;

        switch (baseResp.getType()) {
            // Login: error codes other than the three handled here leave message empty, so no
            // toast appears, but the activity still finishes.
            case 1: { //登录
                switch (baseResp.errCode) {
                    // On cancel or denial, the matching handler reports the failure first, and
                    // then the toast text is chosen.
                    case BaseResp.ErrCode.ERR_USER_CANCEL: {
                        onAuthCancel();
                        message = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
                    } break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED: {
                        onAuthDenied();
                        message = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
                    } break;
                    case BaseResp.ErrCode.ERR_OK: {
                        // Only a SendAuth.Resp carries the one-time authorization code. The code
                        // and the app ID from LoginManager's options are sent as parameters, and
                        // the callbacks use only the application context and singletons.
                        if (baseResp instanceof SendAuth.Resp) {
                            String code = ((SendAuth.Resp)baseResp).code;
                            HttpRequest.newGet(StringResolver.getDisplayName(), StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))
                                    .putParam(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), code)
                                    .putParam(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), LoginManager.getInstance().getOptions().getAppId())
                                    .send(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
                                        @Override
                                        public void onError(int code, String msg, String device) {
                                            super.onError(code, msg, device);
                                            // Request or server errors go to handleLoginError with
                                            // the server's message text.
                                            handleLoginError(msg);
                                        }

                                        @Override
                                        public void onData(JSONObject data) {
                                            handleUserInfo(data);
                                        }
                                    });
                        }
                    } break;
                }

                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.show(getApplicationContext(), message);
                }

                finish();
            } break;
            case 2: { //分享
                // Share: every non-OK code, cancel included, maps to 0 and only ERR_OK maps to 1.
                // In both paths the broadcast is sent before finish.
                if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
                    sendResultBroadcast(0);
                    finish();
                } else {
                    sendResultBroadcast(1);
                    finish();
                }
            } break;
            case 19: { //小程序
                // finish only schedules teardown, so the config request and the relaunch below
                // still run after it.
                finish();
                HttpRequest.newGet(StringResolver.getBaseUrl(), StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))
                        .send(new HttpRequest.JsonCallback<ApiResponse>(ApiResponse.class) {
                            @Override
                            public void onError(int code, String msg, String device) {
                                super.onError(code, msg, device);
                                // A failed request sends a failure event and always clears the
                                // authorized flag.
                                AnalyticsClient.of(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))
                                        .put(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))
                                        .put(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))
                                        .send();
                                BusinessResultDispatcher.getInstance().setAuthorized(false);
                            }

                            @Override
                            public void onData(ApiResponse response) {
                                super.onData(response);
                                if (response != null) {
                                    // Any non-null response is stored in WalletViewModel, even one
                                    // that did not succeed.
                                    WalletViewModel.getInstance().setConfig(response);
                                }
                                // Authorized becomes true only when the response is non-null and
                                // isSuccess returns true; a null response counts as failure.
                                boolean success = response != null && response.isSuccess();
                                AnalyticsClient analytics = AnalyticsClient.of(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
                                if (success) {
                                    analytics.put(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
                                } else {
                                    analytics.put(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))
                                            .put(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), baseResp.errStr);
                                }
                                analytics.send();
                                BusinessResultDispatcher.getInstance().setAuthorized(success);
                            }
                        });

                // Starting the app's own launch intent brings the app back to the front after the
                // mini program. A null launch intent skips this, and a failure to start is
                // swallowed.
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                if (launchIntent != null) {
                    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    launchIntent.setFlags(270532608);
                    try {
                        startActivity(launchIntent);
                    } catch (Exception e) {
                        // ignored
                    }
                }
            } break;
            case 26: { //业务视图
                // The cast relies on the SDK delivering this type as WXOpenBusinessView.Resp.
                WXOpenBusinessView.Resp businessResp = (WXOpenBusinessView.Resp) baseResp;
                // success and resultInfo are what the listener receives. They stay false and empty
                // unless the ERR_OK branch sets them.
                boolean success = false;
                String resultInfo = "";
                switch (businessResp.errCode) {
                    case BaseResp.ErrCode.ERR_OK: {
                        // extMsg is parsed as JSON, and its operate-type field is compared,
                        // ignoring case, with a resolved string. A match keeps result true and
                        // sets a success toast; a value that does not match sets a failure toast
                        // and result false.
                        if (!TextUtils.isEmpty(businessResp.extMsg)) {
                            try {
                                JSONObject json = new JSONObject(businessResp.extMsg);
                                String operateType = json.optString(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
                                if (StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}).equalsIgnoreCase(operateType)) {
                                    message = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
                                } else if (!StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}).equalsIgnoreCase(operateType)) {
                                    message = StringFogDecryptor.decryptString(new byte[]{-60, 16, -117, 98, -85, 51, -58, 11, -75, 98, -107, 12, -59, 23, -82, 96, -98, 24}, new byte[]{});
                                    result = false;
                                } else {
                                    String msg = StringFogDecryptor.decryptString(new byte[]{-98, -86, -18, -4, -33, -95, -110, -70, -50, -14, -26, -71, -98, -65, -54, -13, -49, -66}, new byte[]{});
                                    resultInfo = json.optString(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), "");

                                    if (!TextUtils.isEmpty(resultInfo)) {
                                        message = msg
                                                + StringFogDecryptor.decryptString(new byte[]{}, new byte[]{})
                                                + resultInfo;
                                    } else {
                                        message = msg;
                                    }

                                    result = false;
                                }
                                // success copies result, so it is true only for the matching
                                // operate type. A JSON parse failure jumps past this line and
                                // leaves success false.
                                success = result;
                            } catch (Exception e) {
                                message = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
                                e.printStackTrace();
                            }
                        } else {
                            // An empty extMsg on ERR_OK still counts as failure for the listener,
                            // with its own toast.
                            message = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
                        }
                    } break;
                    // On cancel only a toast is set. Other error codes give no toast and report
                    // failure.
                    case BaseResp.ErrCode.ERR_USER_CANCEL: {
                        message = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
                    } break;
                }

                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.show(getApplicationContext(), message);
                }

                // The listener is cleared after one call, so each registration gets a single
                // result. With no listener registered, the result is dropped.
                BusinessResultDispatcher.ResultListener listener = BusinessResultDispatcher.getInstance().getResultListener();
                if (listener != null) {
                    listener.onResult(success, resultInfo);
                    BusinessResultDispatcher.getInstance().clearResultListener();
                }

                finish();
            } break;
            default: {
                finish();
            } break;
        }
    }

    /**
     * Handles the server's answer to the code exchange. A null object or an empty user ID counts
     * as failure, because optString returns an empty string for a missing key. In every case the
     * login state is saved: false with nulls on failure, or true with the user ID and the raw JSON
     * on success. In enabled mode the flow then continues in LoginManager. Otherwise a failure
     * clears the authorized flag and shows a toast, and a success calls submitLoginInfo.
     */
    public void handleUserInfo(JSONObject jsonObject) {
        String userId = jsonObject == null ? null : jsonObject.optString(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
        if (LoginManager.getInstance().getOptions().isEnabled()) {
            if (TextUtils.isEmpty(userId)) {
                WeChatHelper.saveLoginState(false, null, null);

                AnalyticsClient.of(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))
                        .put(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))
                        .send();

                LoginManager.getInstance().onLoginFailed(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
            } else {
                AnalyticsClient.of(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))
                        .put(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))
                        .send();

                // The state is saved before LoginManager is called, so it is already stored when
                // loginWithCachedToken runs.
                WeChatHelper.saveLoginState(true, userId, jsonObject.toString());

                LoginManager.getInstance().loginWithCachedToken(getApplicationContext());
            }
        } else {
            if (TextUtils.isEmpty(userId)) {
                AnalyticsClient.of(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))
                        .put(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))
                        .send();

                WeChatHelper.saveLoginState(false, null, null);

                BusinessResultDispatcher.getInstance().setAuthorized(false);
                ToastUtil.show(getApplicationContext(), StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
            } else {
                AnalyticsClient.of(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))
                        .put(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))
                        .send();
                // The order matches the enabled branch: the state is saved first, and then
                // submitLoginInfo runs with the application context.
                WeChatHelper.saveLoginState(true, userId, jsonObject.toString());

                LoginManager.getInstance().submitLoginInfo(getApplicationContext());
            }
        }
    }

    public void handleLoginError(String msg) {
        // Clears the saved login state first in both modes. In enabled mode the analytics value
        // appends the server message to a resolved prefix.
        WeChatHelper.saveLoginState(false, null, null);
        if (LoginManager.getInstance().getOptions().isEnabled()) {
            AnalyticsClient.of(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))
                    .put(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}) + msg)
                    .send();
            LoginManager.getInstance().onLoginFailed(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
        } else {
            BusinessResultDispatcher.getInstance().setAuthorized(false);
            ToastUtil.show(getApplicationContext(), StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 用户拒绝授权
     */
    public void onAuthDenied() {
        // Same structure as onAuthCancel: when enabled, the failure goes to onLoginFailed before
        // the analytics event. Otherwise only the authorized flag is cleared, with no event and no
        // toast here.
        if (LoginManager.getInstance().getOptions().isEnabled()) {
            LoginManager.getInstance().onLoginFailed(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
            AnalyticsClient.of(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))
                    .put(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))
                    .send();
        } else {
            BusinessResultDispatcher.getInstance().setAuthorized(false);
        }
    }

    /**
     * 用户取消
     */
    public void onAuthCancel() {
        // Unlike handleLoginError, neither this method nor onAuthDenied changes the saved login
        // state. The toast for this case is shown by onResp after it returns.
        if (LoginManager.getInstance().getOptions().isEnabled()) {
            LoginManager.getInstance().onLoginFailed(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
            AnalyticsClient.of(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))
                    .put(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))
                    .send();
        } else {
            BusinessResultDispatcher.getInstance().setAuthorized(false);
        }
    }
}
