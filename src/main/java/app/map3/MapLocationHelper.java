/*
 * Runs Baidu location updates for an Activity and shows a fix on a MapView. startLocation creates
 * a fresh LocationInfo and starts the client. LocationReceiver fills that object on each fix,
 * hands it to MapAuthManager and KvStore, notifies a MainActivity host, and may stop the client.
 * updateLocation centres a map on a given LocationInfo, and release stops the client and destroys
 * the map view.
 */
package app.map3;

import android.app.Activity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.app.bean.LocationInfo;
import com.zenvinex.main.MainActivity;
import com.welvanix.ejusowu.LoginManager;

import app.map2.MapAuthManager;

import app.core.KvStore;

import text.StringDecoder;

public class MapLocationHelper {

    private Activity activity;
    private MyLocationData locationData;

    public MapLocationHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Stops updates only if startLocation created a client, then turns off the location layer and
     * destroys the map view; a null mapView skips that second part.
     */
    public void release(MapView mapView) {
        if (locationClient != null) {
            locationClient.stop();
        }

        if (mapView != null) {
            mapView.getMap().setMyLocationEnabled(false);
            mapView.onDestroy();
        }
    }

    /**
     * info must be non-null whenever mapView is, since its fields are read at once; a null mapView
     * makes the call do nothing.
     */
    public void updateLocation(MapView mapView, LocationInfo info) {
        if (mapView != null) {
            mapView.getMap().setMyLocationEnabled(true);
            locationData = new MyLocationData.Builder()
                    .accuracy(info.radius)
                    .direction(info.direction)
                    .latitude(info.latitude)
                    .longitude(info.longitude)
                    .build();

            // Centres the map on the fix at zoom level 18 before handing the map the location
            // data.
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(locationData.latitude, locationData.longitude), 18f));
            mapView.getMap().setMyLocationData(locationData);
        }
    }

    // 准备地图的地理位置
    private LocationInfo locationInfo;
    private LocationClient locationClient;
    private LocationReceiver locationReceiver;

    public void startLocation() {
        // A new object is made on each call, so references taken earlier from getLocationInfo stop
        // seeing updates; the field is set even if the client setup below throws.
        locationInfo = new LocationInfo();
        try {
            // The client and the receiver are created once and reused by later calls.
            if (null == locationClient) {
                locationClient = new LocationClient(activity);
            }
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true); // 打开GPS
            option.setCoorType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A span of 30000 ms asks for a fix every 30 seconds until the client is stopped.
            option.setScanSpan(30000); // 间隔定位的时长，单位是毫秒
            option.setIsNeedAddress(true); // 获取详细地址信息
            option.setIsNeedLocationPoiList(true); // 获取在此处可能的信息
            option.setIsNeedLocationDescribe(true); // 获取位置描述信息

            locationClient.setLocOption(option);
            if (null == locationReceiver) {
                locationReceiver = new LocationReceiver();
            }
            locationClient.registerLocationListener(locationReceiver);
            locationClient.start();
        } catch (Exception e) {
            // Setup failures are only printed, and no error reaches the caller.
            e.printStackTrace();
        }
    }

    /**
     * Returns null until startLocation has run.
     */
    public LocationInfo getLocationInfo() {
        return locationInfo;
    }


    /**
     * Fills locationInfo in place, relying on startLocation having created that object before it
     * registered this listener.
     */
    public class LocationReceiver extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Null fixes are dropped without touching any shared state.
            if (bdLocation == null) {
                return;
            }
            locationInfo.radius = bdLocation.getRadius();
            locationInfo.direction = bdLocation.getDirection();
            locationInfo.latitude = bdLocation.getLatitude();
            locationInfo.longitude = bdLocation.getLongitude();
            locationInfo.locationDescribe = bdLocation.getLocationDescribe();
            locationInfo.addr = bdLocation.getAddrStr();
            locationInfo.country = bdLocation.getCountry();
            locationInfo.province = bdLocation.getProvince();
            locationInfo.city = bdLocation.getCity();
            locationInfo.cityCode = bdLocation.getCityCode();
            locationInfo.district = bdLocation.getDistrict();
            locationInfo.street = bdLocation.getStreet();
            locationInfo.adcode = bdLocation.getAdCode();
            locationInfo.town = bdLocation.getTown();
            locationInfo.poiList = bdLocation.getPoiList();

            // The city is passed on as well, and the record built from the raw fix is saved to
            // KvStore before MapAuthManager receives it.
            MapAuthManager.getInstance().setUserInfo(locationInfo);
            MapAuthManager.getInstance().setApprovalNumber(locationInfo.city);
            com.zalsaria.keqived.himir.LocationInfo locationRecord = new com.zalsaria.keqived.himir.LocationInfo(bdLocation);
            KvStore.getInstance().saveProfile(locationRecord);
            MapAuthManager.getInstance().setAuthResult(locationRecord);

            // Only a MainActivity host is told, and the decoded pattern receives latitude and
            // longitude as strings.
            if (activity != null && activity instanceof MainActivity) {
                ((MainActivity) activity).updateFragments(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + bdLocation.getLatitude(), "" + bdLocation.getLongitude()));
            }

            // Location mode "0" stops the client after the first fix, so there is a single reading
            // instead of one every 30 seconds.
            if (LoginManager.getInstance().getOptions().getLocationMode().equals("0")) {
                locationClient.stop();
            }
        }
    }

}
