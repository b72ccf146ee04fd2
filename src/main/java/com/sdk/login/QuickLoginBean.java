package com.sdk.login;

import com.zalsaria.udoh.kexataf.BaseResponse;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The server's answer to a login: status, message and ext (coins, token...) from BaseResponse,
 * and the logged-in member in model.
 */
public class QuickLoginBean extends BaseResponse {
    private Model model;

    public Model getModel() {
        return model;
    }

    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject object) {
        if (object == null) {
            return null;
        }
        commonJsonObjToJavaBean(object);
        JSONObject m = object.optJSONObject("model");
        if (m != null) {
            Model member = new Model();
            member.id = m.optString("id");
            member.newMember = m.optBoolean("newMember");
            member.time = m.optString("time");
            model = member;
        }
        return this;
    }

    /** The logged-in member. */
    public static class Model implements Serializable {
        private String id;
        private boolean newMember;
        /** Registration time, as the server formats it. */
        private String time;

        public String getId() {
            return id;
        }

        public boolean isNewMember() {
            return newMember;
        }

        public String getTime() {
            return time;
        }
    }
}
