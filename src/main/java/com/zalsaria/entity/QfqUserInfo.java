/*
 * Response type built on BaseResponse that carries a user model with an id, a time string and a
 * new-member flag.
 */
package com.zalsaria.entity;

import com.zalsaria.udoh.kexataf.BaseResponse;

import java.io.Serializable;

import org.json.JSONObject;

public class QfqUserInfo extends BaseResponse {

    private QfqUserInfoModel model;


    /**
     * model has no setter in this class, so it stays null unless something outside these methods
     * assigns it.
     */
    public QfqUserInfoModel getModel() {
        return model;
    }

    /**
     * Returns null and ignores the given JSONObject, so no fields are filled from it here.
     */
    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject object) {
        return null;
    }


    /**
     * A non-static inner class, so each model instance is tied to an enclosing QfqUserInfo
     * instance.
     */
    public class QfqUserInfoModel implements Serializable {

        private String id;
        private String time;
        private boolean isNewMember;

        public String getId() {
            return id;
        }

        public String getTime() {
            return time;
        }

        public boolean isNewMember() {
            return isNewMember;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNewMember(boolean newMember) {
            isNewMember = newMember;
        }

        public void setTime(String time) {
            this.time = time;
        }


    }
}
