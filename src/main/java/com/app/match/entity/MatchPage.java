/*
 * Response type carrying one match result: a MatchModel whose flag is read through isMatch and set
 * through setMatch.
 */
package com.app.match.entity;

import com.zalsaria.udoh.kexataf.BaseResponse;

import org.json.JSONObject;

public class MatchPage extends BaseResponse {

    /**
     * Non-static inner class, so creating one needs an enclosing MatchPage instance; the flag
     * starts false.
     */
    public class MatchModel {
        private boolean isMatch;

        public boolean isMatch() {
            return isMatch;
        }

        public void setMatch(boolean match) {
            isMatch = match;
        }
    }

    /**
     * Null until setModel is called, so callers of getModel should expect null.
     */
    private MatchModel model;

    public MatchModel getModel() {
        return model;
    }

    public void setModel(MatchModel model) {
        this.model = model;
    }

    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject jsonObject) {
        return null;
    }
}
