/*
 * Holds one ad slot's placement, read by Gson through the serialized names, plus a measured size
 * set separately, and renders all of it as a JSON string.
 */
package com.zalsaria.ads;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

import StringCipher.StringDecoder;

public class AdSlot2 {
    @SerializedName("adCode")
    public String adCode;
    @SerializedName("id")
    public String id;
    @SerializedName("margin")
    public float margin;

    @SerializedName("posX")
    public float posX;
    @SerializedName("posY")
    public float posY;

    @SerializedName("adType")
    public String adType;
    private float realWidth;
    private float realHeight;

    @SerializedName("closeAdvert")
    public boolean closeAdvert;

    /**
     * Joins type then id with no separator, so a null part shows as the text null; for example
     * type "b" and id "7" give "b7".
     */
    public String getKey() {
        return adType + id;
    }

    /**
     * Note the argument order is width then height; these two fields carry no serialized name and
     * are read back only by toString.
     */
    public void setSize(float width, float height) {
        this.realHeight = height;
        this.realWidth = width;
    }

    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();

        // A JSONException from any put, such as for a NaN or infinite float, is printed and
        // swallowed, so the returned string may hold only the keys added before it.
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), posX);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), posY);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), margin);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adType);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adCode);

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), closeAdvert);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), realHeight);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), realWidth);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }
}
