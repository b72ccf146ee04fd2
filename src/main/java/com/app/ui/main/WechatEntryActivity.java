/*
 * Receives WeChat SDK callbacks and passes payment results to PayManager. Both onCreate and
 * onNewIntent hand the current intent to the SDK, which calls onReq or onResp, and each of these
 * closes the activity. Failures while handling the intent are swallowed, and the activity then
 * stays open.
 */
package com.app.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import codec.StringDecoder;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.Locale;

import app.pay.PayManager;

public class WechatEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            IWXAPI api = PayManager.getInstance().getWxApi();
            // With no API from PayManager the intent is ignored.
            if (api != null) {
                api.handleIntent(getIntent(), this);
            }
        } catch (Throwable ignored) {
            // silent
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent below return the new one, not the one the
        // activity started with.
        setIntent(intent);
        try {
            IWXAPI api = PayManager.getInstance().getWxApi();
            if (api != null) {
                api.handleIntent(getIntent(), this);
            }
        } catch (Throwable ignored) {
            // silent
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        handleResponse(baseResp);
        finish();
    }

    /**
     * Only pay responses are handled, and other types are ignored. Code 0 reports success with "0"
     * as the code. Code -2 gets its own message, and any other code gets a message built from the
     * code and errStr. The failure code is passed as text, e.g. "-2".
     */
    public void handleResponse(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == 0) {
                PayManager.getInstance().notifyPayResult(true, String.valueOf(baseResp.errCode), null);
                return;
            } else {
                String msg;
                if (baseResp.errCode == -2) {
                    msg = StringDecoder.decode(new byte[] {}, new byte[] {});
                } else {
                    msg = String.format(Locale.getDefault(), StringDecoder.decode(new byte[] {}, new byte[] {}), baseResp.errCode, baseResp.errStr);
                }
                PayManager.getInstance().notifyPayResult(false, String.valueOf(baseResp.errCode), msg);
            }
        }
    }
}
