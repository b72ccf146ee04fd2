/*
 * Keeps one shared store of wallet state for the UI: the user's profile and account balance, the
 * list of menu entries, a busy flag and a config value, all exposed as LiveData. Network requests
 * made through HttpRequest fill a single DataWrapper: fetchUserInfo sets its model,
 * fetchAccountInfo sets its ext via updateAccountInfo, and each then republishes the same wrapper.
 * The menu list is built by buildMenuItems and then edited in place by the prepend and insert
 * methods, which skip any id already present. checkAccess remembers successful results in MMKV,
 * and login calls are handed to an AuthHelper.
 */
package app.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.app.model.UserProfile;
import com.app.data.DataWrapper;
import com.app.account.AccountInfo;
import com.app.checkin.config.CheckinPopupConfig;
import com.lib.ui.browser.R;
import com.app.net.HttpRequest;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import api.ApiResponse;
import menu.MenuItem2;
import auth.AuthHelper;
import ad.feed.AdSdkStatus;
import app.location.AppUtils;
import app.auth3.StringFogDecryptor;
import app.ads3.ResultCallback;
import ad.jsbridge.AdUtils;
import ads.feed.AdSdk;
import app.map3.StringResolver;

public class WalletViewModel {
    /**
     * Computed once at class load and used as the start of the MMKV key that checkAccess reads,
     * with the content string added to the end.
     */
    public static final String keyPrefix = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});

    /**
     * Created eagerly, and the constructor is private, so every caller of getInstance shares this
     * one object and its LiveData.
     */
    private static final WalletViewModel INSTANCE = new WalletViewModel();

    /**
     * Stored and returned through setListener and getListener; it gets a list position and a menu
     * item and returns a boolean.
     */
    public interface ItemCallback {
        boolean onItem(int position, MenuItem2 item);
    }

    public static WalletViewModel getInstance() {
        return INSTANCE;
    }

    private ItemCallback listener;
    /**
     * Holds one wrapper with two parts that are filled by separate requests, the profile in model
     * and the account info in ext. Each update changes the current wrapper and sets it again, so
     * the part already loaded is kept.
     */
    private final MutableLiveData<DataWrapper<UserProfile>> userInfoLive = new MutableLiveData<>();
    private final MutableLiveData<List<MenuItem2>> itemsLive = new MutableLiveData<>();
    /**
     * Public and writable by any caller; isProcessing treats an unset value as false.
     */
    public MutableLiveData<Boolean> busy = new MutableLiveData<>();
    private final AuthHelper authHelper = new AuthHelper();
    private ApiResponse config;


    private WalletViewModel() {

    }

    public LiveData<DataWrapper<UserProfile>> getUserInfoLiveData() {
        return userInfoLive;
    }

    public LiveData<CheckinPopupConfig> getLoginState() {
        return authHelper.loginState;
    }

    /**
     * getUserInfo never returns null, so only ext is checked; this returns 0 until account info
     * has arrived. getCoin below works the same way.
     */
    public double getCash() {
        AccountInfo oauthAccount = getUserInfo().ext;
        if (oauthAccount != null) {
            return oauthAccount.getCash();
        }
        return 0;
    }

    public int getCoin() {
        AccountInfo oauthAccount = getUserInfo().ext;
        if (oauthAccount != null) {
            return oauthAccount.getCoin();
        }
        return 0;
    }

    public LiveData<List<MenuItem2>> getItemsLiveData() {
        return itemsLive;
    }

    public String getDeviceId() {
        return AdUtils.getChannelName();
    }

    // Empty ids count as present so they are never inserted.
    private boolean containsItem(String id) {
        if (TextUtils.isEmpty(id)) {
            return true;
        }
        List<MenuItem2> items = itemsLive.getValue();
        if (items == null || items.isEmpty()) {
            return false;
        }
        for (MenuItem2 item : items) {
            if (id.equals(item.id)) {
                return true;
            }
        }
        return false;
    }

    public void login(Activity activity) {
        authHelper.login(activity);
    }

    public void logout() {
        authHelper.logout();
    }

    public ApiResponse getConfig() {
        return config;
    }

    public void setConfig(ApiResponse config) {
        this.config = config;
    }

    public ItemCallback getListener() {
        return listener;
    }

    public void setListener(ItemCallback listener) {
        this.listener = listener;
    }

    /**
     * When nothing has been published yet, this returns a new empty wrapper that is not stored.
     * Changes made to it are kept only if the caller publishes it, as fetchUserInfo and
     * updateAccountInfo do.
     */
    public DataWrapper<UserProfile> getUserInfo() {
        DataWrapper<UserProfile> userInfo = userInfoLive.getValue();
        if (userInfo == null) {
            userInfo = new DataWrapper<>();
        }
        return userInfo;
    }

    // A successful result is cached in MMKV, so later calls for the same content skip the request.
    public void checkAccess(int type, String content, ResultCallback resultCallback) {
        // On a cache hit the callback runs at once on the calling thread and no request is sent.
        if (MMKV.defaultMMKV().decodeBool(keyPrefix + content, false)) {
            if (resultCallback != null)
                resultCallback.onResult(true);
            return;
        }
        // Sends a POST with type and content as parameters to the host given by
        // StringResolver.getDisplayName.
        HttpRequest.newPost(StringResolver.getDisplayName(), StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))
                .putParam(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), type)
                .putParam(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), content)
                .send(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {

                    @Override
                    public void onFinish(boolean okey) {
                        // The base class handling runs first, then the result is cached and
                        // reported.
                        super.onFinish(okey);
                        if (okey) {
                            // Only a successful result is written, so a failed check is tried
                            // again on the next call.
                            MMKV.defaultMMKV().encode(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}) + content, true);
                        }
                        // The callback is optional and gets the request's outcome whether it
                        // succeeded or failed.
                        if (resultCallback != null)
                            resultCallback.onResult(okey);
                    }
                });
    }

    /**
     * No base URL is given here. The account data comes back through onConfig rather than onData
     * and is handed to updateAccountInfo.
     */
    public void fetchAccountInfo() {
        HttpRequest.newGet(null, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{})).send(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onConfig(AccountInfo ext) {
                updateAccountInfo(ext);
            }
        });
    }

    public void fetchUserInfo() {
        HttpRequest.newGet(StringResolver.getUserUrl(), StringFogDecryptor.decryptString(new byte[]{}, new byte[]{})).send(new HttpRequest.JsonCallback<UserProfile>(UserProfile.class) {
            @Override
            public void onData(UserProfile data) {
                super.onData(data);
                // A null body is ignored, so the profile already published stays in place.
                if (data != null) {
                    DataWrapper<UserProfile> userInfo = getUserInfo();
                    userInfo.model = data;
                    // This uses setValue, which LiveData allows only on the main thread, so this
                    // path needs onData to be delivered there.
                    WalletViewModel.getUserInfoLive(WalletViewModel.this).setValue(userInfo);
                }
            }
        });
    }

    /**
     * A static accessor that returns the raw field, which the anonymous callback in fetchUserInfo
     * uses to publish.
     */
    public static MutableLiveData getUserInfoLive(WalletViewModel viewModel) {
        return viewModel.userInfoLive;
    }

    /**
     * A null account is ignored, so a failed or empty response never clears the balance that is
     * already shown.
     */
    public void updateAccountInfo(AccountInfo info) {
        if (info == null) {
            return;
        }
        DataWrapper<UserProfile> userInfo = getUserInfo();
        userInfo.ext = info;
        // setValue delivers at once but must run on the main thread. postValue can be called from
        // any thread, but several posts before the main thread runs deliver only the last one.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            userInfoLive.setValue(userInfo);
        } else {
            userInfoLive.postValue(userInfo);
        }
        // Every account update also passes the coin count and the cash value to the ad manager.
        AdSdk.getAdManager().setRetryCount(info.getCoin());
        AdSdk.getAdManager().setDistance(info.getCash());
    }

    /**
     * Always builds a new list and replaces the current one, so items added earlier through the
     * prepend or insert methods are dropped. It has 9 entries when ads are allowed and 7 when they
     * are not.
     */
    public void buildMenuItems(Context context) {
        List<MenuItem2> items = new ArrayList<>();
        // The first entry's last argument is set only when ads are allowed and is empty otherwise.
        MenuItem2 item = new MenuItem2(
                StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}),
                StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}),
                R.drawable.user_coin_feedback,
                "",
                AdSdkStatus.isAdAllowed() ? StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}) : "");
        items.add(item);
        if (AdSdkStatus.isAdAllowed()) {
            items.add(new MenuItem2(
                    StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}),
                    StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}),
                    R.drawable.user_coin_person,
                    ""));
            items.add(new MenuItem2(
                    StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}),
                    StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}),
                    R.drawable.user_coin_withdraw,
                    ""));
        }
        items.add(new MenuItem2(
                StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}),
                StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}),
                R.drawable.user_permission,
                ""));
        items.add(new MenuItem2(
                StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}),
                StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}),
                R.drawable.user_coin_privacy,
                ""));
        items.add(new MenuItem2(
                StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}),
                StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}),
                R.drawable.user_coin_agreement,
                ""));
        items.add(new MenuItem2(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}),
                StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), R.drawable.user_coin_person_info, ""));
        items.add(new MenuItem2(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}),
                StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), R.drawable.user_coin_sdk, ""));
        // The version entry's subtitle is a label followed by the version name, read from the
        // application context.
        items.add(new MenuItem2(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}),
                StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), R.drawable.user_coin_version, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}) + AppUtils.getVersionName(context.getApplicationContext())));
        postItems(items);
    }

    public void startLogin(Activity activity) {
        authHelper.startLogin(activity);
    }

    public void startLoginForResult(Activity activity, int req) {
        authHelper.startLoginForResult(activity, req);
    }

    public void setLoginActivity(Class<? extends Activity> loginActivity) {
        authHelper.setLoginActivity(loginActivity);
    }

    public Class<? extends Activity> getLoginActivity() {
        return authHelper.getLoginActivity();
    }

    public void setRedirectActivity(Class<? extends Activity> activity) {
        authHelper.setRedirectActivity(activity);
    }

    public Class<? extends Activity> getRedirectActivity() {
        return authHelper.getRedirectActivity();
    }

    public void observeUserInfo(LifecycleOwner owner, Observer<? super DataWrapper<UserProfile>> listener) {
        userInfoLive.observe(owner, listener);
    }


    /**
     * Changes the list held by itemsLive in place and then publishes the same instance again. With
     * [a, b], prepending x gives [x, a, b]. A null list starts a new one.
     */
    public void prependItem(MenuItem2 item) {
        if (containsItem(item.id)) {
            return;
        }
        List<MenuItem2> items = itemsLive.getValue();
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(0, item);
        postItems(items);
    }

    public void appendItem(MenuItem2 item) {
        insertItemAfter(null, item);
    }

    // Inserts after the item with the given id, or at the end if none matches.
    public void insertItemAfter(String id, MenuItem2 item) {
        if (containsItem(item.id)) {
            return;
        }
        List<MenuItem2> items = itemsLive.getValue();
        if (items == null) {
            items = new ArrayList<>();
        }
        // The default position is the end. With [a, b, c] and id "b", position becomes 2 and the
        // result is [a, b, x, c]. When no id matches, including a null id as appendItem passes, x
        // goes at the end.
        int position = items.size();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id.equals(id)) {
                position = i + 1;
                break;
            }
        }
        items.add(position, item);
        postItems(items);
    }

    // Inserts before the item with the given id, or at the end if none matches.
    public void insertItemBefore(String id, MenuItem2 item) {
        if (containsItem(item.id)) {
            return;
        }
        List<MenuItem2> items = itemsLive.getValue();
        if (items == null) {
            items = new ArrayList<>();
        }
        // With [a, b, c] and id "b", position becomes 1 and the result is [a, x, b, c]. When no id
        // matches, x goes at the end.
        int position = items.size();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id.equals(id)) {
                position = i;
                break;
            }
        }
        items.add(position, item);
        postItems(items);
    }

    public void postItems(List<MenuItem2> items) {
        // A null or empty list is ignored, so the menu can't be cleared through this method.
        if (items == null || items.isEmpty()) {
            return;
        }
        // The same thread rule as in updateAccountInfo applies: setValue on the main thread,
        // postValue anywhere else.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            itemsLive.setValue(items);
        } else {
            itemsLive.postValue(items);
        }
    }

    /**
     * An unset value counts as not busy, which keeps the unboxing from failing on null.
     */
    public boolean isProcessing() {
        return busy.getValue() != null && busy.getValue();
    }


}
