/*
 * Receives Baidu location callbacks and reports the outcome through LocationHelper. A fix of loc
 * type 61 or 161 is wrapped in LocationInfo and posted, and location is stopped. Any other type,
 * or a null location, restarts location up to maxRetries times before a failure LocationInfo
 * carrying the code and reason is posted. retries persists across callbacks and is reset to 0
 * after each posted result.
 */
package app.location2;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.zalsaria.keqived.himir.LocationInfo;

import location.LocationHelper;

import app.codec.StringDecoder;

public class LocationReceiver extends BDAbstractLocationListener {

    // Location types of a successful GPS or network fix
    private static final int GPS_LOCATION_CODE = 61;
    private static final int NETWORK_LOCATION_CODE = 161;

    private final Context appContext;
    /**
     * With maxRetries 2, the first failure restarts location (retries 0 to 1), the second restarts
     * again (1 to 2), and the third is posted because 2 < 2 is false. With 0, the first failure is
     * posted at once.
     */
    private final int maxRetries;
    private int retries;

    public LocationReceiver(Context context, int maxRetries) {
        // Keeps the application context, so the listener holds no reference to a passed Activity.
        appContext = context.getApplicationContext();
        this.maxRetries = maxRetries;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        StringDecoder.decode(
                new byte[]{
                },
                new byte[]{});
        String message = StringDecoder.decode(
                new byte[]{},
                new byte[]{})
                + location;

        // A null location takes the same retry path with code -1.
        if (location == null) {
            handleFailure(-1, StringDecoder.decode(
                    new byte[]{
                    },
                    new byte[]{}));
            return;
        }

        int code = location.getLocType();
        StringDecoder.decode(
                new byte[]{
                },
                new byte[]{});
        message = StringDecoder.decode(
                new byte[]{
                },
                new byte[]{})
                + location.getAddrStr()
                + StringDecoder.decode(
                new byte[]{
                },
                new byte[]{})
                + code;

        if (code == GPS_LOCATION_CODE || code == NETWORK_LOCATION_CODE) {
            LocationInfo info = new LocationInfo(location);
            StringDecoder.decode(
                    new byte[]{
                    },
                    new byte[]{});
            message = StringDecoder.decode(
                    new byte[]{
                    },
                    new byte[]{}) + info;
            LocationHelper.getInstance(appContext).postLocation(info);
            LocationHelper.getInstance(appContext).stopLocation();
            // Resetting here gives the next request the full retry budget.
            retries = 0;
        } else {
            handleFailure(code, StringDecoder.decode(
                    new byte[]{
                    },
                    new byte[]{}));
        }
    }

    @Override
    public void onLocDiagnosticMessage(int code, int vendor, String reason) {
        String message = StringDecoder.decode(
                new byte[]{
                },
                new byte[]{});
        message = String.format(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                code, vendor, reason);
    }

    // Retries until maxRetries is reached, then posts the failure and stops
    private void handleFailure(int code, String reason) {
        if (retries < maxRetries) {
            LocationHelper.getInstance(appContext).startLocation();
            retries++;
            return;
        }
        StringDecoder.decode(
                new byte[]{
                },
                new byte[]{});
        StringDecoder.decode(
                new byte[]{
                },
                new byte[]{});
        LocationHelper.getInstance(appContext).postLocation(new LocationInfo(code, reason));
        LocationHelper.getInstance(appContext).stopLocation();
        retries = 0;
    }
}
