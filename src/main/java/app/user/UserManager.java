/*
 * Implements UserCallbacks around a single login request. requestLogin posts an optional JSON body
 * through UrlPolicy's client. A success response is stored as the session in AdSdkManager,
 * converted to MemberInfo and reported, and the status-bar delegate may then fetch its next ad.
 * The public entry points build or check the body first and report failures with decoded messages.
 * getUser rebuilds MemberInfo from the stored session on every call, logout clears it, and
 * saveCredentials forwards to the listener set by setRefreshListener.
 */
package app.user;

import com.sdk.login.QuickLoginBean;
import com.app.data.bean.MemberInfo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.LoadCallback;
import app.ads2.AdSdkManager;
import app.device.DeviceUtils;
import app.http.UrlPolicy;
import app.json.JsonUtils;

import ads.feed.AdSdk;

import dialog.UserCallbacks;

import decoder.StringDecoder;

public class UserManager implements UserCallbacks {

    private RefreshListener loginListener;

    /**
     * Copies coin, id and the new-member flag, so getExt and getModel must be non-null. It then
     * parses the model's time with a decoded pattern in the default locale. If parsing fails, the
     * registration time stays unset instead of failing the whole conversion.
     */
    private MemberInfo buildUserInfo(QuickLoginBean ztQuckLoginBean) {
        MemberInfo coolUserInfo = new MemberInfo();
        coolUserInfo.setCoin(ztQuckLoginBean.getExt().getCoin());
        coolUserInfo.setId(ztQuckLoginBean.getModel().getId());
        coolUserInfo.setNewMember(ztQuckLoginBean.getModel().isNewMember());
        DateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
        try {
            Date d = format.parse(ztQuckLoginBean.getModel().getTime());
            coolUserInfo.setRegistTime(d);
        } catch (ParseException e) {
        }
        return coolUserInfo;
    }

    private void requestLogin(JSONObject bodyJson, UserResultListener listener) {
        UrlPolicy.getClient().sendLogin(bodyJson, new LoadCallback() {
            @Override
            public void onSuccess(String responseString) {
                QuickLoginBean loginBean = JsonUtils.parse(responseString, QuickLoginBean.class);
                // Success needs a parsed bean, a non-null model and status 0. Anything else,
                // including a response JsonUtils cannot parse, goes to onUserError.
                if (loginBean != null && loginBean.getModel() != null && loginBean.getStatus() == 0) {
                    // The session is stored before the listener is told, so a getUser call made
                    // inside onUserLoaded already sees the new user.
                    AdSdkManager.getInstance().setSessionInfo(loginBean);
                    listener.onUserLoaded(convertUser(UserManager.this, loginBean), responseString);
                    // Runs after the listener is notified. It stops if an ad is already showing or
                    // if showPending(true) returns true, and only otherwise asks the delegate to
                    // fetch the next one.
                    if (AdSdk.getStatusBarDelegate().isShowingAd()) return;
                    if (AdSdk.getStatusBarDelegate().showPending(true)) return;
                    AdSdk.getStatusBarDelegate().fetchNext();
                } else {
                    String errorReason = StringDecoder.decode(new byte[]{}, new byte[]{});
                    listener.onUserError(errorReason);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg, String errorBody) {
                String errorReason = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                listener.onUserError(errorReason);
            }
        });
    }

    /**
     * Static entry point that runs the given manager's buildUserInfo on the bean.
     */
    public static MemberInfo convertUser(UserManager manager, QuickLoginBean bean) {
        return manager.buildUserInfo(bean);
    }

    @Override
    public MemberInfo getUser() {
        MemberInfo info = null;
        // Returns null when there is no session or the session has no model, so callers must
        // handle null.
        if (AdSdkManager.getInstance().getSessionInfo() != null && AdSdkManager.getInstance().getSessionInfo().getModel() != null)
            info = buildUserInfo(AdSdkManager.getInstance().getSessionInfo());
        return info;
    }

    @Override
    public void setLoginListener(UserResultListener listener) {
        // Sends a login with a null body, bypassing the null-body check that requestUser applies.
        requestLogin(null, listener);
    }

    @Override
    public void saveCredentials(String token, String uid) {
        // Does nothing unless setRefreshListener has supplied a listener.
        if (loginListener != null)
            loginListener.onRefresh(token, uid);
    }

    @Override
    public void requestUser(String inviteCode, JSONObject body, UserResultListener listener) {
        // A null body is reported as an error with no request sent. A non-empty invite code is
        // added to the caller's own body under a decoded key before sending.
        if (body != null) {
            if (!DeviceUtils.isEmpty(inviteCode)) {
                try {
                    body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), inviteCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                    String errorReason = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    listener.onUserError(errorReason);
                    return;
                }
            }
            requestLogin(body, listener);
        } else {
            String errorReason = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            listener.onUserError(errorReason);
        }

    }

    @Override
    public void logout() {
        // Clearing the session makes getUser return null until the next successful login.
        AdSdkManager.getInstance().setSessionInfo(null);
    }


    @Override
    public void setRefreshListener(RefreshListener listener) {
        loginListener = listener;
    }

    @Override
    public void fetchUser(String token, UserResultListener listener) {
        // An empty token fails at once with no network call.
        if (DeviceUtils.isEmpty(token)) {
            String errorReason = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            listener.onUserError(errorReason);
            return;
        }
        // The token goes into a fresh body under a decoded key and then follows the same
        // requestLogin path.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
        } catch (JSONException e) {
            e.printStackTrace();
            String errorReason = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            listener.onUserError(errorReason);
            return;
        }
        requestLogin(json, listener);
    }
}
