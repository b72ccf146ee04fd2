/*
 * Holds one ad's display and reward settings as public fields and fills them from a JSON object
 * through jsonToObject. Each top-level scalar is copied only when its key is present. Each of the
 * six nested holders (top button, close button, top close button, extra button, bottom button and
 * bounce settings) is built only when its key maps to a JSON object. The class and its nested
 * holders implement Serializable, so a filled instance can travel as one serialized object, and no
 * field is validated or checked against another.
 */
package com.zalsaria.menu;

import java.io.Serializable;

import org.json.JSONObject;

import StringCipher.StringDecoder;

public class AdInfo implements Serializable {
    /**
     * Set to 0 explicitly, which equals the Java default the other int fields already get. An
     * instance parsed from JSON without this key reads as 0.
     */
    public int noIntercept = 0;      // 是否不拦截
    public String iconUrl;           // 图标
    public String fromUrl;           // 来源Url
    public String title;             // 标题
    public int hasReward;            // 是否有奖励
    public String desc;              // 描述
    public String rewardUnit;        // 奖励单位
    public String rewardCount;       // 奖励值
    public String adCode;            // 广告代码
    public String channel;           // 渠道
    public String taskId;            // 任务id
    public String actionId;          // actionID
    public int adType;               // 广告类型
    public String coinDesc;          // 金币描述
    public int noCache;              // 不缓存

    //底部按钮信息
    public BottomButtonInfo bottomButtonInfo;
    //顶部按钮信息
    public TopButtonInfo topButtonInfo;
    /**
     * Stays null unless jsonToObject finds a JSON object under its key, so readers must null-check
     * it, and the same holds for the other five nested holder fields.
     */
    public CloseButton closeButton;
    public TopCloseButton topCloseButton;

    // 额外的按钮
    public ExtraButton extraButton;
    // 回弹广告信息
    public BounceAdInfo bounceAdInfo;

    /**
     * 通过json格式数据初始化AdInfo
     */
    public void jsonToObject(JSONObject jsonObject) {
        // Every key comes from StringDecoder.decode and is decoded twice, once for has and once
        // for the read, so both calls must give the same text. A missing key leaves its field
        // untouched, so calling this on a filled instance merges, with only keys present in the
        // JSON overwriting earlier values. A null jsonObject throws NullPointerException here.
        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            iconUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // optInt gives 0 when the value cannot be read as a number, so a present but malformed
            // value resets the field to 0 rather than keeping the old one, while a numeric string
            // such as "1" is coerced to 1.
            noIntercept = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fromUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            title = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            hasReward = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            desc = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            rewardUnit = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Kept as a string, so a numeric JSON value such as 10 arrives as "10" and must be
            // parsed by whoever does arithmetic with it.
            rewardCount = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            adCode = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            channel = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            taskId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            actionId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Same int rule as above: a non-numeric value under this key yields 0.
            adType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            coinDesc = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            noCache = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // optJSONObject returns null when the value is not an object, for example a string or
            // an array, and the check below then leaves topButtonInfo as it was instead of
            // building an empty holder.
            JSONObject btnInfo = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (btnInfo != null) {
                // A fresh holder replaces any earlier one, so nested fields are not merged across
                // calls the way top-level fields are, and a sub-key missing here leaves that field
                // at 0 or null.
                topButtonInfo = new TopButtonInfo();
                if (btnInfo.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    topButtonInfo.multipleCount = btnInfo.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (btnInfo.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    topButtonInfo.text = btnInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (btnInfo.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    topButtonInfo.data = btnInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (btnInfo.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Read as an int like the other flags, so a missing sub-key leaves 0 and a
                    // non-numeric one gives 0.
                    topButtonInfo.isVideo = btnInfo.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The inner has and opt calls use info, not jsonObject, so these keys are looked up
            // only inside the nested object.
            JSONObject info = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (info != null) {
                closeButton = new CloseButton();
                if (info.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    closeButton.visible = info.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (info.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Read with optInt, so a value that is not a number gives 0.
                    closeButton.time = info.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (info.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    closeButton.data = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            JSONObject info = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (info != null) {
                // Built by the same pattern as closeButton, replacing any previous holder whenever
                // its key holds an object.
                topCloseButton = new TopCloseButton();
                if (info.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    topCloseButton.time = info.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (info.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    topCloseButton.data = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }


        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            JSONObject info = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (info != null) {
                // Created only for an object value, and then both sub-fields stay null unless
                // their own keys are present.
                extraButton = new ExtraButton();
                if (info.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    extraButton.data = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (info.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    extraButton.text = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        // 底部按钮信息
        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            JSONObject btnInfo = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (btnInfo != null) {
                // BottomButtonInfo is a non-static inner class, so this new binds the holder to
                // the current AdInfo, and serializing the holder also writes out its enclosing
                // AdInfo.
                bottomButtonInfo = new BottomButtonInfo();
                if (btnInfo.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    bottomButtonInfo.text = btnInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (btnInfo.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    bottomButtonInfo.data = btnInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (btnInfo.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // hasTimer and time are read independently; nothing here ties time to
                    // hasTimer.
                    bottomButtonInfo.hasTimer = btnInfo.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (btnInfo.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    bottomButtonInfo.time = btnInfo.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (btnInfo.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    bottomButtonInfo.text1 = btnInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (btnInfo.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    bottomButtonInfo.text2 = btnInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        // 回弹广告配置信息
        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            JSONObject info = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (info != null) {
                // Like BottomButtonInfo, this is an inner class instance bound to the current
                // AdInfo.
                bounceAdInfo = new BounceAdInfo();
                if (info.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    bounceAdInfo.noCode = info.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (info.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Read with optInt, so a missing sub-key leaves 0 and a non-numeric value
                    // gives 0.
                    bounceAdInfo.delay = info.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }


    }

    /**
     * Non-static, so instances can only be made through an enclosing AdInfo, as jsonToObject does.
     */
    public class BottomButtonInfo implements Serializable {

        public String text;                 // 按钮文本
        public String data;                 // 按钮数据
        public int hasTimer;                // 是否需要计时器
        public int time;                    // 倒计时时间
        public String text1;
        public String text2;
    }

    /**
     * Static nested, so it can be created without an AdInfo instance.
     */
    public static class TopButtonInfo implements Serializable {
        public int multipleCount;
        public String text;
        public String data;
        public int isVideo;
    }

    public static class CloseButton implements Serializable {
        public int visible;
        public int time;
        public String data;
    }


    public class BounceAdInfo implements Serializable {
        public int noCode;        // 是否请求回弹广告
        public int delay;         // 回弹广告延迟弹出时间
    }

    public static class TopCloseButton implements Serializable {
        public int time;
        public String data;

    }

    public static class ExtraButton implements Serializable {
        public String data;
        public String text;

    }


}
