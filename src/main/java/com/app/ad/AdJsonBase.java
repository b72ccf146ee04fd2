/*
 * Base for ad request bodies. The constructor seeds jsObj with the default locale's country and
 * language. toGenernalJsonObj builds a separate object of common parameters from AdSdkManager and
 * DeviceUtils. Subclasses implement toJsonObj to produce the final object.
 */
package com.app.ad;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads2.AdSdkManager;
import app.device.DeviceUtils;
import StringCipher.StringDecoder;
import ad.report.JsonUtils;

public abstract class AdJsonBase {

    public JSONObject jsObj;

    /**
     * Any exception from put is swallowed, so jsObj may lack a locale entry but is never null.
     */
    public AdJsonBase() {
        jsObj = new JSONObject();
        try {
            jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault().getCountry());
            jsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault().getLanguage());
        } catch (Exception e) {

        }
    }

    // Common request parameters; empty values are sent as ""
    private JSONObject toGenernalJsonObj() {
        JSONObject jsGenernal = new JSONObject();
        try {
            // Each getter is called twice, once for the emptiness check and once for the value.
            // The "" fallback keeps the key in the object, because org.json's put removes a key
            // when given null.
            jsGenernal.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.isEmpty(AdSdkManager.getInstance().getToken2()) ? "" : AdSdkManager.getInstance().getToken2());
            jsGenernal.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.isEmpty(AdSdkManager.getInstance().getAppIdString()) ? "" : AdSdkManager.getInstance().getAppIdString());
            jsGenernal.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.isEmpty(AdSdkManager.getInstance().getChannelCode()) ? "" : AdSdkManager.getInstance().getChannelCode());
            jsGenernal.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.isEmpty(DeviceUtils.getAppVersionName(AdSdkManager.getInstance().getContext())) ? "" : DeviceUtils.getAppVersionName(AdSdkManager.getInstance().getContext()));
            // Unlike its neighbours, the log tag is put without an empty check, so a null tag
            // leaves this key out.
            jsGenernal.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdSdkManager.getInstance().getLogTag());
            jsGenernal.put(StringDecoder.decode(new byte[]{}, new byte[]{}), !JsonUtils.isEmpty(AdSdkManager.getInstance().getDeviceId()) ? AdSdkManager.getInstance().getDeviceId() : "");
            jsGenernal.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault().getCountry());
            jsGenernal.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault().getLanguage());
        } catch (JSONException e) {

        }
        // A JSONException stops the sequence, so the result holds only the entries put before the
        // failure.
        return jsGenernal;
    }

    /**
     * Builds the complete request body for the concrete ad request type.
     */
    public abstract JSONObject toJsonObj();
}
