/*
 * Wraps the WeChat open SDK for login authorization, mini-program launch and business-view
 * requests, and keeps login state in the default MMKV store with PrefsUtil as a second store.
 * getApi creates, registers and caches one IWXAPI, which openBusinessView and authorize both
 * reuse; launchMiniProgram makes a fresh instance on each call. The writers touch only MMKV. The
 * readers fall back to PrefsUtil when MMKV has nothing, and clearLoginState removes entries from
 * both stores.
 */
package app.ads11;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import app.resource.ContextHolder;

import app.ui4.PrefsUtil;

import app.auth3.StringFogDecryptor;

import app.toast.ToastUtil;

public class WeChatHelper {
    public static void launchMiniProgram(Context context, String appId, String userName, String path) {
        // This instance bypasses the cached api field, is not registered here and is not checked
        // for an installed client.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 小程序原始ID
        req.path = path;           // 拉起小程序页面的路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 正式版
        api.sendReq(req);
    }


    /**
     * Set only by getApi once WeChat is found installed; after that, every getApi call returns it,
     * whatever context or id is passed.
     */
    private static IWXAPI api;

    public static void openBusinessView(Context context, String webpageUrl, String ret) {
        IWXAPI wxApi = getApi(context, webpageUrl);
        if (wxApi == null) return;
        // 已安装的微信版本需支持 OpenBusinessView
        if (api.getWXAppSupportAPI() >= 671100211) {
            WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
            req.businessType = StringFogDecryptor.decryptString(new byte[] {}, new byte[] {});
            req.query = ret;
            api.sendReq(req);
        } else {
           ToastUtil.showToast(context, StringFogDecryptor.decryptString(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 清理登录状态
     */
    public static void clearLoginState() {
        String key = StringFogDecryptor.decryptString(new byte[] {}, new byte[] {});
        MMKV mmkv = MMKV.defaultMMKV();
        // Each store is checked on its own, and its two extra keys are removed only when that
        // store holds the first key, so either store, both or neither may be cleared.
        boolean flag = mmkv.containsKey(key);
            if (flag){
                mmkv.remove(key);

                mmkv.remove(StringFogDecryptor.decryptString(new byte[] {}, new byte[] {}));
                mmkv.remove(StringFogDecryptor.decryptString(new byte[] {}, new byte[] {}));
            }
            Context context = ContextHolder.getContext();
        boolean flagS = PrefsUtil.contains(context,key);
        if (flagS){
            PrefsUtil.remove(context,key);
            PrefsUtil.remove(context, StringFogDecryptor.decryptString(new byte[] {}, new byte[] {}));
            PrefsUtil.remove(context, StringFogDecryptor.decryptString(new byte[] {}, new byte[] {}));
        }
    }


    public static void markAuthorized() {
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode(StringFogDecryptor.decryptString(new byte[] {}, new byte[] {}),true);
    }

    public static void saveLoginState(boolean loginSuccess,String openId, String token) {
        if (loginSuccess) {
            MMKV mmkv = MMKV.defaultMMKV();
            mmkv.encode(StringFogDecryptor.decryptString(new byte[] {}, new byte[] {}),openId);
            mmkv.encode(StringFogDecryptor.decryptString(new byte[] {}, new byte[] {}),token);
            // On success, the openId, the token and a false flag are written to MMKV only.
            mmkv.encode(StringFogDecryptor.decryptString(new byte[] {}, new byte[] {}),false);
        } else {
            // A failed login wipes existing state in both stores instead of keeping the old
            // values.
            clearLoginState();
        }
    }

    /** * 检查用户是否已经登录 */
    public static boolean isLoggedIn() {
        MMKV mmkv = MMKV.defaultMMKV();
        // decodeBool gives false for a missing key, so an absent MMKV flag falls through to
        // PrefsUtil, which also defaults to false.
        boolean flag = mmkv.decodeBool(StringFogDecryptor.decryptString(new byte[] {}, new byte[] {}));
        if (flag){
            return true;
        }else {
            Context context = ContextHolder.getContext();
            boolean flagS = PrefsUtil.getBoolean(context,StringFogDecryptor.decryptString(new byte[] {}, new byte[] {}),false);
            return flagS;
        }
    }


    public static String getLoginToken() {
        MMKV mmkv = MMKV.defaultMMKV();
        String tokens = mmkv.decodeString(StringFogDecryptor.decryptString(new byte[] {}, new byte[] {}));
        // TextUtils.isEmpty treats null and empty alike, so either one sends the lookup on to
        // PrefsUtil, whose result is returned unchanged.
        if (TextUtils.isEmpty(tokens)){
            Context context = ContextHolder.getContext();
            String token = PrefsUtil.getString(context,StringFogDecryptor.decryptString(new byte[] {}, new byte[] {}));
            return token;
        }else {
            return tokens;
        }
    }

    /** * 获取已缓存的登录Token */
    public static String getCachedLoginToken() {
        MMKV mmkv = MMKV.defaultMMKV();
        String tokens = mmkv.decodeString(StringFogDecryptor.decryptString(new byte[] {}, new byte[] {}));
        if (TextUtils.isEmpty(tokens)){
            Context context = ContextHolder.getContext();
            String token = PrefsUtil.getString(context,StringFogDecryptor.decryptString(new byte[] {}, new byte[] {}));
            return token;
        }else {
            return tokens;
        }
    }

    public static IWXAPI getApi(Context context, String wxUrl) {
        if (api == null) {
            IWXAPI wxApi = WXAPIFactory.createWXAPI(context, wxUrl,true);
            // Nothing is cached when the client is missing, so a later call builds a new instance
            // and checks again.
            if (!wxApi.isWXAppInstalled()) {
                ToastUtil.showToast(context, StringFogDecryptor.decryptString(new byte[] {}, new byte[] {}));
                return null;
            }
            api = wxApi;
            wxApi.registerApp(wxUrl); }
        return api;
    }

    public static void authorize(Context context, String mDynamicId) {
        IWXAPI wxApi = getApi(context, mDynamicId);
        if (wxApi == null) return;
        // Registers again with this id because the cached instance may have been registered under
        // an id from an earlier call.
        api.registerApp(mDynamicId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = StringFogDecryptor.decryptString(new byte[] {}, new byte[] {});
        // The state is a decoded prefix followed by this app's package name.
        req.state = StringFogDecryptor.decryptString(new byte[] {}, new byte[] {})+context.getPackageName();
        api.sendReq(req); }
}
