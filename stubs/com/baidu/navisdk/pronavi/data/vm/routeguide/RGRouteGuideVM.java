package com.baidu.navisdk.pronavi.data.vm.routeguide;

import androidx.lifecycle.LiveData;

import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData;
import com.baidu.navisdk.pronavi.base.RGBaseVM;

/**
 * Stand-in for Baidu navigation SDK's RGRouteGuideVM: the guidance panel's mode (2 is the 3D guide panel; none
 * is set without an engine).
 */
public class RGRouteGuideVM extends RGBaseVM {

    private final SafeMutableLiveData<Integer> routeGuideMode = new SafeMutableLiveData<>();

    public LiveData<Integer> getRouteGuideMode() {
        return routeGuideMode;
    }
}
