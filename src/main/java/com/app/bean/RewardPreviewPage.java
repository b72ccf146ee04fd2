/*
 * Response type for a reward preview, holding a model whose UserCoin list starts empty and can be
 * replaced with setRewardList.
 */
package com.app.bean;

import com.app.data.bean.UserCoin;
import com.zalsaria.udoh.kexataf.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RewardPreviewPage extends BaseResponse {

    /**
     * Non-static inner class, so each instance belongs to an enclosing RewardPreviewPage and is
     * created through one.
     */
    public class QfqRewardPreviewModel {

        private List<UserCoin> list = new ArrayList<>();

        public List<UserCoin> getRewardList() {
            return list;
        }

        public void setRewardList(List<UserCoin> list) {
            this.list = list;
        }
    }

    /**
     * Null until setModel is called, so getModel can return null.
     */
    private QfqRewardPreviewModel model;

    public QfqRewardPreviewModel getModel() {
        return model;
    }

    public void setModel(QfqRewardPreviewModel model) {
        this.model = model;
    }

    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject jsonObject) {
        return null;
    }
}
