/*
 * Holds one ad item parsed from JSON, with two text fields, a nested ad config and a nested icon.
 * jsonToObject sets each field only when its key is present. Fields whose keys are absent keep
 * their earlier values, so a reused instance can mix data from two JSON objects.
 */
package com.app.ad;

import java.io.Serializable;

import org.json.JSONObject;

import StringCipher.StringDecoder;

public class AdItemInfo implements Serializable {
    public static class TextInfo implements Serializable {
        public int number;
        public String unit;
    }

    public static class AdConfig implements Serializable {
        public int time;
        public String adCode;
        public int adType;
    }

    public static class Icon implements Serializable {
        public String iconUrl;
    }
    public Icon icon;
    public AdConfig adConfig;

    public String text1;
    public String text2;

    /**
     * jsonObject must be non-null. Each key comes from its own StringDecoder.decode call, made
     * just before that key is checked.
     */
    public void jsonToObject(JSONObject jsonObject) {
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (jsonObject.has(key)) {
            text1 = jsonObject.optString(key);
        }
        key = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (jsonObject.has(key)) {
            text2 = jsonObject.optString(key);
        }
        key = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (jsonObject.has(key)) {
            // optJSONObject returns null when the value is not a JSON object, so adConfig is
            // replaced only for an object value. An empty object still creates a new AdConfig with
            // default fields.
            JSONObject object = jsonObject.optJSONObject(key);
            if (object != null) {
                adConfig = new AdConfig();
                String skey = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (object.has(skey)) {
                    // optInt returns 0 when the value cannot be read as a number.
                    adConfig.time = object.optInt(skey);
                }
                skey = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (object.has(skey)) {
                    adConfig.adCode = object.optString(skey);
                }
                skey = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (object.has(skey)) {
                    adConfig.adType = object.optInt(skey);
                }
            }
        }

        key = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (jsonObject.has(key)) {
            JSONObject object = jsonObject.optJSONObject(key);
            String skey = StringDecoder.decode(new byte[]{}, new byte[]{});
            // Unlike adConfig, icon is created only when the nested object also has the URL key.
            // An object without that key leaves icon unchanged.
            if (object != null && object.has(skey)) {
                icon = new Icon();
                icon.iconUrl = object.optString(skey);
            }
        }
    }
}
