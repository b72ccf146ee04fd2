package com.baidu.navisdk.pronavi.data.model;

import androidx.lifecycle.LiveData;

import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData;
import com.baidu.navisdk.pronavi.data.RGIntervalSpeedData;

/**
 * Stand-in for Baidu navigation SDK's IntervalSpeedModel: the average-speed camera section being driven and
 * whether its panel shows (nothing is fed without an engine).
 */
public class IntervalSpeedModel {

    private final SafeMutableLiveData<RGIntervalSpeedData> intervalSpeedData = new SafeMutableLiveData<>();
    private final SafeMutableLiveData<Boolean> isShow = new SafeMutableLiveData<>(false);

    public LiveData<RGIntervalSpeedData> getIntervalSpeedDataLiveData() {
        return intervalSpeedData;
    }

    public LiveData<Boolean> getIsShowLiveData() {
        return isShow;
    }
}
