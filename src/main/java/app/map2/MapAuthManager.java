/*
 * Holds app-wide map state in one eagerly created singleton: a LiveData of location info, a
 * LiveData of user info, an approval number string, and three helper objects. runWithPermission
 * runs a task at once when a permission check passes, or else after the permission request's
 * result callback, and resets the permission checker first when the first result is not denied.
 * fetchAuth sends a GET request and turns its JSON reply into an AuthResult, falling back to map
 * view data or default strings when the reply is null, and delivers it in a Message to a
 * Handler.Callback. Many getters return the same authResult LiveData, so observers of any of them
 * see the same updates.
 */
package app.map2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.baidu.mapapi.map.MapView;
import com.data.auth.AuthResult;
import com.zalsaria.keqived.himir.LocationInfo;
import com.app.net.HttpRequest;

import org.json.JSONObject;

import app.network.RoutePlanner;

import app.route.RouteSearchApi;

import app.auth.MapLocationController;

import app.map3.StringResolver;

import app.map4.NaviRouteLauncher;

import app.ads8.MapOverlayListener;
import app.ads8.SuggestionCallback;

import app.resource.PermissionHelper;

import app.cipher.StringDecoder;

public class MapAuthManager {
    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final MapAuthManager instance = new MapAuthManager();
    /**
     * Returned by getAuthResult and by every alias getter below; setValue in setAuthResult must
     * run on the main thread, as LiveData requires.
     */
    private MutableLiveData<LocationInfo> authResult = new MutableLiveData<>();
    // 存放地图授权号码
    private String approvalNumber = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Public and also returned by getUserInfo, so callers can change it directly as well as
     * through setUserInfo.
     */
    public MutableLiveData<com.app.bean.LocationInfo> userInfo = new MutableLiveData<>();
    /**
     * Each helper is built once for the singleton and handed out unchanged by its getter.
     */
    private MapOverlayListener permissionChecker = new MapLocationController();
    private RouteSearchApi mapHelper = new RoutePlanner();
    private SuggestionCallback suggestionCallback = new NaviRouteLauncher();
    /**
     * 单例
     * @return 返回实例对象。
     */
    public static MapAuthManager getInstance() {
        return instance;
    }

    private MapAuthManager() {}

    /**
     * 获取权限检查器实例。
     * @return  返回权限检查器实例。
     */
    public MapOverlayListener getPermissionChecker() {
        return permissionChecker;
    }

    /**
     * 获取地图帮助器实例。
     * @return  返回地图帮助器实例。
     */
    public RouteSearchApi getMapHelper() {
        return mapHelper;
    }

    /**
     * 获取视频监听器。
     * @return  返回视频监听器实例。
     */
    public SuggestionCallback getVideoListener() {
        return suggestionCallback;
    }

    /**
     * 获取授权结果。
     * @return  返回授权结果的 LiveData 对象。
     */
    public MutableLiveData<LocationInfo> getAuthResult() {
        return authResult;
    }

    /**
     * 设置授权结果。
     * @param result    授权结果对象。
     */
    public void setAuthResult(LocationInfo result) {
        authResult.setValue(result);
    }

    /** Same as getAuthResult. */
    public MutableLiveData<LocationInfo> getAuthResultLiveData() {
        return authResult;
    }

    /** Same as getAuthResult. */
    public MutableLiveData<LocationInfo> getLocationData() {
        return authResult;
    }

    /** Same as getAuthResult. */
    public MutableLiveData<LocationInfo> locationData() {
        return authResult;
    }

    /** Same as getAuthResult. */
    public MutableLiveData<LocationInfo> getLocationLive() {
        return authResult;
    }

    /** Same as getAuthResult. */
    public MutableLiveData<LocationInfo> getMapEvents() {
        return authResult;
    }

    /** Same as getAuthResult. */
    public MutableLiveData<LocationInfo> getCurrentLocationData() {
        return authResult;
    }

    /** Same as getMapHelper. */
    public RouteSearchApi getRouteNavigator() {
        return mapHelper;
    }

    /** Same as hasPermission. */
    public boolean hasLocationPermission(Context context) {
        return hasPermission(context);
    }

    /**
     * 获取授权号码。
     * @return  返回授权号码。
     */
    public String getApprovalNumber() {
        return approvalNumber;
    }

    /**
     * 设置授权号码。
     * @param approvalNumber    授权号码。
     */
    public void setApprovalNumber(String approvalNumber) {
        // Only this setter changes the field; fetchAuth passes its approval number to the callback
        // and does not store it here.
        this.approvalNumber = approvalNumber;
    }

    /**
     * 获取用户信息。
     * @return  返回用户信息的 LiveData 对象。
     */
    public MutableLiveData<com.app.bean.LocationInfo> getUserInfo() {
        return userInfo;
    }

    /** Same as getAuthResult: the located position (or the no-fix record). */
    public MutableLiveData<LocationInfo> getLocationLiveData() {
        return authResult;
    }

    /**
     * 设置用户信息。
     * @param userInfo  用户信息对象。
     */
    public void setUserInfo(com.app.bean.LocationInfo userInfo) {
        // Uses setValue, so it must be called on the main thread.
        this.userInfo.setValue(userInfo);
    }

    /**
     * 执行带权限检查的操作。
     * @param context   上下文。
     * @param task  带权限检查的任务。
     */
    public void runWithPermission(Activity context, Runnable task) {
        // With the permission held the task runs right away; otherwise it runs later, from the
        // request's result callback.
        if (hasPermission(context)) {
            task.run();
        } else {
            PermissionHelper.requestPhonePermission(context, (permissions, grantResults) -> {
                this.onPermissionResult(task, permissions, grantResults);
            });
        }
    }

    private void onPermissionResult(Runnable task, String[] permissions, int[] grantResults) {
        // Only the first result is read, so an empty grantResults array would throw
        // ArrayIndexOutOfBoundsException.
        if (grantResults[0] != PackageManager.PERMISSION_DENIED) {
            this.getPermissionChecker().reset();
        }
        // The task runs whether or not the permission was granted, so it must cope with the
        // permission still missing.
        task.run();
    }

    /**
     * 检查是否有地图相关权限。
     * @param context   上下文。
     * @return  返回是否有权限的布尔值。
     */
    public boolean hasPermission(Context context) {
        // Checks a single permission whose name comes from a decoded string.
        return PermissionHelper.isPermissionGranted(context,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取地图授权信息。
     * @param mapView    地图组件，可为 null
     * @param callback 回调
     */
    public void fetchAuth(MapView mapView, @NonNull Handler.Callback callback) {
        String mcode = StringResolver.getLabel();
        HttpRequest.newGet(mcode, StringDecoder.decode(new byte[]{}, new byte[]{})).send(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onData(JSONObject jsonObject) {
                super.onData(jsonObject);
                // A null reply falls back to the approval number and qualification info of the map
                // view, or to decoded default strings when no map view was given.
                if (jsonObject == null) {
                    if (mapView != null) {
                        MapAuthManager.this.postAuthResult(mapView.getMap().getMapApprovalNumber(), mapView.getMap().getMapMappingQualificationInfo(), callback);
                    } else {
                        MapAuthManager.this.postAuthResult(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), callback);
                    }
                } else {
                    // optString returns an empty string for a missing key, not null, so
                    // postAuthResult gets non-null values on this path.
                    String approvalNumber = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String mapInfo = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    MapAuthManager.this.postAuthResult(approvalNumber, mapInfo, callback);
                }
            }
        });
    }

    /**
     * Wraps both strings in an AuthResult inside a pooled Message and calls the callback directly
     * on the thread that delivered onData; the message is never sent through a Handler.
     */
    private void postAuthResult(String approvalNumber, String mapInfo, @NonNull Handler.Callback callback) {
        Message message = Message.obtain();
        AuthResult userInfo = new AuthResult(approvalNumber, mapInfo);
        message.obj = userInfo;
        callback.handleMessage(message);
    }

}
