/*
 * Fills up to four nested info objects from a JSON object, one section at a time. A nested object
 * is created only when its section is present and holds a JSON object, and each field inside is
 * copied only when its key exists. Sections missing from the input leave the matching field
 * untouched, so values from an earlier call stay in place.
 */
package com.zalsaria.ads;

import java.io.Serializable;

import org.json.JSONObject;

import StringCipher.StringDecoder;

public class AppInfo implements Serializable {

    public AdConfig adConfig;
    public AccountInfo accountInfo;
    public Icon icon;
    public TextInfo textInfo;

    public void jsonToObject(JSONObject jsonObject) {

        // Both has and a null check are needed: a key whose value is not an object yields null
        // from optJSONObject, which skips the section.
        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            JSONObject jsonObject1 = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (jsonObject1 != null) {
                accountInfo = new AccountInfo();
                if (jsonObject1.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // optInt coerces numeric strings and falls back to 0 when the value cannot be
                    // read as an int.
                    accountInfo.visible = jsonObject1.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                if (jsonObject1.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    accountInfo.accountDesc = jsonObject1.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        }

        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            JSONObject jsonObject1 = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (jsonObject1 != null) {
                // A fresh AdConfig replaces any earlier one, so fields whose keys are absent reset
                // to 0 or null instead of keeping old values.
                adConfig = new AdConfig();
                if (jsonObject1.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adConfig.time = jsonObject1.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                if (jsonObject1.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adConfig.adCode = jsonObject1.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                if (jsonObject1.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adConfig.adType = jsonObject1.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        }

        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            JSONObject jsonObject1 = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (jsonObject1 != null) {
                // TextInfo starts with empty preDesc and unit, so missing keys leave empty text
                // rather than null.
                textInfo = new TextInfo();
                if (jsonObject1.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    textInfo.preDesc = jsonObject1.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                if (jsonObject1.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    textInfo.number = jsonObject1.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                if (jsonObject1.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    textInfo.unit = jsonObject1.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        }

        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

            // The parameter is reassigned to the nested section, so this block must stay last: any
            // later read of the outer object would see the nested one or null.
            jsonObject = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Unlike the other sections, Icon is created only when its inner key is present, so a
            // section without it leaves icon as before.
            if (jsonObject != null && jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                icon = new Icon();
                icon.iconUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    public static class AccountInfo implements Serializable {
        public int visible;
        public String accountDesc;
    }

    public static class AdConfig implements Serializable {
        public int time;
        public String adCode;
        public int adType;
    }

    public static class Icon implements Serializable {
        public String iconUrl;
    }

    public static class TextInfo implements Serializable {
        public String preDesc = "";
        public int number;
        public String unit = "";
    }
}
