/*
 * Abstract base for JSON-backed, serializable responses: commonJsonObjToJavaBean reads the shared
 * status, message and ext block from a JSONObject, and each subclass implements jsonObjToJavaBean
 * for its own fields. ResExt is a non-static inner class, so each instance keeps a reference to
 * its enclosing response, and serializing it also serializes that response.
 */
package com.zalsaria.udoh.kexataf;

import java.io.Serializable;

import org.json.JSONObject;

import StringCipher.StringDecoder;

public abstract class BaseResponse implements Serializable {


    private int  status;
    private String msg;
    private ResExt ext;


    public ResExt getExt() {
        return ext;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setExt(ResExt ext) {
        this.ext = ext;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Extra block of a response; commonJsonObjToJavaBean fills it from the nested JSON object when
     * that object is present.
     */
    public class ResExt implements Serializable{
      private    String systime;
      private    String  ts;
      private    String token;
      private    int ltype;
      private    int coin;
      private    double bonusCash;

        public double getBonusCash() {
            return bonusCash;
        }

        public int getCoin() {
            return coin;
        }

        public int getLtype() {
            return ltype;
        }

        public String getSystime() {
            return systime;
        }

        public String getToken() {
            return token;
        }

        public String getTs() {
            return ts;
        }

        public void setBonusCash(double bonusCash) {
            this.bonusCash = bonusCash;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setLtype(int ltype) {
            this.ltype = ltype;
        }

        public void setSystime(String systime) {
            this.systime = systime;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setTs(String ts) {
            this.ts = ts;
        }
    }

    // Fills the status, message and ext fields shared by all responses.
    public  void commonJsonObjToJavaBean(JSONObject object){
        // Each JSON key comes from StringDecoder.decode; optInt falls back to 0 and optString to
        // an empty string when a key is missing, so absent fields never throw here.
        status = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        msg = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        ResExt resExt=new ResExt();

        JSONObject extObj=object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without a nested object the method returns here, so ext keeps whatever value it had
        // before the call (null on a fresh instance) and the ResExt built above is dropped.
        if (extObj == null) {
            return;
        }
        resExt.setSystime(extObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        resExt.setTs(extObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        resExt.setToken(extObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        resExt.setLtype(extObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
        resExt.setCoin(extObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // optDouble falls back to NaN, not 0, when the key is missing or not numeric.
        resExt.setBonusCash(extObj.optDouble(StringDecoder.decode(new byte[]{},
                new byte[]{})));

        // ext is assigned only after all six fields are set.
        this.ext = resExt;
    }

    /**
     * Subclass hook that turns a JSONObject into the concrete response.
     */
    public abstract BaseResponse jsonObjToJavaBean(JSONObject object);

}
