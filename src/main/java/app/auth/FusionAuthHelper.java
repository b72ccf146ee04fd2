/*
 * Runs a phone-number verification flow through the AlicomFusionBusiness SDK and reports the
 * outcome to a caller-supplied TaskCallback. startFusionAuth reads a stored token and scheme code
 * on a background task, initializes the SDK with them and registers a FusionAuthCallback, after
 * which the SDK drives the flow by calling that callback. Verification tokens handed back by the
 * SDK are checked by a server call through UrlPolicy's client. The result goes back to the SDK via
 * continueSceneWithTemplateId and to the TaskCallback as success, message or error text built from
 * the collected SDK event messages.
 */
package app.auth;

import android.app.Activity;
import android.text.TextUtils;

import com.alicom.fusion.auth.AlicomFusionAuthCallBack;
import com.alicom.fusion.auth.AlicomFusionAuthUICallBack;
import com.alicom.fusion.auth.AlicomFusionBusiness;
import com.alicom.fusion.auth.HalfWayVerifyResult;
import com.alicom.fusion.auth.error.AlicomFusionEvent;
import com.alicom.fusion.auth.token.AlicomFusionAuthToken;
import com.brivolix.ata.SchemeToken;

import org.json.JSONObject;

import app.ads.LoadCallback;
import app.crypto.StringDecoder;
import app.http.UrlPolicy;
import app.resource.StringMatcher;
import app.ads2.AdSdkManager;
import app.task.TaskRunner;
import ads.factory.TaskCallback;

public class FusionAuthHelper {

    /**
     * Static, so one value is shared by every caller; replaced through setListener.
     */
    public static StringMatcher listener;

    /**
     * All work runs on TaskRunner, so this returns before the SDK is initialized and results
     * arrive only through taskCallback. If no token is stored, or the token or scheme code is
     * empty, taskCallback.onError is called and the SDK is never touched. uiCallBack may be null,
     * as startFusionAuthSimple passes, and is handed on to startSceneWithTemplateId.
     */
    public static void startFusionAuth(final Activity activity, final String templateId, final TaskCallback taskCallback,
            final AlicomFusionAuthUICallBack uiCallBack) {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                SchemeToken authTokenInfo = getStoredToken();
                if (authTokenInfo != null) {
                    String token = authTokenInfo.getToken();
                    String schemeCode = authTokenInfo.getSchemeCode();

                    if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(schemeCode)) {
                        final AlicomFusionAuthToken _token = new AlicomFusionAuthToken();
                        _token.setAuthToken(token);

                        final AlicomFusionBusiness business = new AlicomFusionBusiness();
                        //sdk初始化
                        business.initWithToken(activity.getApplicationContext(), schemeCode, _token);

                        // The callback receives this same business instance so it can continue,
                        // stop or restart the scene on it.
                        business.setAlicomFusionAuthCallBack(new FusionAuthCallback(business, activity, templateId,
                                uiCallBack, taskCallback));

                        // Returning here skips the error report below; from now on the outcome is
                        // reported by FusionAuthCallback.
                        return;
                    }
                }

                // Reached when storage is gated off, nothing is stored, or either field is empty.
                if (taskCallback != null) {
                    taskCallback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    /**
     * Same flow with no UI callback.
     */
    public static void startFusionAuthSimple(Activity activity, String template, TaskCallback callback) {
        startFusionAuth(activity, template, callback, null);
    }


    /**
     * Used by onSDKTokenUpdate when the SDK asks for a fresh token; builds a new wrapper on each
     * call, or returns null.
     */
    public static AlicomFusionAuthToken currentAuthToken() {
        return getAuthToken();
    }

    /**
     * Unlike startFusionAuth, only the token string must be non-empty here; the scheme code is not
     * checked.
     */
    private static AlicomFusionAuthToken getAuthToken() {
        SchemeToken authTokenInfo = getStoredToken();
        if (authTokenInfo != null) {
            String token = authTokenInfo.getToken();
            if (!TextUtils.isEmpty(token)) {
                AlicomFusionAuthToken _token = new AlicomFusionAuthToken();
                _token.setAuthToken(token);
                return _token;
            }
        }
        return null;
    }

    /**
     * Returns null whenever isShieldAllowed is true, which makes startFusionAuth report an error
     * and token refreshes return null.
     */
    private static SchemeToken getStoredToken() {
        if (!AdSdkManager.getInstance().isShieldAllowed()) {
            return UrlPolicy.getClient().getAuthTokenInfo();
        }
        return null;
    }

    /**
     * Passes true to the SDK and reports msg through onSuccess.
     */
    private static void resumeSceneOnSuccess(AlicomFusionBusiness business, String templateId, String msg,
            TaskCallback taskCallback) {
        business.continueSceneWithTemplateId(templateId, true);
        if (taskCallback != null) {
            taskCallback.onSuccess(msg);
        }
    }

    /**
     * Passes false to the SDK but reports through onMessage rather than onError.
     */
    private static void resumeSceneWithMessage(AlicomFusionBusiness business, String templateId, String msg,
            TaskCallback taskCallback) {
        business.continueSceneWithTemplateId(templateId, false);
        if (taskCallback != null) {
            taskCallback.onMessage(msg);
        }
    }

    /**
     * This and the next two public methods only forward to the private helpers; the failure
     * variant ends in onError.
     */
    public static void continueSceneOnFailure(AlicomFusionBusiness business, String templateId, String msg,
            TaskCallback taskCallback) {
        continueSceneFailed(business, templateId, msg, taskCallback);
    }

    public static void continueSceneOnSuccess(AlicomFusionBusiness business, String templateId, String msg,
            TaskCallback taskCallback) {
        resumeSceneOnSuccess(business, templateId, msg, taskCallback);
    }

    public static void continueSceneWithMessage(AlicomFusionBusiness business, String templateId, String msg,
            TaskCallback taskCallback) {
        resumeSceneWithMessage(business, templateId, msg, taskCallback);
    }

    /**
     * Passes false to the SDK and reports msg through onError.
     */
    private static void continueSceneFailed(AlicomFusionBusiness business, String templateId, String msg,
            TaskCallback taskCallback) {
        business.continueSceneWithTemplateId(templateId, false);
        if (taskCallback != null) {
            taskCallback.onError(msg);
        }
    }

    /**
     * One instance per startFusionAuth call, bound to one business and template. Most SDK
     * callbacks append event.getErrorMsg() plus a comma to sb, so messages "a" then "b" give
     * "a,b," with the trailing comma kept.
     */
    public static class FusionAuthCallback implements AlicomFusionAuthCallBack {

        private final StringBuilder sb;
        private final AlicomFusionBusiness business;
        private final Activity activity;
        private final String templateId;
        private final AlicomFusionAuthUICallBack uiCallBack;
        private final TaskCallback taskCallback;
        /**
         * Set by TokenVerifyCallback when the server rejects the token; onTemplateFinish reports a
         * message only while it is true.
         */
        private boolean tokenInvalid;

        public FusionAuthCallback(
                AlicomFusionBusiness business, Activity activity,
                String templateId, AlicomFusionAuthUICallBack uiCallBack, TaskCallback taskCallback) {
            this.business = business;
            this.activity = activity;
            this.templateId = templateId;
            this.uiCallBack = uiCallBack;
            this.taskCallback = taskCallback;
            tokenInvalid = false;

            sb = new StringBuilder();
        }

        /**
         * Events are ignored here; nothing is appended to sb.
         */
        @Override
        public void onAuthEvent(AlicomFusionEvent event) {
        }

        /**
         * Starts the template scene 500 ms later on TaskRunner rather than inside this callback.
         */
        @Override
        public void onSDKTokenAuthSuccess() {
            TaskRunner.executeDelayed(500, new Runnable() {
                @Override
                public void run() {
                    business.startSceneWithTemplateId(activity, templateId, uiCallBack);
                }
            });

            //鉴权成功
        }

        /**
         * The scene is stopped and the business destroyed before reporting; the caller gets
         * onMessage with all text collected so far, not onError.
         */
        @Override
        public void onSDKTokenAuthFailure(AlicomFusionAuthToken authToken, AlicomFusionEvent event) {
            sb.append(event.getErrorMsg()).append(",");

            business.stopSceneWithTemplateId(templateId);

            business.destory();

            continueSceneWithMessage(business, templateId, sb.toString(), taskCallback);
        }

        /**
         * Re-reads storage on every request, so it returns null when the gate is on or no token is
         * stored.
         */
        @Override
        public AlicomFusionAuthToken onSDKTokenUpdate() {
            return FusionAuthHelper.currentAuthToken();
        }

        /**
         * Only records the event message; returns null.
         */
        @Override
        public String onGetPhoneNumberForVerification(String phoneNumber, AlicomFusionEvent event) {
            sb.append(event.getErrorMsg()).append(",");
            return null;
        }

        /**
         * The server checks the token, and result.verifyResult(true) is given only when one
         * response field equals the expected value; a parse error, a mismatch or an HTTP error all
         * give false.
         */
        @Override
        public void onHalfWayVerifySuccess(String bizId, String token, AlicomFusionEvent event,
                final HalfWayVerifyResult result) {
            sb.append(event.getErrorMsg()).append(",");

            UrlPolicy.getClient().verifyToken(token, new LoadCallback() {
                @Override
                public void onSuccess(String body) {
                    try {
                        JSONObject verifyJson = new JSONObject(body);
                        if (TextUtils.equals(verifyJson
                                .optString(StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            result.verifyResult(true);
                            return;
                        }
                    } catch (Throwable t) {
                    }
                    result.verifyResult(false);
                }

                @Override
                public void onError(int code, String body, String errorMsg) {
                    result.verifyResult(false);
                }
            });
        }

        /**
         * Tells the SDK to continue with false; nothing is reported to taskCallback here.
         */
        @Override
        public void onVerifyFailed(AlicomFusionEvent event, String msg) {
            sb.append(event.getErrorMsg()).append(",");

            business.continueSceneWithTemplateId(templateId, false);
        }

        /**
         * Interruptions are only recorded in sb.
         */
        @Override
        public void onVerifyInterrupt(AlicomFusionEvent event) {
            sb.append(event.getErrorMsg()).append(",");
        }

        /**
         * Stops the scene first. For the four listed error codes it only handles cancellation and
         * returns; for any other code it reports a message only if the server marked the token
         * invalid, otherwise nothing.
         */
        @Override
        public void onTemplateFinish(AlicomFusionEvent event) {
            sb.append(event.getErrorMsg()).append(",");

            String erroCode = event.getErrorCode();

            business.stopSceneWithTemplateId(templateId);

            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(erroCode) ||
                    StringDecoder.decode(new byte[]{}, new byte[]{}).equals(erroCode) ||
                    StringDecoder.decode(new byte[]{}, new byte[]{}).equals(erroCode) ||
                    StringDecoder.decode(new byte[]{}, new byte[]{}).equals(erroCode)) {
                // False when taskCallback is null, so a cancellation code without a callback just
                // ends the flow. onCancel returning true stops the scene again; false restarts it.
                boolean cancelFromSelf = this.taskCallback != null && this.taskCallback.isCancelled();
                if (cancelFromSelf) {
                    if (this.taskCallback.onCancel()) {
                        business.stopSceneWithTemplateId(templateId);
                    } else {
                        business.startSceneWithTemplateId(activity, templateId, uiCallBack);
                    }
                }
                return;
            }

            if (this.tokenInvalid) {
                continueSceneWithMessage(business, templateId, sb.toString(), taskCallback);
            }
        }

        /**
         * 验证成功的回调
         */
        @Override
        public void onVerifySuccess(final String token, final String authCode, AlicomFusionEvent event) {
            sb.append(event.getErrorMsg()).append(",");

            // Returns at once; TokenVerifyCallback handles the server response.
            UrlPolicy.getClient().verifyToken(token, new TokenVerifyCallback(this, event));
        }

        /**
         * Holds the owning callback so it can set tokenInvalid and reach its business, template
         * and collected messages. Any path that does not return early, including parse exceptions,
         * ends in continueSceneOnFailure.
         */
        static class TokenVerifyCallback implements LoadCallback {
            final FusionAuthCallback owner;
            final AlicomFusionEvent event;

            TokenVerifyCallback(FusionAuthCallback owner, AlicomFusionEvent event) {
                this.owner = owner;
                this.event = event;
            }

            @Override
            public void onSuccess(String body) {
                try {
                    final JSONObject verifyJson = new JSONObject(body);

                    JSONObject result = verifyJson.optJSONObject(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    if (result != null) {
                        String codeStr = result.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

                        String msg = result.optString(StringDecoder.decode(new byte[]{},
                                new byte[]{}));

                        // A non-empty msg is saved as the new token with its expiry before the
                        // code is checked, so it is saved even when the code signals failure.
                        if (!TextUtils.isEmpty(msg)) {
                            int exp = result.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            UrlPolicy.getClient().saveToken(msg, exp);
                        }

                        // Success passes msg, not the collected event text, to onSuccess.
                        if (TextUtils.equals(codeStr, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            owner.tokenInvalid = false;

                            resumeSceneOnSuccess(owner.business, owner.templateId, msg,
                                    owner.taskCallback);
                        } else if (TextUtils.equals(codeStr, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // The SDK continues with false; the caller hears about it later, when
                            // onTemplateFinish sees tokenInvalid.
                            owner.tokenInvalid = true;
                            owner.business.continueSceneWithTemplateId(owner.templateId, false);
                        }

                        // Any other code ends here without telling the SDK or the taskCallback.
                        return;
                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                            .equals(this.event.getErrorCode())) {
                        // If the field is absent or true, control falls through to the failure
                        // report below.
                        if (verifyJson.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            boolean passed = verifyJson.optBoolean(StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                            if (!passed) {
                                owner.tokenInvalid = true;
                                owner.business.continueSceneWithTemplateId(owner.templateId, false);

                                return;
                            }
                        }
                    }
                } catch (Throwable t) {
                }

                // Reached after exceptions, after a matched event code whose flag is absent or
                // true, or when neither the result object nor the event code matched.
                continueSceneOnFailure(owner.business, owner.templateId, owner.sb.toString(),
                        owner.taskCallback);
            }

            /**
             * HTTP errors give the same failure report; status and body are not used.
             */
            @Override
            public void onError(int statusCode, String responseBody, String errorMsg) {
                continueSceneOnFailure(owner.business, owner.templateId, owner.sb.toString(),
                        owner.taskCallback);
            }
        }
    }

    /**
     * Replaces the shared listener for all callers.
     */
    public static void setListener(StringMatcher l) {
        listener = l;
    }
}
