/*
 * Keeps a live list of at most the first two highway service areas for the panel, fed from
 * HighServiceModel. onCreate adds the model's list LiveData as a source, so each new list is
 * trimmed and then published. The panel-visibility check reads the model's flag directly instead
 * of going through LiveData. Before onCreate, or without a page host or model, the list has no
 * value.
 */
package com.baidu.navisdk.pronavi.data.vm

import com.baidu.navisdk.framework.lifecycle.SafeMediatorLiveData
import com.baidu.navisdk.module.pronavi.model.BNServiceAreaBean
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.model.HighServiceModel

class RGHighServicePanelVM : RGBaseVM() {
    private val mHighServiceAreaShowList by lazy {  // 高速服务区列表
        SafeMediatorLiveData<ArrayList<BNServiceAreaBean>>()
    }

    private val mEmptyParkSpaceServiceAreaList: List<BNServiceAreaBean> = ArrayList()

    override fun onCreate() {
        super.onCreate()
        // Without a page host or HighServiceModel no source is added, so the show list never gets
        // a value.
        pageHost?.getModel(HighServiceModel::class.java)?.let {
            mHighServiceAreaShowList.addSource(it.highServiceAreaListLiveData) { list ->
                updateHighServiceAreaShowList(list)
            }
        }
    }

    fun getHighServiceAreaShowList(): ArrayList<BNServiceAreaBean>? = mHighServiceAreaShowList.value

    fun getHighServiceAreaShowListLiveData(): SafeMediatorLiveData<ArrayList<BNServiceAreaBean>> {
        return mHighServiceAreaShowList
    }
    /**
     * Returns false when there is no page host or HighServiceModel.
     */
    fun isCanShowPanel() : Boolean{
        pageHost?.getModel(HighServiceModel::class.java)?.let {
            return it.isCanShowPanel
        }
        return false
    }

    /** 只保留前两个服务区用于展示 **/
    private fun updateHighServiceAreaShowList(list: ArrayList<BNServiceAreaBean>) {
        // A fresh list is built each time and the input is left unmodified; e.g. three areas give
        // the first two, one gives one, empty gives empty, and a null entry at index 0 or 1 is
        // skipped.
        val arrayList = ArrayList<BNServiceAreaBean>()
        if (list.size>0 && list[0] != null) { arrayList.add(list[0]) }
        if (list.size>1 && list[1] != null) { arrayList.add(list[1]) }
        mHighServiceAreaShowList.setValue(arrayList)
    }

}
