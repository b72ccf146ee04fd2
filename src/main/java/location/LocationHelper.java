package location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.lifecycle.MutableLiveData;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zalsaria.keqived.himir.LocationInfo;

import java.util.Locale;

import app.core.KvStore;
import app.location2.LocationReceiver;
import app.map2.MapAuthManager;
import app.resource.PermissionHelper;

/**
 * Locates the device for the web pages' bridge: startLocation asks the location client for a fix,
 * app.location2.LocationReceiver retries a failed one and posts the result (a fix, or an invalid record
 * with the error) here; getLocationLiveData holds the last one.
 */
public final class LocationHelper {

    private static final int MAX_RETRIES = 2;
    private static volatile LocationHelper instance;

    private final Context context;
    private final MutableLiveData<LocationInfo> locationLiveData = new MutableLiveData<>();
    private LocationClient client;
    private boolean started;

    private LocationHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper(context);
                }
            }
        }
        return instance;
    }

    public MutableLiveData<LocationInfo> getLocationLiveData() {
        return locationLiveData;
    }

    /** Asks for a fix (starting the location client when it is not running). */
    public void startLocation() {
        if (client == null) {
            client = new LocationClient(context);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setScanSpan(0);
            option.setIsNeedAddress(true);
            client.setLocOption(option);
            client.registerLocationListener(new LocationReceiver(context, MAX_RETRIES));
        }
        if (started) {
            client.requestLocation();
        } else {
            started = true;
            client.start();
        }
    }

    public void stopLocation() {
        if (client != null) {
            client.stop();
        }
        started = false;
    }

    /** Whether the device's location service (GPS or network provider) is switched on. */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** Opens the system location settings; the result comes back to the activity under requestCode. */
    public static void openLocationSettings(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }

    public static boolean hasLocationPermission(Context context) {
        return PermissionHelper.hasLocationPermission(context);
    }

    /**
     * The address of the last fix the locator delivered (MapAuthManager's location), else of the saved one;
     * null when there is none.
     */
    public static Address getCurrentAddress(Context context) {
        LocationInfo info = MapAuthManager.getInstance().getAuthResult().getValue();
        if (!hasPosition(info)) {
            info = KvStore.getInstance().getProfile();
        }
        if (!hasPosition(info)) {
            return null;
        }
        Address address = new Address(Locale.getDefault());
        address.setLatitude(info.getLatitude());
        address.setLongitude(info.getLongitude());
        address.setCountryName(info.getCountry());
        address.setCountryCode(info.getCountryCode());
        address.setAdminArea(info.getProvince());
        address.setLocality(info.getCity());
        address.setSubLocality(info.getDistrict());
        address.setThoroughfare(info.getStreet());
        address.setSubThoroughfare(info.getStreetNum());
        address.setAddressLine(0, info.getAddressDetail());
        return address;
    }

    private static boolean hasPosition(LocationInfo info) {
        return info != null && info.getErrorCode() == 0 && (info.getLatitude() != 0 || info.getLongitude() != 0);
    }

    /** Hands a result (from any thread) to the observers of getLocationLiveData. */
    public void postLocation(LocationInfo info) {
        locationLiveData.postValue(info);
    }
}
