package com.baidu.navisdk.pronavi.base;

import androidx.lifecycle.MutableLiveData;

import com.baidu.navisdk.pronavi.ui.base.PageHost;

/**
 * Stand-in for Baidu navigation SDK's RGBaseVM: a guidance view model with a creation hook, run by the page host
 * once the view model is bound to it.
 */
public class RGBaseVM extends BaseViewModel {

    public void onCreate() {
    }

    public PageHost host() {
        return getPageHost();
    }

    protected <T> void setLiveDataValue(MutableLiveData<T> liveData, T value) {
        updateLiveData(liveData, value);
    }
}
