package com.baidu.navisdk.pronavi.data.model;

import androidx.lifecycle.LiveData;

import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData;
import com.baidu.navisdk.module.pronavi.model.BNServiceAreaBean;

import java.util.ArrayList;

/**
 * Stand-in for Baidu navigation SDK's HighServiceModel: the highway service areas ahead and whether their panel
 * may show (none, and no, without an engine).
 */
public class HighServiceModel {

    private final SafeMutableLiveData<ArrayList<BNServiceAreaBean>> highServiceAreaList = new SafeMutableLiveData<>();
    private boolean canShowPanel;

    public LiveData<ArrayList<BNServiceAreaBean>> getHighServiceAreaListLiveData() {
        return highServiceAreaList;
    }

    public boolean isCanShowPanel() {
        return canShowPanel;
    }
}
