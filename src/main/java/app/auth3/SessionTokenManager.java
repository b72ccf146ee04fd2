/*
 * Ties one ad-dialog session to a fresh random token: showDialog drops the old token, registers an
 * AdManager lookup keyed by the token's hash, then starts the ad load with the raw token. A
 * non-empty value from AdManager goes to the listener with the token, or triggers onDialogClose
 * when it matches either of two special strings. dismissDialog removes the stored value and clears
 * token, hash and listener.
 */
package app.auth3;

import android.app.Activity;

import java.security.SecureRandom;

import ad.jsbridge.AdUtils;

import app.device.ActivityDialogHelper;

import app.device.DeviceUtils;

import app.cache.UrlCache;

import crypto.StringDecoder;

import app.adcache.AdManager;

public class SessionTokenManager implements ActivityDialogHelper {
    /**
     * Created lazily by getOrCreateToken and shared by the hash lookup and the ad load.
     */
    private String token;
    private String hashedToken;
    private ActivityDialogHelper.DialogListener listener;


    private void clearSession() {
        // getHashedToken creates a token and hash when none exist, so this check can create them
        // just before they are cleared.
        if (getHashedToken() != null) {
            AdManager.getInstance().removeValue(getHashedToken());
        }
        token = null;
        hashedToken = null;
        listener = null;
    }

    private void resetToken() {
        token = null;
        hashedToken = null;
    }

    private String getOrCreateToken() {
        if (token == null) {
            token = randomString(10); // 生成10位随机字符串
        }
        return token;
    }

    private void fetchToken(ActivityDialogHelper.DialogListener listener1) {
        listener = listener1;
        AdManager.getInstance().readValue(getHashedToken(), new AdManager.KeyValueCallback() {
            @Override
            public void onValue(String value) {
                if (!DeviceUtils.isEmpty(value)) {
                    // Both compared strings come from StringDecoder; matching either closes
                    // instead of delivering a result, and an empty value does neither.
                    if (!value.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && !value.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        // Listener and token are read when the value arrives, so a clearSession
                        // before then suppresses the callback.
                        if (SessionTokenManager.getListener(SessionTokenManager.this) != null) {
                            SessionTokenManager.getListener(SessionTokenManager.this).onDialogResult(SessionTokenManager.getToken(SessionTokenManager.this), value);
                        }
                    } else {
                        if (SessionTokenManager.getListener(SessionTokenManager.this) != null) {
                            SessionTokenManager.getListener(SessionTokenManager.this).onDialogClose();
                        }
                    }
                }
            }
        });
    }

    public String getHashedToken() {
        if (hashedToken == null) {
            hashedToken = UrlCache.hash(getOrCreateToken()); // 调用UrlCache.hash
        }
        return hashedToken;
    }

    public String randomString(int length) {
        String service = StringDecoder.decode(new byte[]{}, new byte[]{});
        SecureRandom rand = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        // Each of the length characters is drawn with SecureRandom from the decoded alphabet
        // string.
        for (int i = 0; i < length; ++i) {
            sb.append(service.charAt(rand.nextInt(service.length())));
        }
        return sb.toString();
    }

    @Override
    public void dismissDialog() {
        clearSession();
    }

    @Override
    public void showDialog(Activity activity, int type, String text, DialogListener listener) {

        // Resetting first forces a new token; fetchToken's hash lookup creates it and loadAd
        // reuses that same token, so lookup key and ad token match.
        resetToken();
        fetchToken(listener);
        AdUtils.loadAd(type, getOrCreateToken(), activity, text);
    }

    public static String getToken(SessionTokenManager manager) {
        return manager.token;
    }

    public static DialogListener getListener(SessionTokenManager manager) {
        return manager.listener;
    }
}
