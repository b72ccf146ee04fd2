/*
 * Runs a login-then-payment flow that ends in one ResultListener.onResult call. start checks a
 * payment channel and gets a token, from MMKV or from a one-tap auth. verifyToken then either
 * stops or goes on to fetchRate, submitAuth and showVerifyDialog, which hands off to
 * PayManager.pay. A successful payment goes through notifyResult to sendCode, which starts
 * pollStatus. pollStatus asks the server every 500 ms, for up to 5 s, until it reports the order
 * as paid. All steps share the singleton's fields, so start must run first, and only one flow
 * should be in progress at a time.
 */
package app.auth2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.app.core.App;
import com.app.net.HttpRequest;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.report.JsonUtils;
import app.auth.FusionAuthHelper;
import app.auth3.StringFogDecryptor;
import app.listener.ResultListener;
import app.map3.StringResolver;
import app.pay.PayManager;
import app.toast.ToastUtil;
import app.ui6.LoadingDialog;
import ads.factory.TaskCallback;

public class AuthManager {
    /**
     * Scene identifier passed to FusionAuthHelper.startFusionAuthSimple when no token is stored
     * yet.
     */
    private static final String sceneId = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
    private static final String tag = AuthManager.class.getSimpleName();
    private Activity activity;
    private LoadingDialog dialog;
    /**
     * Loaded in start and ensureLoggedIn, or set from a successful one-tap auth. It is sent to the
     * server and is also the MMKV key of the verified flag, so that flag belongs to one token
     * value.
     */
    private String token;
    private ResultListener listener;
    private String appKey;
    /**
     * Set when sendCode finishes; pollStatus measures its 5000 ms deadline from this moment.
     */
    private long lastRequestTime;
    /**
     * Bound to the main looper, so delayed polls run on the UI thread, where dialog and the
     * listener are touched.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private AuthManager() {

    }

    /**
     * Only acts when a listener is set. A successful payment does not finish the flow but moves on
     * to sendCode, while a failure forwards the payment's order number and message as they are.
     */
    private void notifyResult(String orderId, boolean success, String orderNo, String message) {
        if (listener != null) {
            if (success) {
                sendCode(orderId);
            } else {
                listener.onResult(false, orderNo, message);
            }
        }
    }

    private void pollStatus(String orderId) {
        // GET with the order id. Each response is handled by one of three branches: paid, timed
        // out, or retry later.
        HttpRequest.newGet(StringResolver.getLabel(), StringFogDecryptor.decryptString(new byte[]{}, new byte[]{})).putParam(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), orderId).send(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onData(JSONObject data) {
                super.onData(data);
                if (data != null) {
                    int paid = data.optInt(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
                    // The paid state is the integer 1 in the response. Only here is the token
                    // marked verified in MMKV before success is reported.
                    if (paid == 1) {
                        saveVerifiedFlag();
                        dialog.dismiss();
                        listener.onResult(true, "", StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
                    } else {
                        // 如果超时5秒
                        if (System.currentTimeMillis() - lastRequestTime > 5000) {
                            listener.onResult(false, "", StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
                            dialog.dismiss();
                            ToastUtil.showToast(App.instance, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
                        } else {
                            // 延迟500ms进行下一次请求
                            handler.postDelayed(() -> {
                                pollStatus(orderId);
                            }, 500);
                        }
                    }
                }
            }
        });
    }


    /**
     * Asks the server about the token. An error goes straight to the listener.
     */
    private void verifyToken(String token) {
        HttpRequest.newGet(StringResolver.getLabel(), StringFogDecryptor.decryptString(new byte[]{}, new byte[]{})).putParam(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), token).send(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onError(String error) {
                super.onError(error);
                // 验证失败
                listener.onResult(false, "", error);
            }

            @Override
            public void onData(JSONObject data) {
                super.onData(data);
                // optBoolean yields false when the field is absent, so a reply without it takes
                // the not-verified branch.
                boolean isVip = data.optBoolean(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
                if (isVip) {
                    // 已验证，继续
                    fetchRate();
                } else {
                    // 未验证，返回服务器给出的信息
                    String orderId = data.optString(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
                    listener.onResult(false, "", orderId);
                }
            }
        });
    }

    /**
     * Tells the server to follow up on the order id returned by submitAuth, then hands control to
     * polling.
     */
    private void sendCode(String orderId) {
        HttpRequest.newPost(StringResolver.getLabel(), StringFogDecryptor.decryptString(new byte[]{}, new byte[]{})).putParam(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), orderId).send(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onFinish(boolean success) {
                // onFinish runs whether or not the POST succeeded, so polling starts in both
                // cases.
                super.onFinish(success);
                dialog.showMessage(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
                lastRequestTime = System.currentTimeMillis();
                // 每500ms查询一次,直到距requestTime超过5s
                pollStatus(orderId);
            }
        });
    }

    /**
     * decodeBool returns false for a key never written, so a token that never reached the paid
     * state counts as not verified.
     */
    private boolean isVerified() {
        MMKV mmkv = MMKV.defaultMMKV();
        return mmkv.decodeBool(token);
    }

    private void saveVerifiedFlag() {
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode(token, true);
    }

    /**
     * Created eagerly; all callers share this one instance and its fields.
     */
    private static final AuthManager instance = new AuthManager();

    public static AuthManager getInstance() {
        return instance;
    }

    /**
     * Each call replaces the dialog, activity, app key and listener used by any earlier pending
     * callbacks.
     */
    public void start(Activity mActivity, String appKey, ResultListener listener) {
        dialog = new LoadingDialog(mActivity);
        this.activity = mActivity;
        this.appKey = appKey;
        this.listener = listener;
        String channel = PayManager.getInstance().getChannel(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
        // Without a channel from PayManager the flow fails at once, before any login or network
        // call.
        if (TextUtils.isEmpty(channel)) {
            StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
            listener.onResult(false, "", StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
        } else {
            token = loadToken();
            if (TextUtils.isEmpty(token)) {
                // No stored token: run one-tap auth. Every outcome other than onSuccess ends the
                // flow through the listener.
                FusionAuthHelper.startFusionAuthSimple(activity, sceneId, new TaskCallback() {
                    @Override
                    public boolean onCancel() {
                        StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
                        listener.onResult(false, "", StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
                        return false;
                    }

                    @Override
                    public void onError(String token) {
                        StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
                        listener.onResult(false, "", token);
                    }

                    @Override
                    public boolean isCancelled() {
                        return false;
                    }

                    @Override
                    public void onSuccess(String token) {
                        StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
                        // The field is set before verifyToken because later steps read token from
                        // the field, not from a parameter.
                        AuthManager.this.token = token;
                        saveToken(token);
                        verifyToken(token);
                    }

                    @Override
                    public void onMessage(String msg) {
                        StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
                        listener.onResult(false, "", msg);
                    }
                });
            } else {
                //已登录
                StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
                // A stored token skips one-tap auth but still goes through server verification.
                verifyToken(token);
            }
        }
    }

    /**
     * Runs onLoggedIn directly when no token is stored or it has no verified flag. Otherwise it
     * runs onLoggedIn only after a GET carrying the token finishes, whatever its outcome.
     */
    public void ensureLoggedIn(Runnable onLoggedIn) {
        token = loadToken();
        if (TextUtils.isEmpty(token) || !isVerified()) {
            // 直接调用回调
            if (onLoggedIn != null) onLoggedIn.run();
            return;
        }
        // 先通知服务器，请求结束后再调用回调
        HttpRequest.newGet(StringResolver.getLabel(), StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))
                .putParam(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), token)
                .send(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {

                    @Override
                    public void onFinish(boolean success) {
                        super.onFinish(success);
                        if (onLoggedIn != null) onLoggedIn.run();
                    }

                });

    }


    /**
     * Fetches a list of rate entries, picks one by its type field, and passes its integer and
     * decimal fields to submitAuth. A null reply, a missing list or no matching entry reports
     * failure.
     */
    private void fetchRate() {
        HttpRequest.newGet(StringResolver.getLabel(), StringFogDecryptor.decryptString(new byte[]{}, new byte[]{})).send(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onError(String error) {
                super.onError(error);
                listener.onResult(false, "", error);
            }

            @Override
            public void onData(JSONObject data) {
                super.onData(data);
                try {
                    if (data == null) {
                        listener.onResult(false, "", StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
                        return;
                    }
                    JSONArray rates = data.optJSONArray(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
                    if (rates == null) {
                        listener.onResult(false, "", StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
                        return;
                    }
                    JSONObject target = null;
                    // The loop does not break, so when several entries share the matching type,
                    // the last one is used.
                    for (int i = 0; i < rates.length(); i++) {
                        JSONObject rate = rates.getJSONObject(i);
                        String type = rate.optString(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
                        if (TextUtils.equals(type, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))) {
                            target = rate;
                        }
                    }
                    if (target == null) {
                        listener.onResult(false, "", StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
                        return;
                    }
                    int banks = target.optInt(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
                    double discount = target.optDouble(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
                    // Removes trailing zeros without scientific notation: 9.90 becomes "9.9", and
                    // 10.0 becomes "10" rather than "1E+1".
                    String formattedDiscount = BigDecimal.valueOf(discount).stripTrailingZeros().toPlainString();
                    submitAuth(banks, formattedDiscount);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void submitAuth(int banks, String discount) {
        StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
        // Carries the token inside a JSON-encoded parameter rather than as a top-level field.
        HashMap<String, String> extraParams = new HashMap<>();
        extraParams.put(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), token);
        // Posts the chosen rate fields with a fixed value of 3, the current channel and the token
        // JSON. Errors go to the listener.
        HttpRequest.newPost(StringResolver.getLabel(), StringFogDecryptor.decryptString(new byte[]{}, new byte[]{})).putParam(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), StringFogDecryptor.decryptString(new byte[]{}, new byte[]{})).putParam(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), banks).putParam(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), 3).putParam(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), discount).putParam(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), PayManager.getInstance().getChannel(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))).putParam(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), JsonUtils.toJson2(extraParams)).send(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {

            @Override
            public void onError(String error) {
                super.onError(error);
                listener.onResult(false, "", error);
            }

            @Override
            public void onData(JSONObject data) {
                super.onData(data);
                if (data != null) {
                    // The order id is read before the nested object is checked, and it travels on
                    // to notifyResult and then to sendCode and pollStatus.
                    String orderId = data.optString(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
                    JSONObject res = data.optJSONObject(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
                    if (res != null) {
                        JSONObject json = res.optJSONObject(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
                        if (json != null) {
                            showVerifyDialog(activity, orderId, json);
                        }
                    } else {
                        // Only a missing outer object is reported. A present outer object without
                        // the inner one ends here without a callback.
                        listener.onResult(false, "", StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
                    }
                }
            }
        });
    }

    /**
     * Packs the token, app key and the server's nested JSON into extras for PayManager.pay. The
     * payment result comes back through notifyResult, tied to the order id.
     */
    private void showVerifyDialog(Activity activity, String orderId, JSONObject json) {
        StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
        Map<String, String> extraData = new HashMap<>();
        extraData.put(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), token);
        extraData.put(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), appKey);
        extraData.put(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), json.toString());
        extraData.put(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
        PayManager.getInstance().pay(activity, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), extraData, (result, orderNo, message) -> notifyResult(orderId, result, orderNo, message));
    }

    /**
     * Stores the token under a fixed MMKV key, so loadToken in start and ensureLoggedIn can find
     * it on later runs.
     */
    public void saveToken(String token) {
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), token);
    }

    /**
     * Returns what decodeString gives for that key. start and ensureLoggedIn treat an empty result
     * as having no token.
     */
    public String loadToken() {
        MMKV mmkv = MMKV.defaultMMKV();
        return mmkv.decodeString(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
    }
}
