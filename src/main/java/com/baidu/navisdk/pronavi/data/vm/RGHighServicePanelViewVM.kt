/*
 * Holds the expanded or collapsed state of the high service panel, driven by PanelShowModel.
 * onCreate subscribes to the model's show state and stores its negation. Writes happen only on
 * change, so observers never get a repeated value.
 */
package com.baidu.navisdk.pronavi.data.vm

import com.baidu.navisdk.framework.lifecycle.SafeMediatorLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.model.PanelShowModel

class RGHighServicePanelViewVM : RGBaseVM() {
    private val isShowPanel by lazy { SafeMediatorLiveData<Boolean>() }

    override fun onCreate() {
        super.onCreate()

        // 监听PanelShowModel
        pageHost?.getModel(PanelShowModel::class.java)?.let { panelShowModel ->
            isShowPanel.addSource(panelShowModel.showStateLiveData) {
                // The model's value is stored negated, so true there becomes false here.
                updatePanelShowState(!it)
            }
        }
    }

    fun getIsShowPanelLD(): SafeMediatorLiveData<Boolean> = isShowPanel


    /**
     * 更新展开/收起状态
     */
    fun updatePanelShowState(isShow: Boolean) {
        // An unset value counts as false, so a first call with false emits nothing.
        val oldValue = isShowPanel.value ?: false
        if (oldValue != isShow) {
            isShowPanel.value = isShow
        }
    }

    /**
     * 当前是否展开
     */
    fun isShowPanel() = isShowPanel.value ?: false
}
