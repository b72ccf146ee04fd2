/*
 * Answers JsBridge calls by forwarding the invoke and sendMessage requests to the UrlPolicy
 * client, with the path formed as appendKey followed by method. The session accessors read or
 * write fields of AdSdkManager's current session and ad config. checkPermission parses an AdInfo,
 * records its fromUrl in url and a UrlCache key in cacheKey, queries AdManager under that key,
 * then opens RewardPopActivity. url and cacheKey are the only shared state: checkPermission sets
 * them, and clear resets them once a non-empty value reaches the callback.
 */
package ad.bridge;

import android.app.Activity;
import android.content.Intent;

import com.zalsaria.keqived.himir.AppConfig;
import com.zalsaria.menu.AdInfo;
import com.app.main.ui2.RewardPopActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.adcache.AdManager;

import app.ads.LoadCallback;

import app.ads6.JsBridge.ResultCallback;

import app.cache.UrlCache;

import app.callback.ObjectCallback;

import app.device.DeviceUtils;

import app.http.UrlPolicy;

import app.ads2.AdSdkManager;

import app.ui4.PrefsUtil;

import webbridge.JsBridge;

public class BridgeAdHandler implements JsBridge {
    private String cacheKey;
    private String url;

    private void loadConfig() {
        // Writes a fixed value under a fixed prefix plus cacheKey, so it must run while cacheKey
        // is still set; with cacheKey null the key would end in the text "null".
        AdManager.getInstance().save(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey,
                StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void requestConfig(Callback2 callback) {
        // With no key there is nothing to look up, and the callback is never called.
        if (DeviceUtils.isEmpty(cacheKey)) return;
        AdManager.getInstance().query(cacheKey, new AdManager.KeyValueCallback() {
            @Override
            public void onValue(String value) {
                // An empty or null value returns silently, with no callback and no clear, so url
                // and cacheKey stay set.
                if (!DeviceUtils.isEmpty(value)) {
                    // A value equal to either fixed string skips loadConfig; any other value saves
                    // the prefixed entry first.
                    if (!(value.equals(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}))) && !(value.equals(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                        loadConfig();
                    }
                    // onSuccess runs before clear so url is still set; clear then deletes the
                    // queried entry and nulls both fields.
                    callback.onSuccess(value, url);
                    clear();
                }
            }
        });
    }

    /**
     * Removes the cached entry for cacheKey if one is set and resets both fields, so the next
     * checkPermission starts fresh.
     */
    private void clear() {
        if (cacheKey != null) {
            AdManager.getInstance().remove(cacheKey);
        }
        cacheKey = null;
        url = null;
    }

    @Override
    public void invokeAsyncWithInfo(String appendKey, String method, JSONObject params, ObjectCallback callback) {
        UrlPolicy.getClient().postJsonWithResult(appendKey + method, params, callback);
    }

    @Override
    public void invokeAsyncCallback(String appendKey, String method, JSONObject params, ObjectCallback callback) {
        UrlPolicy.getClient().postJson(appendKey + method, params, callback);
    }

    @Override
    public void invokeSync(String appendKey, String method, JSONObject params, LoadCallback callback) {
        // Null params are passed as null rather than the text "null"; otherwise the JSON is sent
        // as a string.
        String p = (params != null) ? params.toString() : null;
        UrlPolicy.getClient().requestByPair(appendKey + method, p, callback);
    }

    @Override
    public void invokeAsync(String appendKey, String method, JSONObject params, LoadCallback callback) {
        String p = (params != null) ? params.toString() : null;
        UrlPolicy.getClient().requestWithPair(appendKey + method, p, callback);
    }

    @Override
    public void sendMessage(String appendKey, String method, JSONObject params, LoadCallback callback) {
        UrlPolicy.getClient().sendRaw(appendKey + method, params, callback);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // no-op
    }

    @Override
    public void setVerbose(boolean verbose) {
        // no-op
    }

    @Override
    public void setRetryCount(int times) {
        // With no session or ext the value is dropped silently; times is stored as the coin field.
        if (AdSdkManager.getInstance().getSessionInfo() != null && AdSdkManager.getInstance().getSessionInfo().getExt() != null) {
            AdSdkManager.getInstance().getSessionInfo().getExt().setCoin(times);
        }
    }

    @Override
    public void setDistance(double miles) {
        if (AdSdkManager.getInstance().getSessionInfo() != null && AdSdkManager.getInstance().getSessionInfo().getExt() != null) {
            AdSdkManager.getInstance().getSessionInfo().getExt().setBonusCash(miles);
        }
    }

    @Override
    public double getDistance() {
        if (AdSdkManager.getInstance().getSessionInfo() != null && AdSdkManager.getInstance().getSessionInfo().getExt() != null) {
            return AdSdkManager.getInstance().getSessionInfo().getExt().getBonusCash();
        }
        return 0;
    }

    @Override
    public AppConfig getState() {
        if (AdSdkManager.getInstance().getAdConfig() != null && AdSdkManager.getInstance().getAdConfig().getTemplate() != null) {
           return AdSdkManager.getInstance().getAdConfig().getTemplate();
        }
        return null;
    }

    @Override
    public boolean isReady() {
        // Example: with no ad config turn is 0, so the stored preference is read; if that is also
        // missing, its default 0 makes this false. Any non-zero turn from either source returns
        // true.
        int turn = AdSdkManager.getInstance().getAdConfig() != null ? AdSdkManager.getInstance().getAdConfig().getTurn() : 0;
        if (turn == 0) turn = PrefsUtil.getInt(AdSdkManager.getInstance().getContext(), StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        if (turn != 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isRunning() {
        return AdSdkManager.getInstance().isFtValid();
    }

    @Override
    public boolean isActive() {
        return AdSdkManager.getInstance().getAdConfig() != null;
    }

    @Override
    public void setListener(ResultCallback listener) {
        // no-op
    }

    @Override
    public void checkPermission(Activity activity, String json,Callback2 callback) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            AdInfo adInfo = new AdInfo();
            adInfo.jsonToObject(jsonObject);
            // A missing fromUrl reports an error and leaves url and cacheKey untouched.
            if (DeviceUtils.isEmpty(adInfo.fromUrl)) {
                callback.onError(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            this.url = adInfo.fromUrl;
            this.cacheKey = UrlCache.getKey(url);
            // The lookup starts before the popup opens; the whole AdInfo goes to RewardPopActivity
            // as an intent extra.
            requestConfig(callback);
            Intent intent = new Intent();
            intent.putExtra(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo);
            intent.setClass(activity, RewardPopActivity.class);
            activity.startActivity(intent);

        } catch (JSONException e) {
            // Malformed JSON resets the stored state, and the callback gets neither success nor
            // error.
            e.printStackTrace();
            clear();
        }
    }
}
