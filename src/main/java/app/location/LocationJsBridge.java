/*
 * Exposes location, permission and key queries to JavaScript in a web view, and sends asynchronous
 * results back as formatted strings through the ActionListener passed in. Location requests go
 * through fetchLocation, which registers a one-shot observer on shared LiveData before triggering
 * the permission check, so the answer arrives through that observer. Valid locations are saved to
 * KvStore and reused by getCurrentAddress when it is not asked for a fresh fix.
 */
package app.location;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.zalsaria.keqived.himir.LocationInfo;
import com.welvanix.ejusowu.LoginManager;

import app.bridge3.JsAdBridge;

import ad.banner.PermissionResultListener;

import ad.report.JsonUtils;

import location.LocationHelper;

import app.map2.MapAuthManager;

import app.core.KvStore;

import app.resource.PermissionHelper;

import app.ui5.ActionListener;

public class LocationJsBridge extends JsAdBridge {

    /**
     * Kept here as well as being passed to the base class, so results can be posted from the
     * lambdas and observers below.
     */
    private ActionListener callback;

    public LocationJsBridge(Activity activity, ActionListener callback) {
        super(activity, callback);
        this.callback = callback;
    }

    public LocationJsBridge(Fragment fragment, ActionListener callback) {
        super(fragment, callback);
        this.callback = callback;
    }

    /**
     * JS获取当前渠道号
     *
     * @return String
     */
    @JavascriptInterface
    public String getAppChannel() {
        return LoginManager.getInstance().getOptions().getChannel();
    }

    @JavascriptInterface
    public String getBaiduKey() {

        return StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * With actionIsLocation true this always starts a fresh fetch. Otherwise it falls back in
     * order to the stored profile, the last LiveData value from LocationHelper, a fresh fetch if
     * phone permission is held, and finally a placeholder with code -1.
     */
    @JavascriptInterface
    public void getCurrentAddress(boolean actionIsLocation, String message) {

        runOnActivity(activity -> {
            if (actionIsLocation) {
                fetchLocation(activity, message);
            } else {
                LocationInfo locationInfo;
                locationInfo = KvStore.getInstance().getProfile();
                if (locationInfo == null || locationInfo.isInValid()) {
                    LocationHelper helper = LocationHelper.getInstance(activity);
                    locationInfo = helper.getLocationLiveData().getValue();
                    if (locationInfo == null || locationInfo.isInValid()) {
                        if (PermissionHelper.hasPhonePermission(activity)) {
                            fetchLocation(activity, message);
                            // Returns here because fetchLocation posts its result itself.
                            return;
                        } else {
                            locationInfo = new LocationInfo(-1, StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
                String string = JsonUtils.formatText(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), message, JsonUtils.toJson2(locationInfo));
                callback.onMessage(string);

            }
        });
    }

    @JavascriptInterface
    public String getJsNavigationKey() {
        return StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @JavascriptInterface
    public boolean isHaveLocationPermission() {
        if (PermissionHelper.isPermissionGranted(getActivity(), StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        return false;
    }


    @JavascriptInterface
    public void requestLocationPermission() {
        runOnActivity(activity -> requestPermissionAndLocate(activity));
    }

    private void requestPermissionAndLocate(Activity activity) {
        PermissionHelper.requestPhonePermission(activity, (permissions, grantResults) -> notifyPermissionResult(permissions, grantResults));
    }

    /**
     * Reads only the first grant result, so the array must not be empty; -1 is the denied value,
     * and anything else reports true.
     */
    private void notifyPermissionResult(String[] permissions, int[] grantResults) {
        if (grantResults[0] != -1) {
            callback.onMessage(String.format(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.TRUE));
        } else {
            callback.onMessage(String.format(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.FALSE));

        }
    }

    @JavascriptInterface
    public void setLocation() {
        runOnActivity(activity -> locateCurrent(activity));
    }

    private void locateCurrent(Activity activity) {
        fetchLocation(activity, null);
    }

    /**
     * An empty message selects the user-info stream and posts latitude and longitude; a non-empty
     * message selects the auth-result stream and posts the full location JSON tagged with the
     * message. Each observer removes itself after it handles a value.
     */
    public void fetchLocation(Activity activity, String message) {
        if (TextUtils.isEmpty(message)) {
            MapAuthManager.getInstance().getUserInfo().observeForever(new Observer<com.app.bean.LocationInfo>() {
                @Override
                public void onChanged(com.app.bean.LocationInfo locationPoint) {
                    String event = String.format(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), locationPoint.latitude + "", locationPoint.longitude + "");
                    callback.onMessage(event);
                    MapAuthManager.getInstance().getUserInfo().removeObserver(this);
                }
            });

        } else {
            final MutableLiveData liveData = MapAuthManager.getInstance().getAuthResultLiveData();
            liveData.observeForever(new Observer<LocationInfo>() {
                @Override
                public void onChanged(LocationInfo info) {
                    // A non-null value with an empty coordinate type is skipped and the observer
                    // stays registered to wait for a later value.
                    if (info != null && TextUtils.isEmpty(info.getCoorType())) {
                        return;
                    }
                    if (info == null || info.isInValid()) {
                        info = new LocationInfo(-1, StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }
                    // Removal happens before saving and posting, so one result is sent per request
                    // even if the LiveData changes again.
                    liveData.removeObserver(this);
                    // Only valid fixes are stored, so the placeholder never replaces a saved
                    // profile.
                    if (!info.isInValid()) {
                        KvStore.getInstance().saveProfile(info);
                    }
                    String json = JsonUtils.toJson2(info);
                    String event = JsonUtils.formatText(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), message, json);
                    callback.onMessage(event);

                }
            });
        }

        // The check runs after the observer is registered, so a result it publishes reaches that
        // observer.
        if (PermissionHelper.hasPhonePermission(activity)) {
            MapAuthManager.getInstance().getPermissionChecker().check();
        } else {
            PermissionHelper.requestPhonePermission(activity, new PermissionResultListener() {
                @Override
                public void onPermissionResult(String[] permissions, int[] grantResults) {
                    // On denial a result with its coordinate type set is posted to the auth-result
                    // LiveData, so the waiting observer gets an answer without a fix.
                    if (grantResults[0] != -1) {
                        MapAuthManager.getInstance().getPermissionChecker().check();
                    } else {
                        final LocationInfo info = new LocationInfo();
                        info.setCoorType(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        MapAuthManager.getInstance().setAuthResult(info);
                    }


                }
            });
        }

    }
}
