package com.baidu.navisdk.pronavi.data.model;

import androidx.lifecycle.LiveData;

import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData;
import com.baidu.navisdk.pronavi.data.RGSpeedData;

/**
 * Stand-in for Baidu navigation SDK's RGSpeedModel: the speed data of guidance (nothing is fed without an engine).
 */
public class RGSpeedModel {

    private final SafeMutableLiveData<RGSpeedData> speedData = new SafeMutableLiveData<>();

    public LiveData<RGSpeedData> getSpeedData() {
        return speedData;
    }
}
