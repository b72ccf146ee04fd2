/*
 * Declares the app's network operations as one contract: callback calls that report through
 * LoadCallback or ObjectCallback, submissions that return nothing, and synchronous calls that hand
 * back an okhttp Response or a String directly. It also declares helpers that build strings from
 * paths and parameters, access to the underlying ApiClient, and storing and reading of tokens.
 * Callers depend only on this type, and every implementation has to provide all of these members
 * because none has a default body.
 */
package app.common2;

import com.zalsaria.model2.DeviceInfo;
import com.core.payload.Payload;
import com.core.form.data.FormData;
import com.mobile.data.bean.DeviceRiskInfo;
import com.brivolix.ata.SchemeToken;
import app.net2.ApiClient;

import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

import app.ads.LoadCallback;

import app.callback.ObjectCallback;

public interface RequestApi {

    void sendRaw(String path, JSONObject body, LoadCallback callback);
    void postJson(String endpoint, JSONObject body, ObjectCallback result);
    void enqueueRequest(String endpoint, JSONObject params);
    void cancelAll();
    void requestString(String key, LoadCallback callback);
    void requestByPair(String param1, String param2, LoadCallback callback);
    void setRetryCount(String key, int count);
    /**
     * Returns the okhttp Response itself rather than using a callback, so the caller owns the
     * response and must close its body.
     */
    Response executeCall(String url, JSONObject params, Map<String, String> headers);
    void postJsonWithResult(String path, JSONObject data, ObjectCallback callback);
    void requestUserInfo(LoadCallback callback);
    ApiClient getClient();
    void requestWithPair(String key, String value, LoadCallback callback);
    void sendJsonRequest(JSONObject json, LoadCallback callback);
    /**
     * buildToken, buildUrl and signRequest return their string directly instead of reporting
     * through a callback.
     */
    String buildToken(String param1, String param2);
    String buildUrl(String path, String param1, Map<String, String> query);
    void submitPayment(DeviceRiskInfo riskInfo, LoadCallback callback);
    void requestLogout(LoadCallback callback);
    void requestVersion(LoadCallback callback);
    void requestDetail(String id, LoadCallback callback);
    void submitFormWithCallback(FormData formData, LoadCallback callback);
    String signRequest(String path, JSONObject params);
    void requestConfig(LoadCallback callback);
    void saveRecord(String type, String id, JSONObject data);
    void submitForm(FormData formData);
    void sendRegister(JSONObject json, LoadCallback callback);
    void sendLogin(JSONObject json, LoadCallback callback);
    void uploadFile(DeviceInfo deviceInfo, LoadCallback callback);
    void sendUpdate(JSONObject json, LoadCallback callback);
    void sendFeedback(JSONObject json, LoadCallback callback);
    void sendOrder(JSONObject json, LoadCallback callback);
    void sendReport(JSONObject json, LoadCallback callback);
    void sendParams(Map<String, Object> params, LoadCallback callback);
    void submitPayload(Payload payload);
    /**
     * get, post and postWithHeaders also return their result as a String straight away rather than
     * through a callback.
     */
    String get(String url, JSONObject params);
    String post(String url, String body);
    String postWithHeaders(String url, String body, Map<String, String> headers);
    SchemeToken getAuthTokenInfo();
    void verifyToken(String token, LoadCallback callback);
    void saveToken(String token, int expiresIn);

}
