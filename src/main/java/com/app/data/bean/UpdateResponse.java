/*
 * Turns a JSON update response into this bean. The base class's common parser handles the shared
 * fields first, then a nested object is copied into the UpdateInfo model that getModel returns.
 */
package com.app.data.bean;

import android.text.TextUtils;

import com.zalsaria.udoh.kexataf.BaseResponse;
import com.zalsaria.umaqob.UpdateInfo;

import java.io.Serializable;

import org.json.JSONObject;

import StringCipher.StringDecoder;

public class UpdateResponse extends BaseResponse implements Serializable {

    private UpdateInfo model;

    public UpdateInfo getModel() {
        return model;
    }

    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject json) {
        this.commonJsonObjToJavaBean(json);
        UpdateInfo updateInfo = new UpdateInfo();
        // Key names come from StringDecoder. optJSONObject gives null when the key is missing or
        // not an object, which leaves no model.
        JSONObject updateJson = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (updateJson != null) {
            updateInfo.setMust(updateJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
            updateInfo.setVersion(updateJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            updateInfo.setContent(updateJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            updateInfo.setApk(updateJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            updateInfo.setIgnore(updateJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // An update with no apk value counts as no update, so the model becomes null.
            if (TextUtils.isEmpty(updateInfo.getApk()))
                 updateInfo = null;
        } else {
            updateInfo = null;
        }
        // Replaced on every parse, so a later response without an update clears an earlier model.
        this.model = updateInfo;
        return this;
    }

    public void setModel(UpdateInfo model) {
        this.model = model;
    }
}
