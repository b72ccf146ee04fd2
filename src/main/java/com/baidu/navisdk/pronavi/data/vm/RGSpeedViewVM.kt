/*
 * Turns speed readings from RGSpeedModel into a display model for the speed panel and decides when
 * that panel may show. onCreate attaches the model's speed LiveData as a source of
 * speedShowLiveData, so every emission runs handleSpeed. handleSpeed fills one shared
 * RGSpeedViewShowModel and publishes it. Visibility is kept in a MultiOptionJudgement that gets a
 * rule driven by RGRouteGuideVM's guide mode. Views read both through the read-only speedShowLive
 * and isShowLive.
 */
package com.baidu.navisdk.pronavi.data.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.framework.lifecycle.MultiOptionJudgement
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.RGSpeedData
import com.baidu.navisdk.pronavi.data.model.RGSpeedModel
import com.baidu.navisdk.pronavi.data.vm.routeguide.RGRouteGuideVM
import com.baidu.navisdk.pronavi.util.ProNaviUtil
import com.baidu.navisdk.util.common.LogUtil2
import com.baidu.navisdk.util.jar.JarUtils

open class RGSpeedViewVM : RGBaseVM() {

    // 速度面板是否显示的多条件判断
    val isShow by lazy {
        MultiOptionJudgement("RGSpeedViewVM")
    }

    /**
     * A single instance that is changed on every update and handed again to setLiveDataValue;
     * nothing here creates a new model for each reading.
     */
    private val speedShowModel = RGSpeedViewShowModel()
    val speedShowLiveData = MediatorLiveData<RGSpeedViewShowModel>()

    override fun onCreate() {
        addSpeedObserver()
    }

    private fun addSpeedObserver() {
        // If the host, the speed model or RGRouteGuideVM is missing, the matching step is skipped
        // without error, leaving either no speed updates or no guide-mode rule.
        host()?.apply {
            getModel(RGSpeedModel::class.java)?.let {
                speedShowLiveData.addSource(it.getSpeedData()) { speedData ->
                    handleSpeed(speedData)
                }
            }
            getViewModel(RGRouteGuideVM::class.java)?.let {
                // 3D引导面板状态 显示后 speed就不能展示了
                isShow.addJudgement("3DGuidePanel", it.getRouteGuideMode()) { mode ->
                    mode == null || mode != 2
                }
            }
        }
    }

    open fun handleSpeed(originalSpeed: RGSpeedData?) {
        val logger = LogUtil2.PRO_NAV
        if (logger.isLogEnabled()) {
            logger.e("RGSpeedViewVM", "handleSpeed: $originalSpeed")
        }
        // A null reading is ignored, and the last published model stays as it was.
        originalSpeed?.apply {
            // An invalid reading displays "--", while speedValue below still takes getSpeed().
            speedShowModel.speedContent = if (isSpeedValid()) {
                getSpeed().toString()
            } else {
                "--"
            }
            speedShowModel.speedValue = getSpeed()
            speedShowModel.speedLimit = getSpeedLimit()
            // Over-speed needs a positive limit, so the -1 default never counts as over. With
            // compare speed, the compare value is tested whether or not the speed is valid;
            // otherwise the speed must be valid. For example, a valid speed of 80 against a limit
            // of 60 gives true.
            speedShowModel.isOverSpeed = getSpeedLimit() > 0 && if (isUseCompareSpeed()) {
                getCompareSpeed() > getSpeedLimit()
            } else {
                isSpeedValid() && getSpeed() > getSpeedLimit()
            }
            // Checked only once over-speed holds, using the same choice of source as above; a
            // speed of 80 against a super limit of 75 gives true, against 90 false.
            speedShowModel.isSuperOverSpeed = speedShowModel.isOverSpeed && if (isUseCompareSpeed()) {
                getCompareSpeed() > getSuperOverSpeedLimit()
            } else {
                isSpeedValid() && getSpeed() > getSuperOverSpeedLimit()
            }
            // Re-read from resources on every update, picking the icar dimension when ProNaviUtil
            // reports icar mode.
            speedShowModel.textSize = if (ProNaviUtil.isIcarMode()) {
                JarUtils.getResources()
                    .getDimensionPixelSize(R.dimen.nsdk_rg_icar_speed_text_size)
            } else {
                JarUtils.getResources()
                    .getDimensionPixelSize(R.dimen.nsdk_rg_new_speed_text_size)
            }
            setLiveDataValue(speedShowLiveData, speedShowModel)
        }
    }

    /**
     * Read-only views over the same objects, for observers that must not set values.
     */
    val speedShowLive get() = speedShowLiveData as LiveData<RGSpeedViewShowModel>
    val isShowLive get() = isShow as LiveData<Boolean>

    companion object

    class RGSpeedViewShowModel(val speedUnit: String = "km/h") {
        var speedContent: String = "0"
        var textSize: Int = JarUtils.getResources()
            .getDimensionPixelSize(R.dimen.nsdk_rg_new_speed_text_size)
        var isOverSpeed: Boolean = false
        var speedValue = 0
        var speedLimit = -1
        var isSuperOverSpeed: Boolean = false

        init {
            reset()
        }

        /**
         * Restores the defaults for content, over-speed flag, value and limit; a limit of -1 is
         * never positive, so handleSpeed treats it as having no limit.
         */
        fun reset() {
            speedContent = "0"
            isOverSpeed = false
            speedValue = 0
            speedLimit = -1
        }

        override fun toString(): String {
            return "RGSpeedViewShowModel{" +
                    "speedUnit:${speedUnit}" +
                    ",speedContent:${speedContent}" +
                    ",isOverSpeed:${isOverSpeed}" +
                    ",isSuperOverSpeed:${isSuperOverSpeed}" +
                    "}"
        }
    }
}
