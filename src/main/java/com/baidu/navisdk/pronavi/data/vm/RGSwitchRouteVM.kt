/*
 * Exposes the route switch info of RGSwitchRouteModel as RGRoutePanelSwitchRouteData for the route
 * panel. onCreate links the model's LiveData as a source, converting each non-null value with
 * fromBundle and passing null through to clear the value.
 */
package com.baidu.navisdk.pronavi.data.vm

import androidx.lifecycle.MediatorLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.RGRoutePanelSwitchRouteData
import com.baidu.navisdk.pronavi.data.model.RGSwitchRouteModel

class RGSwitchRouteVM : RGBaseVM() {

    /**
     * Holds no value if the host, the model or its info LiveData is null, since no source is added
     * in that case.
     */
    val switchRouteData: MediatorLiveData<RGRoutePanelSwitchRouteData> by lazy {
        MediatorLiveData<RGRoutePanelSwitchRouteData>()
    }

    override fun onCreate() {
        super.onCreate()
        host()?.apply {
            getModel(RGSwitchRouteModel::class.java)?.let {
                it.getSwitchRouteInfo()?.let {
                    switchRouteData.addSource(it) { switchRouteInfo ->
                        if (switchRouteInfo != null) {
                            switchRouteData.value =
                                RGRoutePanelSwitchRouteData.fromBundle(switchRouteInfo)
                        } else {
                            switchRouteData.value = null
                        }
                    }
                }
            }
        }
    }
}
