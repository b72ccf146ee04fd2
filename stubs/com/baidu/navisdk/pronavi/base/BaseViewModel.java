package com.baidu.navisdk.pronavi.base;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.baidu.navisdk.pronavi.ui.base.PageHost;

/**
 * Stand-in for Baidu navigation SDK's BaseViewModel: a view model of a guidance page, knowing its page host.
 */
public class BaseViewModel extends ViewModel {

    private PageHost pageHost;

    public PageHost getPageHost() {
        return pageHost;
    }

    /** Binds the view model to its page host (done by the host when it makes the view model). */
    public void setPageHost(PageHost pageHost) {
        this.pageHost = pageHost;
    }

    /** Sets the value: directly on the main thread, posted from other threads. */
    protected <T> void updateLiveData(MutableLiveData<T> liveData, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }
}
