package com.baidu.navisdk.framework.lifecycle;

import android.os.Looper;

import androidx.lifecycle.MediatorLiveData;

/**
 * Stand-in for Baidu navigation SDK's SafeMediatorLiveData: a MediatorLiveData whose setValue may be called from
 * any thread (off the main thread it posts the value).
 */
public class SafeMediatorLiveData<T> extends MediatorLiveData<T> {

    @Override
    public void setValue(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value);
        } else {
            postValue(value);
        }
    }
}
