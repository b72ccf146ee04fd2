/*
 * Central payment entry point, reached through a lazily created singleton. refresh fetches a
 * remote config and appends its channel entries to a shared list, which getChannel searches by
 * platform. pay chooses a handler: first one of several built-in handlers by platform name, then
 * one added through registerHandler. It stores the caller's listener before starting that handler.
 * The handler's outcome comes back through notifyPayResult, which hands it to that listener once
 * and then forgets it.
 */
package app.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.module.scenic.ChannelConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.LoadCallback;

import app.ads7.AlipayPayHandler;

import app.http.UrlPolicy;

import app.link.WebLinkHandler;

import app.net2.WechatPayHandler;

import app.redirect.RedirectPayHandler;

import app.listener.ResultListener;

import app.strings.StringCipher;

import app.transit2.PermissionCallback;

import ad.report.JsonUtils;

public class PayManager {

    /**
     * Filled only by loadChannels; entries are appended and never cleared, so each refresh adds
     * the fetched channels again.
     */
    private final List<ChannelConfig> channels = new ArrayList<>();

    private IWXAPI wxApi;

    /**
     * Holds one listener at a time; pay overwrites it and notifyPayResult clears it after one
     * delivery.
     */
    private ResultListener pendingCallback;

    /**
     * Custom handlers keyed by platform name; consulted only when none of pay's built-in platforms
     * match.
     */
    private final Map<String, PermissionCallback> handlers = new HashMap<>();

    public static PayManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Holder idiom: INSTANCE is built when this class is first initialized, which the JVM does
     * once and under lock.
     */
    public static class InstanceHolder {

        private static final PayManager INSTANCE = new PayManager();

        private InstanceHolder() {
        }

        public static PayManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Returns the live list, not a copy; the config callback uses it to append channels.
     */
    public static List getChannelList(PayManager manager) {
        return manager.channels;
    }

    private void loadChannels() {
        UrlPolicy.getClient().requestConfig(new LoadCallback() {
            @Override
            public void onSuccess(String s) {
                // Any parse failure ends the loop silently; channels added before the failure stay
                // in the list, and array elements that are not objects are skipped.
                try {
                    JSONObject object = new JSONObject(s);
                    JSONArray array = object.optJSONArray(StringCipher.decode(new byte[]{-46, 33, -51, 60}, new byte[]{}));
                    if (array != null) {
                        int size = array.length();
                        for (int i = 0; i < size; i++) {
                            JSONObject json = array.optJSONObject(i);
                            if (json != null) {
                                ChannelConfig channel = JsonUtils.fromJson(json.toString(), ChannelConfig.class);
                                if (channel != null) {
                                    getChannelList(PayManager.this).add(channel);
                                }
                            }
                        }
                    }
                } catch (Throwable ignored) {

                }
            }

            @Override
            public void onError(int code, String msg, String errorMsg) {
                String error = TextUtils.isEmpty(msg) ? errorMsg : msg;
                StringCipher.decode(new byte[]{}, new byte[]{});
                String message = StringCipher.decode(new byte[]{}, new byte[]{}) + error;
            }
        });
    }

    private void initWxApi(Context context, String appKey) {
        if (TextUtils.isEmpty(appKey)) {
            return;
        }
        // Only reached with a non-empty key; otherwise any earlier instance is kept.
        wxApi = WXAPIFactory.createWXAPI(context, appKey, true);
    }

    public void refresh() {
        loadChannels();
    }

    /**
     * Delivers at most once per pay call: the listener is cleared after use, so later calls do
     * nothing until pay sets a new one.
     */
    public void notifyPayResult(boolean success, String code, String errMsg) {
        if (pendingCallback != null) {
            pendingCallback.onResult(success, code, errMsg);
            pendingCallback = null;
        }
    }

    public List<ChannelConfig> getChannels() {
        return channels;
    }

    /**
     * A later registration for the same name replaces the earlier one; empty names and null
     * handlers are ignored.
     */
    public void registerHandler(String payChannel, PermissionCallback handler) {
        if (!TextUtils.isEmpty(payChannel) && handler != null) {
            handlers.put(payChannel, handler);
        }
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }

    public void pay(Activity activity, String platform, Map<String, String> payParams, ResultListener callback) {
        PermissionCallback handler = null;
        // Built-in platforms are checked first, so a registered handler under one of their names
        // is never used; the first platform picks between two handlers based on one parameter
        // value.
        if (StringCipher.decode(new byte[]{}, new byte[]{}).equals(platform)) {
            if (payParams != null && StringCipher.decode(new byte[]{}, new byte[]{}).equals(payParams.get(StringCipher.decode(new byte[]{}, new byte[]{}))))
                handler = new RedirectPayHandler();
            else {
                handler = new AlipayPayHandler();
            }
        } else if (StringCipher.decode(new byte[]{}, new byte[]{}).equals(platform)) {
            // The WeChat API object is created from a value in payParams before its handler runs.
            initWxApi(activity, payParams != null ? payParams.get(StringCipher.decode(new byte[]{}, new byte[]{})) : null);
            handler = new WechatPayHandler();
        } else if (StringCipher.decode(new byte[]{}, new byte[]{}).equals(platform)) {
            handler = new WebLinkHandler();
        }
        // Fall back to handlers added through registerHandler
        if (handler == null) {
            handler = handlers.get(platform);
        }
        // Set before the handler starts, so a result the handler reports straight away still
        // reaches this listener; a second pay before a result replaces the first listener.
        pendingCallback = callback;
        if (handler != null) {
            handler.onResult(activity, payParams);
        } else {
            // With no handler the failure is reported at once and the listener cleared.
            notifyPayResult(false, StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the channel of the first entry whose platform matches, or null if none does;
     * TextUtils.equals treats two nulls as equal.
     */
    public String getChannel(String channel) {
        String target = null;
        for (ChannelConfig item : channels) {
            if (android.text.TextUtils.equals(channel, item.getPlatform())) {
                target = item.getChannel();
                break;
            }
        }
        return target;
    }
}
