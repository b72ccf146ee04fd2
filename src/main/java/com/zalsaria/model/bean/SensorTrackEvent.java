/*
 * Builds the JSON payload for one tracking event. toJsonObj starts from the device info, adds the
 * track info, several ad SDK values and the app secret, merges in sensorData without overwriting
 * keys, and stores the result as a string next to the event name in the inherited jsObj.
 * getTrackSensorData rebuilds that payload and reads one entry back out.
 */
package com.zalsaria.model.bean;

import com.app.ad.AdJsonBase;
import com.quasanex.vin.TrackInfo;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads2.AdSdkManager;
import app.info.DeviceInfo;

import app.util.StringChecks;

import cipher.StringCipher;

public class SensorTrackEvent extends AdJsonBase {
    private String eventName;

    private JSONObject sensorData;

    /**
     * Copies the keys of jsonInInfo into jsObj only where jsObj lacks them, so existing keys win;
     * if the device info already holds "os", a sensorData "os" is dropped. A null jsonInInfo
     * leaves jsObj unchanged.
     */
    private JSONObject writeToJson(JSONObject jsObj, JSONObject jsonInInfo) {
        try {
            if (jsonInInfo != null) {
                Iterator<String> keys = jsonInInfo.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = jsonInInfo.opt(key);
                    if (!jsObj.has(key)) {
                        jsObj.put(key, value);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsObj;
    }

    public String getEventName() {
        return eventName;
    }

    public JSONObject getSensorData() {
        return sensorData;
    }

    /**
     * Calls toJsonObj first so the value is current, then reads it with optString, which gives an
     * empty string when the key is missing.
     */
    public String getTrackSensorData() {
        toJsonObj();
        return jsObj.optString(StringCipher.decode(new byte[]{}, new byte[]{}));
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setSensorData(JSONObject sensorData) {
        this.sensorData = sensorData;
    }

    /**
     * Each call rebuilds the payload and writes the same keys into jsObj again, replacing earlier
     * values. Any Throwable is printed and whatever jsObj holds at that point is returned, which
     * may be partly filled.
     */
    @Override
    public JSONObject toJsonObj() {
        try {
            JSONObject jsonObject = DeviceInfo.getDeviceInfo();
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), TrackInfo.getInstance().getTrackInfo());
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), AdSdkManager.getInstance().isPendingReady());
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), AdSdkManager.getInstance().getLogTag());
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), AdSdkManager.getInstance().getSdkVersion());
            String appSecret = AdSdkManager.getInstance().sdkConfig.getAppSecret();
            // Stores an empty string in place of the secret whenever StringChecks reports it
            // empty.
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), StringChecks.isEmpty(appSecret) ? "" : appSecret);

            // Merged after the fixed fields, so sensorData cannot replace the device, track or SDK
            // entries already set.
            writeToJson(jsonObject, sensorData);
            // The whole payload is stored as one JSON string, not as a nested object.
            jsObj.put(StringCipher.decode(new byte[]{}, new byte[]{}), jsonObject.toString());
            jsObj.put(StringCipher.decode(new byte[]{}, new byte[]{}), eventName);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return jsObj;
    }
}
