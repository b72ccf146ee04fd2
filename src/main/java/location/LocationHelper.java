package location;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zalsaria.keqived.himir.LocationInfo;

import app.location2.LocationReceiver;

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

    /** Hands a result (from any thread) to the observers of getLocationLiveData. */
    public void postLocation(LocationInfo info) {
        locationLiveData.postValue(info);
    }
}
