package com.baidu.navisdk.pronavi.data.vm.devicestate;

import androidx.lifecycle.LiveData;

import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData;
import com.baidu.navisdk.pronavi.base.RGBaseVM;

/**
 * Stand-in for Baidu navigation SDK's RGSimpleDeviceStateViewVM: device states shown in the guidance panel
 * (area, satellites, VDR, volume, service areas, bluetooth). Without an engine no state is fed.
 */
public class RGSimpleDeviceStateViewVM extends RGBaseVM {

    private final SafeMutableLiveData<RGCurAreaStateData> areaStateData = new SafeMutableLiveData<>();
    private final SafeMutableLiveData<RGSatelliteSignalData> satelliteSignalData = new SafeMutableLiveData<>();
    private final SafeMutableLiveData<RGVDRViewData> vdrViewData = new SafeMutableLiveData<>();
    private final SafeMutableLiveData<RGVolumeIconData> volumeIconData = new SafeMutableLiveData<>();
    private final SafeMutableLiveData<RGServiceSubscribeData> serviceSubscribeData = new SafeMutableLiveData<>();
    private final SafeMutableLiveData<RGBluetoothShowData> bluetoothShowData = new SafeMutableLiveData<>();

    public LiveData<RGCurAreaStateData> getAreaStateData() {
        return areaStateData;
    }

    public LiveData<RGSatelliteSignalData> getSatelliteSignalData() {
        return satelliteSignalData;
    }

    public LiveData<RGVDRViewData> getVdrViewData() {
        return vdrViewData;
    }

    public LiveData<RGVolumeIconData> getVolumeIconData() {
        return volumeIconData;
    }

    public LiveData<RGServiceSubscribeData> getServiceSubscribeData() {
        return serviceSubscribeData;
    }

    public LiveData<RGBluetoothShowData> getBluetoothShowData() {
        return bluetoothShowData;
    }
}
