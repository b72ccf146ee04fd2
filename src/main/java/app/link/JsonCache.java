/*
 * Stores JSON objects as strings in the default MMKV instance under a caller key, stamping each
 * with an expiry time in milliseconds so reads can skip stale entries. put writes the expiry field
 * before encoding, and get parses the stored string and returns it only when isValid finds that
 * expiry still in the future.
 */
package app.link;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import org.json.JSONException;
import org.json.JSONObject;

import app.crypto.StringDecryptor;

public abstract class JsonCache {
    public void put(String cacheKey, JSONObject json) {
        if (TextUtils.isEmpty(cacheKey)) {
            return;
        }
        try {
            // An existing positive expiry is kept; a missing or non-positive one becomes now plus
            // getDefaultTtl, for example now + 43,200,000 ms.
            long vld = json.optLong(StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
            if (vld <= 0) {
                vld = System.currentTimeMillis() + getDefaultTtl();
            }
            json.put(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), vld);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MMKV.defaultMMKV().encode(cacheKey, json.toString());
    }
    public boolean isValid(JSONObject json) {
        if (json == null || json.length() <= 0) {
            return false;
        }
        long vld = json.optLong(StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
        return vld > System.currentTimeMillis();
    }
    /**
     * Returns null for an empty key, a missing or unparseable string, or an expired entry; an
     * expired entry is not removed from storage.
     */
    public synchronized JSONObject get(String cacheKey) {
        if (TextUtils.isEmpty(cacheKey)) {
            return null;
        }
        String jsonStr = MMKV.defaultMMKV().decodeString(cacheKey);
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                if (isValid(json)) {
                    return json;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    public long getDefaultTtl() {
        // Twelve hours: 12 * 60 * 60 * 1000 = 43,200,000 ms; subclasses may override it.
        return 12 * 60 * 60 * 1000l;
    }
}
