package com.baidu.navisdk.pronavi.ui.guidepanel

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.imageloader.ImageLoader
import com.baidu.navisdk.imageloader.config.ImageDiskCacheStrategy
import com.baidu.navisdk.pronavi.data.vm.devicestate.RGBluetoothShowData
import com.baidu.navisdk.pronavi.data.vm.devicestate.RGCurAreaStateData
import com.baidu.navisdk.pronavi.data.vm.devicestate.RGSatelliteSignalData
import com.baidu.navisdk.pronavi.data.vm.devicestate.RGServiceSubscribeData
import com.baidu.navisdk.pronavi.data.vm.devicestate.RGSimpleDeviceStateViewVM
import com.baidu.navisdk.pronavi.data.vm.devicestate.RGVDRViewData
import com.baidu.navisdk.pronavi.data.vm.devicestate.RGVolumeIconData
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.ui.routeguide.subview.SubViewListener
import com.baidu.navisdk.ui.util.ImageViewUtil
import com.baidu.navisdk.util.common.LogUtil
import com.baidu.navisdk.util.common.LogUtil2

/**
 * 描述: 设备状态组件，包括卫星信号、蓝牙、音量、服务区订阅、VDR定位等
 **/
class RGSimpleGuideDeviceStateView(private var mContext: Context?, private var mRootViewGroup: ViewGroup?, l: SubViewListener?) {

    /**
     * Found under the root by initView, and touched only by hideDeviceStatusView and
     * showDeviceStatusView, which switch the whole group between GONE and VISIBLE without changing
     * any of the per-item views below.
     */
    private var mDeviceStatusContainer: ViewGroup? = null

    /**
     * The satellite layout, icon and count text are written together by onChangeSatelliteSignal,
     * and the layout's visibility decides whether the icon and count are seen at all.
     */
    private var mSatelliteNumTV: TextView? = null
    private var mSatelliteLayout: ViewGroup? = null  // 卫星状态
    private var mSatelliteIcon: ImageView? = null

    /**
     * The Bluetooth icon and text share one show flag in onChangeIndoorBluetooth, so they are
     * shown or hidden as a pair.
     */
    private var mBluetoothIcon: ImageView? = null
    private var mBluetoothText: TextView? = null

    /**
     * The tag is cleared whenever views are looked up and again in reset, and reset also releases
     * the icon's image.
     */
    private var mVolIcon: ImageView? = null

    /**
     * The panel is visible only while the subscribe data asks for it, with the count written as
     * decimal text, so a count of 3 shows as "3".
     */
    private var mServiceAreaSubscribeLayout: View? = null
    private var mServiceAreaSubscribeNumTv: TextView? = null

    // VDR定位中
    private var mVdrLocationPanel: View? = null
    /**
     * The image comes either from a URL through ImageLoader or from a resource id, depending on
     * whether the VDR data carries an iconUrl.
     */
    private var mVdrLocationIv: ImageView? = null
    private var mVdrLocationTv: TextView? = null
    /**
     * Set by intoVdrLowPrecisionGuide, cleared by exitVdrLowPrecisionGuide and reset; other
     * classes can read it but only this class writes it, and nothing here uses it to change views.
     */
    var isVdrGuideView = false
        private set

    private var mAreaStateLabel: ImageView? = null  // 区域状态

    /**
     * Kept after binding so unbindVM removes the observers from the same view model instance they
     * were added to.
     */
    private var deviceStateViewVM: RGSimpleDeviceStateViewVM? = null

    /**
     * Stops bindDeviceStateVM from registering every observer a second time; unbindVM clears it.
     */
    private var isBindVM = false

    /**
     * Each observer is one lazily created instance, so the object handed to observe is the same
     * one later handed to removeObserver; a new lambda per call would never match and would stay
     * registered.
     */
    private val areaStateObserver: Observer<RGCurAreaStateData> by lazy {
        Observer { onChangeAreaState(it) }
    }

    private val satelliteSignalObserver: Observer<RGSatelliteSignalData> by lazy {
        Observer { onChangeSatelliteSignal(it) }
    }

    private val vdrStateObserver: Observer<RGVDRViewData> by lazy {
        Observer { onChangeVdrState(it) }
    }

    private val volumeIconObserver: Observer<RGVolumeIconData> by lazy {
        Observer { onChangeVolumeIcon(it) }
    }

    private val serviceSubscribeObserver: Observer<RGServiceSubscribeData> by lazy {
        Observer { onChangeServiceSubscribe(it) }
    }

    private val bluetoothObserver: Observer<RGBluetoothShowData> by lazy {
        Observer { onChangeIndoorBluetooth(it) }
    }

    /**
     * Views are looked up at construction; with a null root every view field stays null and each
     * handler's safe calls turn updates into no-ops.
     */
    init {
        initView()
    }

    fun dispose() {
    }

    /**
     * Once bound, later calls return at the isBindVM check; after reset the flag is cleared and
     * this binds again.
     */
    fun bindVM() {
        bindDeviceStateVM()
    }

    private fun bindDeviceStateVM() {
        if (LogUtil2.PRO_NAV.isEnabled()) {
            LogUtil2.PRO_NAV.e(TAG, "bindVM: $isBindVM")
        }
        if (isBindVM) {
            return
        }
        // If either the UI context's view model or the lifecycle owner is missing, nothing is
        // observed and isBindVM stays false, so a later bindVM retries.
        deviceStateViewVM = RouteGuideManager.getInstance().getUiContext()
            ?.getViewModel(RGSimpleDeviceStateViewVM::class.java)
        val viewVM = deviceStateViewVM
        val lifecycle = RouteGuideManager.getInstance().getLifecycleOwner()
        if (lifecycle != null && viewVM != null) {
            if (LogUtil2.PRO_NAV.isEnabled()) {
                LogUtil2.PRO_NAV.e(TAG, "bindVM run:$viewVM")
            }
            // LiveData can deliver its current value inside observe when the owner is already
            // active, so the handlers may run during this block.
            isBindVM = true
            viewVM.let {
                it.areaStateData.observe(lifecycle, areaStateObserver)
                it.satelliteSignalData.observe(lifecycle, satelliteSignalObserver)
                it.vdrViewData.observe(lifecycle, vdrStateObserver)
                it.volumeIconData.observe(lifecycle, volumeIconObserver)
                it.serviceSubscribeData.observe(lifecycle, serviceSubscribeObserver)
                it.bluetoothShowData.observe(lifecycle, bluetoothObserver)
            }
        }
    }

    /**
     * Called from init and rebindRootView; each run overwrites every view field with a lookup
     * under the current root, and an id missing from that root leaves its field null.
     */
    private fun initView() {
        if (mRootViewGroup == null) {
            LogUtil.e(TAG, "mRootViewGroup == null")
            return
        }
        mRootViewGroup?.let {
            mDeviceStatusContainer = it.findViewById(R.id.bnav_rg_device_status_container)
            mSatelliteLayout = it.findViewById(R.id.bnav_rg_sg_satelite_panel)
            mSatelliteNumTV = it.findViewById(R.id.bnav_rg_sg_satelite_num)
            mSatelliteIcon = it.findViewById(R.id.bnav_rg_sg_satelite_icon)
            mBluetoothIcon = it.findViewById(R.id.bnav_rg_indoor_park_bluetooth_icon)
            mBluetoothText = it.findViewById(R.id.bnav_rg_indoor_park_bluetooth_desc)

            mVolIcon = it.findViewById(R.id.bnav_rg_sg_volume_icon)

            mServiceAreaSubscribeLayout = it.findViewById(R.id.bnav_rg_service_area_panel)
            mServiceAreaSubscribeNumTv = it.findViewById(R.id.bnav_rg_service_area_subscribed_num)

            mVdrLocationPanel = it.findViewById(R.id.bnav_rg_vdr_signal_panel)
            mVdrLocationTv = it.findViewById(R.id.bnav_rg_vdr_signal_tv)
            mVdrLocationIv = it.findViewById(R.id.bnav_rg_vdr_signal_icon)
            mAreaStateLabel = it.findViewById(R.id.bnav_rg_cur_area_state_label)
            mVolIcon?.tag = null
        }
    }

    /**
     * 根布局替换后，进行所有的控件重新查找
     * @param viewGroup 最新的根布局
     * @param direction 方向
     */
    fun rebindRootView(viewGroup: ViewGroup?, direction: Int) {
        // Only the view lookups are redone; bound observers keep working because every handler
        // reads the view fields at the moment it runs.
        mRootViewGroup = viewGroup
        initView()
    }

    /**
     * After reset no LiveData updates arrive until bindVM is called again, since unbindVM removes
     * all six observers.
     */
    fun reset() {
        isVdrGuideView = false
        ImageViewUtil.releaseImageView(mSatelliteIcon)
        ImageViewUtil.releaseImageView(mVolIcon)
        mVolIcon?.tag = null
        unbindVM()
    }

    private fun unbindVM() {
        // When no view model was ever obtained, nothing is removed and isBindVM is already false.
        deviceStateViewVM?.let {
            isBindVM = false
            it.areaStateData.removeObserver(areaStateObserver)
            it.satelliteSignalData.removeObserver(satelliteSignalObserver)
            it.vdrViewData.removeObserver(vdrStateObserver)
            it.volumeIconData.removeObserver(volumeIconObserver)
            it.serviceSubscribeData.removeObserver(serviceSubscribeObserver)
            it.bluetoothShowData.removeObserver(bluetoothObserver)
        }
    }

    fun hideDeviceStatusView() {
        mDeviceStatusContainer?.visibility = View.GONE
    }

    fun showDeviceStatusView() {
        mDeviceStatusContainer?.visibility = View.VISIBLE
    }

    // 区域状态
    private fun onChangeAreaState(areaStateData: RGCurAreaStateData?) {
        mAreaStateLabel?.let {
            // Null data hides the label as well; for example isSupport true with isShow false
            // gives GONE, and only both true sets the icon.
            if (areaStateData?.isSupport == true && areaStateData.isShow) {
                it.visibility = View.VISIBLE
                it.setImageResource(areaStateData.iconRes)
            } else {
                it.visibility = View.GONE
            }
        }
    }

    // VDR定位中
    private fun onChangeVdrState(data: RGVDRViewData?) {
        if (LogUtil2.PRO_NAV.isEnabled()) {
            LogUtil2.PRO_NAV.e(TAG, "onChangeVdrState: $data")
        }
        // Null data takes the else branch and hides the panel.
        if (data?.isShow == true) {
            mVdrLocationPanel?.visibility = View.VISIBLE
            mVdrLocationTv?.text = data.text
            // A null or zero-length iconUrl, or a missing icon view, falls back to iconRes; a
            // missing view then makes the resource call a no-op.
            if (mVdrLocationIv != null && !TextUtils.isEmpty(data.iconUrl)) {
                ImageLoader.with(mContext!!.applicationContext)
                    .load(data.iconUrl)
                    .diskCacheStrategy(ImageDiskCacheStrategy.SOURCE)
                    .into(mVdrLocationIv)
            } else {
                mVdrLocationIv?.setImageResource(data.iconRes)
            }
        } else {
            mVdrLocationPanel?.visibility = View.GONE
        }
    }

    private fun onChangeSatelliteSignal(data: RGSatelliteSignalData?) {
        if (LogUtil2.PRO_NAV.isEnabled()) {
            LogUtil2.PRO_NAV.e(TAG, "onChangeSatelliteSignal: $data")
        }
        // Null data leaves the satellite views exactly as they were, whereas the area and VDR
        // handlers hide their views on null.
        data?.let {
            if (it.isShow) {
                mSatelliteLayout?.visibility = View.VISIBLE
                mSatelliteIcon?.setImageResource(it.iconRes)
                mSatelliteNumTV?.setTextColor(it.textColor)
                mSatelliteNumTV?.text = it.text
            } else {
                mSatelliteLayout?.visibility = View.GONE
            }
        }
    }

    // 服务区订阅
    private fun onChangeServiceSubscribe(serviceSubscribeData: RGServiceSubscribeData) {
        if (LogUtil2.PRO_NAV.isEnabled()) {
            LogUtil2.PRO_NAV.e(TAG, "onChangeServiceSubscribe: $serviceSubscribeData")
        }
        // When hidden, the count text keeps its last value and is simply not seen.
        if (serviceSubscribeData.isShow) {
            mServiceAreaSubscribeNumTv?.text= serviceSubscribeData.count.toString()
            mServiceAreaSubscribeLayout?.visibility = View.VISIBLE
        } else {
            mServiceAreaSubscribeLayout?.visibility = View.GONE
        }
    }

    private fun onChangeVolumeIcon(volumeIcon: RGVolumeIconData) {
        if (LogUtil2.PRO_NAV.isEnabled()) {
            LogUtil2.PRO_NAV.e(TAG, "onChangeVolumeIcon: $volumeIcon")
        }
        // When hidden, the last icon resource is kept, and showing again always sets the icon from
        // the new data.
        if (volumeIcon.isShow) {
            mVolIcon?.visibility = View.VISIBLE
            mVolIcon?.setImageResource(volumeIcon.iconRes)
        } else {
            mVolIcon?.visibility = View.GONE
        }
    }

    private fun onChangeIndoorBluetooth(bluetoothData: RGBluetoothShowData) {
        if (LogUtil2.PRO_NAV.isEnabled()) {
            LogUtil2.PRO_NAV.e(TAG, "onChangeIndoorBluetooth: $bluetoothData")
        }
        if (bluetoothData.isShow) {
            // A non-empty URL is loaded into mBluetoothIcon. Otherwise the resource icon is set on
            // it when that view was found under the root.
            if (!TextUtils.isEmpty(bluetoothData.iconUrl)) {
                ImageLoader.with(mContext!!.applicationContext)
                    .load(bluetoothData.iconUrl)
                    .diskCacheStrategy(ImageDiskCacheStrategy.SOURCE)
                    .into(mBluetoothIcon)
            } else {
                mBluetoothIcon?.setImageResource(bluetoothData.iconRes)
            }
            // Both image branches end here, so the icon and text become visible together, with
            // color and text taken from the same data.
            mBluetoothIcon?.visibility = View.VISIBLE
            mBluetoothText?.visibility = View.VISIBLE
            mBluetoothText?.setTextColor(bluetoothData.textColor)
            mBluetoothText?.text = bluetoothData.text
        } else {
            mBluetoothIcon?.visibility = View.GONE
            mBluetoothText?.visibility = View.GONE
        }
    }

    /**
     * Only the flag changes; no view is shown, hidden or redrawn.
     */
    fun exitVdrLowPrecisionGuide() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "default simple exitVdrLowPrecisionGuide: ")
        }
        isVdrGuideView = false
    }

    /**
     * Sets the flag even when it is already true; views are left untouched.
     */
    fun intoVdrLowPrecisionGuide() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "default simple intoVdrLowPrecisionGuide: $isVdrGuideView")
        }
        isVdrGuideView = true
    }

    companion object {
        /**
         * Shared by the LogUtil and LogUtil2.PRO_NAV messages so every log line from this class
         * can be filtered by one tag.
         */
        const val TAG = "RGSimpleGuideDeviceStateView"
    }
}
