package app.net2;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Map;

import app.pay.PayManager;
import app.transit2.PermissionCallback;

/**
 * WeChat payment (app.pay.PayManager): sends a PayReq built from the order's WeChat Pay fields through the WeChat
 * OpenSDK; WechatEntryActivity reports the answer. Without WeChat (or an order) the payment is reported unpaid.
 */
public class WechatPayHandler implements PermissionCallback {

    @Override
    public void onResult(Activity activity, Map<String, String> params) {
        IWXAPI api = PayManager.getInstance().getWxApi();
        if (api == null || params == null || !api.isWXAppInstalled()) {
            PayManager.getInstance().notifyPayResult(false, null, "WeChat is not available");
            return;
        }
        PayReq req = new PayReq();
        req.appId = params.get("appid");
        req.partnerId = params.get("partnerid");
        req.prepayId = params.get("prepayid");
        req.packageValue = params.get("package");
        req.nonceStr = params.get("noncestr");
        req.timeStamp = params.get("timestamp");
        req.sign = params.get("sign");
        if (TextUtils.isEmpty(req.prepayId) || !api.sendReq(req)) {
            PayManager.getInstance().notifyPayResult(false, null, "WeChat pay request not sent");
        }
    }
}
