/*
 * Turns IntervalSpeedModel's section speed data into display values: numbers, label text and color
 * resources. The view LiveData maps the model's data LiveData through
 * innerHandleIntervalSpeedData. That method fills or resets one shared RGIntervalSpeedViewModel
 * and returns it, so every emission carries the same object. handleIntervalSpeedData is open so
 * subclasses can change how fields are filled. Visibility passes straight through from the model's
 * isShow LiveData.
 */
package com.baidu.navisdk.pronavi.data.vm

import androidx.annotation.ColorRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.RGIntervalSpeedData
import com.baidu.navisdk.pronavi.data.model.IntervalSpeedModel
import com.baidu.navisdk.util.common.DistanceFormatUtils
import com.baidu.navisdk.util.common.LogUtil2
import kotlin.LazyThreadSafetyMode

/**
 * 区间测速界面数据源
 */
open class RGIntervalSpeedViewVM : RGBaseVM() {

    /**
     * One instance is mutated and re-emitted for every update, so any reference held by an
     * observer reflects later changes.
     */
    private val intervalSpeedModel = RGIntervalSpeedViewModel()


    /**
     * Unsynchronized lazy, so first access must come from one thread; it yields null without a
     * page host or model, and that null is cached for later calls.
     */
    private val intervalSpeedViewLiveData by lazy(LazyThreadSafetyMode.NONE) {
        pageHost?.getModel(IntervalSpeedModel::class.java)?.let {
            Transformations.map(it.intervalSpeedDataLiveData) { data -> innerHandleIntervalSpeedData(data) } as MutableLiveData<RGIntervalSpeedViewModel>
        }
    }

    /**
     * Falls back to an empty SafeMutableLiveData that holds no value when the model is absent.
     */
    val isShow: LiveData<Boolean> by lazy {
        pageHost?.getModel(IntervalSpeedModel::class.java)?.isShowLiveData ?: SafeMutableLiveData()
    }

    override fun onCreate() {
        super.onCreate()
    }

    fun getIntervalSpeedLiveData(): LiveData<RGIntervalSpeedViewModel>? {
        return intervalSpeedViewLiveData
    }

    private fun innerHandleIntervalSpeedData(input: RGIntervalSpeedData?): RGIntervalSpeedViewModel {
        val logger = LogUtil2.PRO_NAV
        if (logger.isLoggable()) {
            logger.e("RGIntervalSpeedViewVM", "handleIntervalSpeedData: $input")
        }
        // Null or invalid data resets only limit speed, remaining distance and average speed;
        // colors, units and overSpeed keep their previous values.
        if (input != null && input.isValid()) {
            handleIntervalSpeedData(input)
        } else {
            intervalSpeedModel.reset()
        }
        return intervalSpeedModel
    }

    open fun handleIntervalSpeedData(input: RGIntervalSpeedData) {
        intervalSpeedModel.run {
            limitSpeed = input.limitSpeed
            averageSpeed = input.averageSpeed
            remainDist = DistanceFormatUtils.formatDistanceString(input.cameraRemainDist)
            // Label threshold is 999: 1000 gives the kilometre label, 999 the metre label; the
            // number text comes from DistanceFormatUtils.
            remainDistUnit = if (input.cameraRemainDist > 999) "剩余公里" else "剩余米"
            remainDistColor = R.color.nsdk_interval_avge_speed_color
            averageSpeedColor = R.color.nsdk_interval_avge_speed_second_color
            // Strictly greater: an average of 120 against a limit of 120 is not over speed, while
            // 121 switches the limit and unit colors to the over-speed color.
            overSpeed = input.averageSpeed > input.limitSpeed
            if (overSpeed) {
                limitSpeedColor = R.color.nsdk_interval_avge_over_speed_color
                averageSpeedUnitColor = R.color.nsdk_interval_avge_over_speed_color
            } else {
                limitSpeedColor = R.color.nsdk_interval_avge_speed_color
                averageSpeedUnitColor = R.color.nsdk_interval_avge_speed_second_color
            }
            averageSpeedUnit = "平均车速"
        }
    }

    companion object


    /**
     * Mutable holder read by the view; limitSpeedUnit is the only fixed field.
     */
    public class RGIntervalSpeedViewModel {
        var limitSpeed: Int = 0
        @ColorRes var limitSpeedColor: Int = R.color.nsdk_cl_link_a
        val limitSpeedUnit: String = "限速"
        var remainDist: String = ""
        var remainDistUnit: String = "剩余公里"
        @ColorRes var remainDistColor: Int = R.color.nsdk_cl_text_b_mm
        var averageSpeed: Int = 0
        var averageSpeedUnit: String = "平均时速"
        @ColorRes var averageSpeedColor: Int = R.color.nsdk_cl_text_b_mm
        @ColorRes var averageSpeedUnitColor : Int = R.color.nsdk_cl_link_a
        var overSpeed:Boolean = false

        fun reset() {
            limitSpeed = 0
            remainDist = ""
            averageSpeed = 0
        }

        /**
         * Colors and overSpeed are left out of this text.
         */
        override fun toString(): String {
            return "RGIntervalSpeedViewModel(limitSpeed=$limitSpeed, limitSpeedUnit='$limitSpeedUnit', remainDist=$remainDist, remainDistUnit='$remainDistUnit', averageSpeed=$averageSpeed, averageSpeedUnit='$averageSpeedUnit')"
        }
    }


}
