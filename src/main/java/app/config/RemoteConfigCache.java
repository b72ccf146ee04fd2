/*
 * Serves one remote JSON configuration to listeners from three sources in turn: an in-memory copy,
 * a copy stored in MMKV, then a network fetch. A stored config counts as usable only while its
 * expiry field holds a time later than now, and writeCache stamps a twelve-hour expiry when the
 * server sends none. While a fetch is running, later callers wait in pendingListeners and the
 * requesting flag blocks a second request. When the fetch ends, onFinish gives every waiting
 * listener the in-memory config and clears the queue. Both fetch methods share this cache, queue
 * and flag.
 */
package app.config;

import android.text.TextUtils;

import com.app.net.HttpRequest;
import com.tencent.mmkv.MMKV;
import com.welvanix.ejusowu.LoginManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.fragment.law.JsonResultListener;

import app.auth3.StringFogDecryptor;
import app.map3.StringResolver;

/**
 * 远程配置缓存单例
 */
@Deprecated
public class RemoteConfigCache {
    
    /**
     * Created when the class loads; getInstance always returns this one object.
     */
    private static final RemoteConfigCache INSTANCE = new RemoteConfigCache();
    
    /**
     * Last non-empty response. It is checked before MMKV and is also the value handed to queued
     * listeners when a fetch ends.
     */
    private JSONObject cachedConfig;
    /**
     * Set when a request is sent and cleared in its onFinish. Both fetch methods read it, so while
     * one method's request is pending, a call to the other only queues its listener.
     */
    private boolean requesting;
    /**
     * Listeners waiting on the request in flight. A listener already in the list is not added
     * again, and a null listener is never queued.
     */
    private final List<JsonResultListener> pendingListeners = new ArrayList<>();
    
    private RemoteConfigCache() {
    }

    public static RemoteConfigCache getInstance() {
        return INSTANCE;
    }

    /**
     * 获取远程配置
     *
     * @param listener 结果监听器
     */
    public void getConfig(JsonResultListener listener) {
        // 检查内存缓存
        if (isValid(cachedConfig)) {
            if (listener != null) {
                getClass().getSimpleName();
                StringFogDecryptor.decode(new byte[]{}, new byte[]{});
                listener.onJsonResult(cachedConfig);
            }
            return;
        }
        // 检查MMKV本地缓存
        JSONObject local = readCache();
        // A valid MMKV copy goes to the listener but is not stored in cachedConfig, so later calls
        // read and parse MMKV again until a fetch succeeds.
        if (local != null) {
            if (listener != null) {
                getClass().getSimpleName();
                StringFogDecryptor.decode(new byte[]{}, new byte[]{});
                listener.onJsonResult(local);
            }
            return;
        }
        // 缓存无效，发请求
        if (listener != null) {
            // A listener that calls again while it is still queued gets only the one callback from
            // the pending request.
            if (pendingListeners.contains(listener)) {
                return;
            }
            pendingListeners.add(listener);
        }
        // A request is already in flight, and the listener just queued will be answered by that
        // request's onFinish.
        if (requesting) {
            return;
        }
        requesting = true;

        String httpUrl = StringResolver.getDisplayName();
        HttpRequest.newGet(httpUrl, StringFogDecryptor.decode(new byte[]{}, new byte[]{}))
                .putParam(StringFogDecryptor.decode(new byte[]{}, new byte[]{}), LoginManager.getInstance().getOptions().getAppKey())
                .send(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onFinish(boolean succeed) {
                        // Listeners receive cachedConfig as it stands now: the response if onData
                        // stored one, otherwise the earlier value, which may be null or expired.
                        super.onFinish(succeed);
                        getClass().getSimpleName();
                        StringFogDecryptor.decode(new byte[]{}, new byte[]{});
                        for (JsonResultListener l : pendingListeners) {
                            l.onJsonResult(cachedConfig);
                        }
                        // The queue is emptied before the flag is reset, so the next call that
                        // misses both caches starts a fresh request.
                        pendingListeners.clear();
                        requesting = false;
                    }

                    @Override
                    public void onData(JSONObject data) {
                        // A null or empty response leaves both caches unchanged.
                        if (data != null && data.length() > 0) {
                            cachedConfig = data;
                            writeCache(data);
                        }
                    }
                });
    }

    /**
     * 从指定URL获取远程配置
     *
     * @param httpUrl 配置URL
     * @param listener 结果监听器
     */
    public void getConfigFromUrl(String httpUrl, JsonResultListener listener) {
        // 检查内存缓存
        if (isValid(cachedConfig)) {
            if (listener != null) {
                getClass().getSimpleName();
                StringFogDecryptor.decode(new byte[]{}, new byte[]{});
                listener.onJsonResult(cachedConfig);
            }
            return;
        }
        // 检查MMKV本地缓存
        JSONObject local = readCache();
        if (local != null) {
            if (listener != null) {
                getClass().getSimpleName();
                StringFogDecryptor.decode(new byte[]{}, new byte[]{});
                listener.onJsonResult(local);
            }
            return;
        }
        // 缓存无效，发请求
        if (listener != null) {
            if (pendingListeners.contains(listener)) {
                return;
            }
            pendingListeners.add(listener);
        }
        if (requesting) {
            return;
        }
        requesting = true;

        // Apart from the request target, this follows getConfig step for step. A config cached by
        // either method therefore satisfies both, whatever URL produced it.
        HttpRequest.newGet(StringResolver.getDisplayName(), httpUrl)
                .putParam(StringFogDecryptor.decode(new byte[]{}, new byte[]{}), LoginManager.getInstance().getOptions().getAppKey())
                .send(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onFinish(boolean succeed) {
                        super.onFinish(succeed);
                        getClass().getSimpleName();
                        StringFogDecryptor.decode(new byte[]{}, new byte[]{});
                        for (JsonResultListener l : pendingListeners) {
                            l.onJsonResult(cachedConfig);
                        }
                        pendingListeners.clear();
                        requesting = false;
                    }

                    @Override
                    public void onData(JSONObject data) {
                        if (data != null && data.length() > 0) {
                            cachedConfig = data;
                            writeCache(data);
                        }
                    }
                });
    }

    /**
     * The expiry is read with optLong, which gives 0 when the key is missing or not numeric, so
     * such a config is never valid. For example, an expiry one second ahead of now is valid, and
     * one that equals now is not.
     */
    private boolean isValid(JSONObject config) {
        if (config == null || config.length() <= 0) return false;
        long expire = config.optLong(StringFogDecryptor.decode(new byte[]{}, new byte[]{}));
        return expire > System.currentTimeMillis();
    }

    /**
     * Returns null when nothing is stored, the text is not JSON, or the stored expiry has passed.
     * An expired entry stays in MMKV until the next write replaces it.
     */
    private synchronized JSONObject readCache() {
        String cacheData = MMKV.defaultMMKV().decodeString(StringFogDecryptor.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(cacheData)) {
            try {
                JSONObject json = new JSONObject(cacheData);
                if (isValid(json)) return json;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private void writeCache(JSONObject config) {
        JSONObject toWrite;
        try {
            long expire = config.optLong(StringFogDecryptor.decode(new byte[]{}, new byte[]{}));
            // A positive expiry from the server is kept. Otherwise it becomes now plus 12 × 60 ×
            // 60 × 1000 = 43,200,000 ms, or twelve hours. The value is written into the same
            // object that onData just stored as cachedConfig.
            if (expire <= 0) {
                expire = System.currentTimeMillis() + 12 * 60 * 60 * 1000;
            }
            config.put(StringFogDecryptor.decode(new byte[]{}, new byte[]{}), expire);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        toWrite = config;
        // If the put fails, the config is still written, just without the stamped expiry.
        MMKV.defaultMMKV().encode(StringFogDecryptor.decode(new byte[]{}, new byte[]{}), toWrite.toString());
    }
}
