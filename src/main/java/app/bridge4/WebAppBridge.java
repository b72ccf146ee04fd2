package app.bridge4;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import app.info.DeviceInfo;

/**
 * The web page's bridge object in the in-app browser: it keeps what the page last asked to share
 * (title, link, and the page's callback for the share result) and reports the share result as an event.
 */
public class WebAppBridge {

    public String shareTitle;
    public String shareLink;
    public String shareContent;

    /** The bridge of the given browser page. */
    public WebAppBridge(Activity activity) {
    }

    /** Reports a share result (the system's error code) under the given event name. */
    public void reportAdEvent(String title, String eventName, String link, int code) {
        JSONObject data = new JSONObject();
        try {
            data.put("title", title);
            data.put("link", link);
            data.put("code", code);
        } catch (JSONException ignored) {
        }
        DeviceInfo.sendEvent(eventName, data);
    }
}
