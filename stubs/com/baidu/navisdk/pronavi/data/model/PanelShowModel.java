package com.baidu.navisdk.pronavi.data.model;

import androidx.lifecycle.LiveData;

import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData;

/**
 * Stand-in for Baidu navigation SDK's PanelShowModel: whether the guidance panel is folded away.
 */
public class PanelShowModel {

    private final SafeMutableLiveData<Boolean> showState = new SafeMutableLiveData<>();

    public LiveData<Boolean> getShowStateLiveData() {
        return showState;
    }
}
