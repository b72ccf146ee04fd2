/*
 * Holds the fields of one ad event report and turns them into a flat JSON object through
 * toJsonObj. Callers fill the fields with the setters, then call toJsonObj, which writes each
 * value under a decoded key into the inherited jsObj and returns that object. The first group of
 * text fields is written even when empty, as an empty string, while most later fields are written
 * only when set. Device make and model, the SDK's getOptRatio value and a serialized device-info
 * block are read from global state at serialization time. One MMKV flag per class is read and then
 * cleared when a particular method name is reported with an ecpm.
 */
package com.zalsaria.juyugiv;

import android.os.Build;
import android.text.TextUtils;

import com.app.ad.AdJsonBase;
import com.tencent.mmkv.MMKV;

import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

import app.ads2.AdSdkManager;
import app.info.DeviceInfo;

import cipher.StringDecoder;

import ad.report.JsonUtils;

public class AdReportData extends AdJsonBase {

    private String code;
    private String className;
    private String methodName;
    /**
     * Extra key-value pairs copied as-is into the report after the fixed keys, so they can replace
     * values written earlier under the same key.
     */
    private Map<String, Object> collectInfo;
    private String paramValue;
    private String returnValue;
    private String actionId;
    private String requestId;
    private String taskId;
    private String platform;
    private String extValue;
    private String source;
    private String codeId;
    private String ecpm;
    private boolean playAgain;
    private String showType;
    private String secondAdPlatform;
    private String secondAdId;
    private String loadRequestId;
    private String loadCodeId;
    private String loadPlatform;
    private String loadEcpm;
    /**
     * Defaults to 0, so a report where this was never set still carries 0; only values from 0 to
     * 999 reach the JSON.
     */
    private int loadSecond;
    private String unPlatform;
    /**
     * Boxed so null can mean unset: null leaves its key out, while any number, including 0, is
     * written.
     */
    private Integer biddingType;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public String getReturnValue() {
        return returnValue;
    }

    public void setReturnValue(String returnValue) {
        this.returnValue = returnValue;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getExtValue() {
        return extValue;
    }

    public void setExtValue(String extValue) {
        this.extValue = extValue;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public boolean isPlayAgain() {
        return playAgain;
    }

    public void setPlayAgain(boolean playAgain) {
        this.playAgain = playAgain;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }


    public Map<String, Object> getCollectInfo() {
        return collectInfo;
    }


    public void setCollectInfo(Map<String, Object> collectInfo) {
        this.collectInfo = collectInfo;
    }

    public String getSecondAdPlatform() {
        return secondAdPlatform;
    }

    public void setSecondAdPlatform(String secondAdPlatform) {
        this.secondAdPlatform = secondAdPlatform;
    }

    public String getSecondAdId() {
        return secondAdId;
    }

    public void setSecondAdId(String secondAdId) {
        this.secondAdId = secondAdId;
    }

    public String getLoadRequestId() {
        return loadRequestId;
    }

    public void setLoadRequestId(String loadRequestId) {
        this.loadRequestId = loadRequestId;
    }


    public String getLoadCodeId() {
        return loadCodeId;
    }


    public void setLoadCodeId(String loadCodeId) {
        this.loadCodeId = loadCodeId;
    }


    public String getLoadPlatform() {
        return loadPlatform;
    }


    public void setLoadPlatform(String loadPlatform) {
        this.loadPlatform = loadPlatform;
    }


    public String getLoadEcpm() {
        return loadEcpm;
    }


    public void setLoadEcpm(String loadEcpm) {
        this.loadEcpm = loadEcpm;
    }


    public int getLoadSecond() {
        return loadSecond;
    }


    public void setLoadSecond(int loadSecond) {
        this.loadSecond = loadSecond;
    }


    public String getUnPlatform() {
        return unPlatform;
    }


    public void setUnPlatform(String unPlatform) {
        this.unPlatform = unPlatform;
    }


    public Integer getAdShowTime() {
        return adShowTime;
    }


    public void setAdShowTime(Integer adShowTime) {
        this.adShowTime = adShowTime;
    }


    public Integer getBiddingType() {
        return biddingType;
    }


    public void setBiddingType(Integer biddingType) {
        this.biddingType = biddingType;
    }
    /**
     * Declared after the accessors but handled like biddingType: null leaves its key out of the
     * report.
     */
    private Integer adShowTime;
    /**
     * Fills jsObj step by step inside one try block; any Throwable, such as a NullPointerException
     * from a null initConfig, is printed and stops the remaining puts, so the returned object may
     * hold only the keys written before the failure.
     */
    @Override
    public JSONObject toJsonObj() {
        try {
            jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.isEmpty(codeId) ? "" : codeId);
            jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.isEmpty(actionId) ? "" : actionId);
            jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.isEmpty(taskId) ? "" : taskId);
            jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.isEmpty(className) ? "" : className);
            jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.isEmpty(methodName) ? "" : methodName);
            // Unlike the other string fields, paramValue is URL-encoded with a decoded charset
            // name before it is stored; an unsupported charset throws and ends the method through
            // the catch.
            jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.isEmpty(paramValue) ? "" : URLEncoder.encode(paramValue, StringDecoder.decode(new byte[]{}, new byte[]{})));
            jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.isEmpty(returnValue) ? "" : returnValue);
            jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.isEmpty(code) ? "" : code);
            jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.isEmpty(platform) ? "" : platform);
            jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.isEmpty(extValue) ? "" : extValue);
            jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.isEmpty(source) ? "" : source);
            jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), playAgain ? true : false);
            // TextUtils.isEmpty is true for null and for zero-length strings, so from here on an
            // unset or empty value leaves its key out instead of writing an empty string.
            if (!TextUtils.isEmpty(showType)) {
                jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), showType);
            }
            // The flag step below runs only when ecpm is present and methodName equals one decoded
            // name; a report without ecpm never reads or writes the MMKV flag.
            if (!TextUtils.isEmpty(ecpm)) {
                jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(methodName)) {
                    // Reports the stored per-class flag once, then clears it
                    jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            MMKV.defaultMMKV().decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}) + className, true));
                    // The storage key is a decoded prefix plus className, so each class keeps its
                    // own flag; decodeBool defaults to true, so the first matching report for a
                    // class sends true and later ones read the false written here.
                    MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + className, false);
                }
            }
            if (!TextUtils.isEmpty(requestId)) {
                jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestId);
            }

            if (biddingType != null) {
                jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), biddingType);
            }

            if (!TextUtils.isEmpty(secondAdPlatform)) {
                jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), secondAdPlatform);
            }
            if (!TextUtils.isEmpty(secondAdId)) {
                jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), secondAdId);
            }
            if (!TextUtils.isEmpty(loadRequestId)) {
                jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loadRequestId);
            }
            if (!TextUtils.isEmpty(loadCodeId)) {
                jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loadCodeId);
            }
            if (!TextUtils.isEmpty(loadPlatform)) {
                jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loadPlatform);
            }
            if (!TextUtils.isEmpty(loadEcpm)) {
                jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loadEcpm);
            }
            // These come from the running device rather than from fields, so every report carries
            // them.
            jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
            jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
            // Example: loadSecond 12 is written, the default 0 is written, while -1 or 1000 is
            // dropped.
            if (loadSecond >= 0 && loadSecond < 1000) {
                jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loadSecond);
            }

            // Since put replaces an existing mapping, a collectInfo key equal to a fixed key above
            // overrides it, and with Android's JSONObject a null value removes that key instead.
            if (collectInfo != null) {
                for (Map.Entry<String, Object> entry : collectInfo.entrySet()) {
                    jsObj.put(entry.getKey(), entry.getValue());
                }
            }
            if (adShowTime != null) {
                jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adShowTime);
            }
            // Read from the SDK singleton at serialization time; zero or a negative value leaves
            // the key out.
            int adRateSwitch = AdSdkManager.getInstance().getOptRatio();
            if (adRateSwitch > 0) {
                jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adRateSwitch);
            }

            // Device fields are added to the object from DeviceInfo.getDeviceInfo and sent as its
            // string form under one key, so the receiver gets nested JSON as a string, not as a
            // JSON object.
            JSONObject deviceInfo = DeviceInfo.getDeviceInfo();
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdSdkManager.getInstance().getUid());
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdSdkManager.getInstance().isPendingReady());
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdSdkManager.getInstance().getLogTag());
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdSdkManager.getInstance().getSdkVersion());
            String appSecret = AdSdkManager.getInstance().initConfig.getAppSecret();
            // The secret comes from the SDK singleton's initConfig; when JsonUtils.isEmpty reports
            // it empty an empty string is written instead.
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.isEmpty(appSecret) ? "" : appSecret);
            jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceInfo.toString());
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        // Returns the inherited jsObj itself, not a copy, so the caller shares it with this
        // object.
        return jsObj;
    }
}
