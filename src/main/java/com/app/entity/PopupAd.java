/*
 * Popup ad data that fills itself from an org.json object. jsonToObject copies the top-level
 * strings, then builds TopButtonInfo and CloseButton from nested objects. Each key name comes from
 * StringDecoder.decode. Every type implements Serializable, so a filled instance can be passed
 * whole.
 */
package com.app.entity;

import java.io.Serializable;

import org.json.JSONObject;

import StringCipher.StringDecoder;

public class PopupAd implements Serializable {

    public String title;        // 标题
    public String text1;        // 内容文本1
    public String text2;        // 内容文本2
    public String text3;        // 内容文本3
    public String adCode;       // 广告ID
    /**
     * jsonToObject never assigns this field, so it keeps whatever a caller sets.
     */
    public String fromUrl;      // 广告地址

    public TopButtonInfo topButtonInfo;

    public CloseButton closeButton;

    /**
     * Fills fields in place from jsonObject, which must not be null. A field is written only when
     * its key is present, so a missing key leaves the earlier value. Calling this twice therefore
     * merges the two inputs rather than resetting the object.
     */
    public void jsonToObject(JSONObject jsonObject) {
        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            this.title = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            this.text1 = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            this.text2 = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            this.text3 = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            this.adCode = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // A new TopButtonInfo replaces the old one only when the key holds a JSON object. For any
        // other value optJSONObject gives null, and the old button stays.
        if (jsonObject.has(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            JSONObject topButtonInfoJson = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (topButtonInfoJson != null) {
                this.topButtonInfo = new TopButtonInfo();
                if (topButtonInfoJson.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    this.topButtonInfo.data = topButtonInfoJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (topButtonInfoJson.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    this.topButtonInfo.text = topButtonInfoJson.optString(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                // optInt yields 0 when the value can't be read as a number, so a non-numeric value
                // for these flags reads as 0.
                if (topButtonInfoJson.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    this.topButtonInfo.able = topButtonInfoJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (topButtonInfoJson.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    this.topButtonInfo.isVideo = topButtonInfoJson.optInt(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        }
        // Same pattern as the top button: the close button is rebuilt only from a nested object,
        // and a non-object value keeps the old one.
        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            JSONObject closeButtonInfoJson = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (closeButtonInfoJson != null) {
                this.closeButton = new CloseButton();
                if (closeButtonInfoJson.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    this.closeButton.visible = closeButtonInfoJson.optInt(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                if (closeButtonInfoJson.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    this.closeButton.time = closeButtonInfoJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (closeButtonInfoJson.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    this.closeButton.data = closeButtonInfoJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * Fields stay null or 0 when their keys are absent from the nested object.
     */
    public static class TopButtonInfo implements Serializable {
        public String data;        // 点击的地址
        public String text;        // 文字
        public int able;        // 是否激活
        public int isVideo;        // 是否是视频
    }

    public static class CloseButton implements Serializable {
        public int visible;    // 显示与否
        public int time;        // 时间
        public String data;        // 点击的地址
    }
}
