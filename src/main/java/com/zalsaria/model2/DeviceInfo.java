/*
 * Builds the JSON payload that describes the current device. toJsonObj fills the inherited jsObj
 * with the API level, package, screen size, manufacturer, model, a settings string, oaid, the
 * full-attribute flag and two stored counters. Helper classes then add network, install and, when
 * allowed, environment data. Caller extras are merged next without overwriting, and finally a
 * separate device JSON with report value, log tag, SDK version and app secret is nested as a
 * string. Set oaid, the flag and ext before calling toJsonObj, because they are read at that
 * moment.
 */
package com.zalsaria.model2;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.app.ad.AdJsonBase;
import com.quasanex.core.ReportContext;

import java.util.Map;

import org.json.JSONObject;

import app.info.AppInfoUtils;
import cipher.StringDecoder;
import app.device.DeviceUtils;
import app.ui5.DisplayUtils;
import app.device3.DeviceChecks;
import app.util.NetworkUtils;
import app.ui4.PrefsUtil;
import app.ads2.AdSdkManager;
import text.StringUtils;

public class DeviceInfo extends AdJsonBase {

    /**
     * Extra entries are merged only after all built-in keys are set; when ext is null, nothing is
     * added.
     */
    private Map<String, Object> ext;
    private String oaid;
    private boolean isFullAttribute;

    public Map<String, Object> getExt() {
        return ext;
    }

    public String getOaid() {
        return oaid;
    }

    public boolean isFullAttribute() {
        return isFullAttribute;
    }

    public void setExt(Map<String, Object> ext) {
        this.ext = ext;
    }

    public void setFullAttribute(boolean fullAttribute) {
        isFullAttribute = fullAttribute;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    @Override
    public JSONObject toJsonObj() {
        try {
            // The context comes from the SDK manager singleton, so the manager must already hold
            // one. Any Throwable in this outer block is printed, and the partly filled jsObj is
            // still returned.
            Context ctx = AdSdkManager.getInstance().getContext();
            jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getPlaceholder(ctx));
            // The API level and, below, the screen height and width are stored as strings rather
            // than numbers; for example, 30 is stored as "30".
            jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT + "");
            jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ctx.getPackageName());
            jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.getScreenHeight(ctx) + "");
            jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.getScreenWidth(ctx) + "");
            jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
            jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
            jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getSystemSettingString(ctx));
            jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), oaid);
            jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isFullAttribute);
            // Both counters read from preferences fall back to 0 when nothing is stored under
            // their key.
            jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PrefsUtil.getInt(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}), 0));
            jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PrefsUtil.getInt(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}), 0));
            NetworkUtils.putLinkProperties(ctx, jsObj);
            AppInfoUtils.fillInstallInfo(ctx, jsObj);
            // Any Throwable from creating the WebView or reading its settings is swallowed, so
            // only the user agent entry is left out and the rest of the payload is still built.
            try {
                final WebView currentWebView = new WebView(ctx);
                WebSettings webSettings = currentWebView.getSettings();
                jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), webSettings.getUserAgentString());
                currentWebView.destroy();
            } catch (Throwable e) {
            }
            // Environment data is added only when isInAssetList does not find the helper id.
            if (!DeviceUtils.isInAssetList(ctx, AdSdkManager.getInstance().getHelperId())) {
                DeviceChecks.putEnvInfo(ctx, jsObj);
            }
            // extra entries never overwrite keys that are already set
            if (ext != null) {
                for (Map.Entry<String, Object> entry : ext.entrySet()) {
                    if (!jsObj.has(entry.getKey())) {
                        jsObj.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            // This object comes from app.info.DeviceInfo, which shares this class's simple name
            // and is therefore fully qualified.
            JSONObject deviceInfo = app.info.DeviceInfo.getDeviceInfo();
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReportContext.getInstance().getReportValue());
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdSdkManager.getInstance().getLogTag());
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdSdkManager.getInstance().getSdkVersion());
            String appSecret = AdSdkManager.getInstance().sdkConfig.getAppSecret();
            // When StringUtils.isEmpty reports the secret as empty, an empty string is written in
            // place of the secret value.
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringUtils.isEmpty(appSecret) ? "" : appSecret);
            // The nested object is stored in its string form, so the receiver gets a string value
            // that must be parsed again, not a JSON object.
            jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceInfo.toString());

        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Returns the inherited jsObj field rather than a new object, including when an exception
        // cut the build short.
        return jsObj;
    }

}
