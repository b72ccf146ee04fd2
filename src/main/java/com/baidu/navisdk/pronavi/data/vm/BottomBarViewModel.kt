/*
 * Holds the bottom bar's UI state as lazily created live-data holders with starting values: the
 * scroll status starts at ScrollStatus.BOTTOM, the top bar state at 0, and the three flags at
 * false. Each setter writes straight into its holder. Each getter returns that same holder, so an
 * observer on it sees every later set call. Whichever side touches a holder first creates it, so
 * setters and getters can be called in any order.
 */
package com.baidu.navisdk.pronavi.data.vm

import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.model.datastruct.ScrollStatus
import com.baidu.navisdk.pronavi.base.BaseViewModel

class BottomBarViewModel : BaseViewModel() {
    /*底部区域当前显示状态*/
    private val bottomStatusLive by lazy {
        SafeMutableLiveData(ScrollStatus.BOTTOM)
    }

    /*导航顶部标题栏状态*/
    private val topBarStateLive by lazy {
        SafeMutableLiveData(0)
    }

    /*底部栏是否禁止滑动*/
    private val forbidScrollLive by lazy {
        SafeMutableLiveData(false)
    }

    /*是否需要关闭设置页*/
    private val closeSettingPageLive by lazy {
        SafeMutableLiveData(false)
    }

    /*是否刷新底部栏*/
    private val updateBottomBarLive by lazy {
        SafeMutableLiveData(false)
    }

    fun setBottomStatus(status: ScrollStatus) {
        bottomStatusLive.setValue(status)
    }

    /**
     * 禁止底部滑动
     */
    fun setForbidScroll(status: Boolean) {
        forbidScrollLive.setValue(status)
    }

    fun setUpdateBottomBar(status: Boolean) {
        updateBottomBarLive.setValue(status)
    }

    /**
     * Returns the holder itself rather than a read-only view, so callers can also write to it.
     */
    fun getUpdateBottomBarData(): SafeMutableLiveData<Boolean> {
        return updateBottomBarLive
    }

    fun getBottomStatusData(): SafeMutableLiveData<ScrollStatus> {
        return bottomStatusLive
    }

    fun getCloseSettingPageData(): SafeMutableLiveData<Boolean> {
        return closeSettingPageLive
    }

    fun getForbidScrollData(): SafeMutableLiveData<Boolean> {
        return forbidScrollLive
    }

    fun getTopBarStateData(): SafeMutableLiveData<Int> {
        return topBarStateLive
    }

    fun setTopBarState(state: Int) {
        topBarStateLive.setValue(state)
    }

    fun setCloseSettingPage(status: Boolean) {
        closeSettingPageLive.setValue(status)
    }

}
