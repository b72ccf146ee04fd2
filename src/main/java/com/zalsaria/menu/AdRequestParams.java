/*
 * Carries the parameters of an ad request as private fields with plain getters and setters, and
 * turns them into JSON for sending. toString hands the whole object to JsonUtils.toJson and falls
 * back to an empty string. toRequestJsonObj parses that text back into a JSONObject and drops one
 * key before returning it.
 */
package com.zalsaria.menu;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import StringCipher.StringDecoder;

public class AdRequestParams {
    private int fc;
    private int turn;
    private int adTurn;
    private String ft;
    private long faDuration;
    private String faAppListJson;
    private String aft;
    private String ftSign;
    private String sensorData;

    public int getAdTurn() {
        return adTurn;
    }

    public String getAft() {
        return aft;
    }

    public String getFaAppListJson() {
        return faAppListJson;
    }

    public long getFaDuration() {
        return faDuration;
    }

    public int getFc() {
        return fc;
    }

    public String getFt() {
        return ft;
    }

    public String getFtSign() {
        return ftSign;
    }

    public String getSensorData() {
        return sensorData;
    }

    public int getTurn() {
        return turn;
    }

    public void setAdTurn(int adTurn) {
        this.adTurn = adTurn;
    }

    public void setAft(String aft) {
        this.aft = aft;
    }

    public void setFaAppListJson(String faAppListJson) {
        this.faAppListJson = faAppListJson;
    }

    public void setFaDuration(long faDuration) {
        this.faDuration = faDuration;
    }

    public void setFc(int fc) {
        this.fc = fc;
    }

    public void setFt(String ft) {
        this.ft = ft;
    }

    public void setFtSign(String ftSign) {
        this.ftSign = ftSign;
    }

    public void setSensorData(String sensorData) {
        this.sensorData = sensorData;
    }

    public void setTurn(int turn) {
        this.turn = turn;
    }

    // Serialized form of this object with one field left out of the request
    public JSONObject toRequestJsonObj() {
        // Any failure, including parsing the empty string that toString returns when serialization
        // gives nothing, is caught and yields an empty JSONObject, so callers never get null.
        try {
            String json = toString();
            JSONObject jsonObject = new JSONObject(json);
            // remove does nothing when the key is absent, so this works whether or not the
            // serialized form holds that field.
            jsonObject.remove(StringDecoder.decode(new byte[]{-105, 57}, new byte[]{-15, 90}));
            return jsonObject;
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    @NonNull
    @Override
    public String toString() {
        String json = ad.report.JsonUtils.toJson(this);
        // TextUtils.isEmpty treats null as empty, so a null from toJson becomes "" and the
        // @NonNull return holds.
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        return json;
    }
}
