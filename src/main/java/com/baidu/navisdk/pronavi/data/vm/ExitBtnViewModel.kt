package com.baidu.navisdk.pronavi.data.vm

import androidx.lifecycle.MutableLiveData
import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.model.datastruct.ScrollStatus
import com.baidu.navisdk.pronavi.base.BaseViewModel

class ExitBtnViewModel : BaseViewModel() {
    /*底部栏的 ViewModel，从页面宿主中获取*/
    private val bottomBarVM by lazy {
        // Looked up from the page host on first use. The !! throws if there is no host or no view
        // model, so first access must happen after the host is available.
        getPageHost()?.getViewModel(BottomBarViewModel::class.java)!!
    }

    private val exitBtnVisibleLive by lazy {
        MutableLiveData(0)
    }

    /*与底部栏共用同一个底部状态数据*/
    private val bottomStatusLive by lazy {
        // Same instance as BottomBarViewModel's, so its setBottomStatus calls reach observers
        // here.
        bottomBarVM.getBottomStatusData()
    }

    fun getExitBtnVisibleData(): MutableLiveData<Int> {
        return exitBtnVisibleLive
    }

    fun getBottomStatusData(): SafeMutableLiveData<ScrollStatus> {
        return bottomStatusLive
    }
}
