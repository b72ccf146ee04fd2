package app.redirect;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

import app.pay.PayManager;
import app.transit2.PermissionCallback;

/** Payment by redirect (app.pay.PayManager): opens the order's pay address ("url") outside the app; without one it is unpaid. */
public class RedirectPayHandler implements PermissionCallback {

    @Override
    public void onResult(Activity activity, Map<String, String> params) {
        String url = params == null ? null : params.get("url");
        if (activity == null || TextUtils.isEmpty(url)) {
            PayManager.getInstance().notifyPayResult(false, null, "no pay address");
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            PayManager.getInstance().notifyPayResult(false, null, e.getMessage());
        }
    }
}
