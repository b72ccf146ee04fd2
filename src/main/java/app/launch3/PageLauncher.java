package app.launch3;

import android.app.Activity;
import android.text.TextUtils;

import com.data.event.MessageEvent;
import com.mobile.core.config.SdkConfig;

import app.map3.StringResolver;
import app.ui4.PrefsUtil;
import app.ui7.ClickBinder;
import app.web.WebLauncher;
import bus.EventBusHelper;

/**
 * What the web pages and ad views ask of the app: the channel and member ids of the SDK config,
 * values kept for the page, events handed on to the app, and pages to open.
 */
public class PageLauncher {

    public static String getChannelId() {
        SdkConfig config = ClickBinder.getInstance().getConfig();
        return config == null ? "" : config.getAppChannel();
    }

    public static String getModelId() {
        SdkConfig config = ClickBinder.getInstance().getConfig();
        return config == null ? "" : config.getMemberId();
    }

    public static boolean isAdPopConfirm() {
        return ClickBinder.getInstance().isAdPopupConfirmed();
    }

    public static void storeValue(Activity activity, String key, String value) {
        if (activity == null || TextUtils.isEmpty(key)) {
            return;
        }
        PrefsUtil.putString(activity, key, value);
    }

    public static String getStoredValue(Activity activity, String key) {
        if (activity == null || TextUtils.isEmpty(key)) {
            return "";
        }
        return PrefsUtil.getString(activity, key);
    }

    /** A path relative to the server gets the server's address in front, as WebLauncher does. */
    public static String transformUrl(String url) {
        if (TextUtils.isEmpty(url) || url.contains("://")) {
            return url;
        }
        return StringResolver.getMessage() + url;
    }

    /** Hands a page event on to the app's subscribers. */
    public static void notifyEvent(String code, String value) {
        EventBusHelper.getDefault().post(new MessageEvent(code, value));
    }

    /** Opens a page of the given type (a number) and url, with its extra params. */
    public static void openPage(Activity activity, String type, String url, String params) {
        int pageType;
        try {
            pageType = Integer.parseInt(type);
        } catch (NumberFormatException e) {
            pageType = 0;
        }
        WebLauncher.dispatchOpen(activity, pageType, url, params);
    }
}
