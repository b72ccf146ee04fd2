package app.ads7;

import android.app.Activity;

import java.util.Map;

import app.pay.PayManager;
import app.transit2.PermissionCallback;

/** Alipay payment (app.pay.PayManager): the Alipay SDK is not available here, so the payment is reported unpaid. */
public class AlipayPayHandler implements PermissionCallback {

    @Override
    public void onResult(Activity activity, Map<String, String> uriParams) {
        PayManager.getInstance().notifyPayResult(false, null, "Alipay is not available");
    }
}
