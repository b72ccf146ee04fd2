package com.baidu.navisdk.pronavi.data.model;

import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData;

/**
 * Stand-in for Baidu navigation SDK's RGSwitchRouteModel: the engine's route-switch offers (none without an
 * engine).
 */
public class RGSwitchRouteModel {

    private final SafeMutableLiveData<Bundle> switchRouteInfo = new SafeMutableLiveData<>();

    public LiveData<Bundle> getSwitchRouteInfo() {
        return switchRouteInfo;
    }
}
