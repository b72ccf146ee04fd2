/*
 * Finds an identifier and caches it in the default MMKV store under one key. requestOaid tries the
 * cache first, then an Android ID from the attribution config, then the OAID service when it is
 * available. The service path arms a two-second fallback on the main thread that reports the
 * current value. A success or an error removes that fallback only if it has not fired yet, so a
 * slow service can make the callback run twice. getOaid reloads the field from the cache while the
 * field is empty.
 */
package oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import oaidsdk.OaidAvailability;
import oaidsdk.OaidListener;
import tracking.AnalyticsConfig;
import tracking.AttributionManager;
import tracking.IdProvider;

public class OaidProvider {

    private static final String OAID_KEY = "kt_oaid";
    /**
     * Bound to the main looper, so the timeout and the service results are delivered on the main
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String oaid;

    public void requestOaid(Context context, OaidCallback callback) {
        MMKV mmkv = MMKV.defaultMMKV();
        // Overwrites the field with the cached value, which may be null.
        oaid = mmkv.getString(OAID_KEY, null);

        if (TextUtils.isEmpty(oaid)) {
            AnalyticsConfig config = AttributionManager.getInstance().config;
            IdProvider androidId = config != null ? config.getIdProvider() : null;

            if (androidId != null) {
                String id = androidId.getAndroidId();
                // Any value other than the literal DEFAULT_IMPL is taken as the id, stored and
                // reported at once, and the OAID service is skipped.
                if (!TextUtils.equals(id, "DEFAULT_IMPL")) {
                    oaid = id;
                    MMKV.defaultMMKV().putString(OAID_KEY, oaid);
                    if (callback != null) {
                        callback.onOaidReady(oaid);
                    }
                    return;
                }
            }
        }

        // The service is tried only when no id has been found, context is non-null and the service
        // reports itself available. Otherwise the callback gets the current field, which may be
        // null.
        if (context != null && TextUtils.isEmpty(oaid) &&
                OaidAvailability.isAvailable(context)) {

            // 2秒内未获取到OAID时先回调当前值
            mainHandler.postDelayed(() -> notifyCallback(callback), 2000);

            // If the service answers within two seconds, the posted fallback is removed below and
            // only one callback runs.
            OaidAvailability.fetchOaid(context, new OaidListener() {
                @Override
                public void onSuccess(String id) {
                    // Passing null clears every pending message on this handler, including the
                    // fallback.
                    mainHandler.removeCallbacksAndMessages(null);
                    if (!TextUtils.isEmpty(id)) {
                        // Empty ids are reported but not cached. The field is not updated here, so
                        // getOaid picks the id up from MMKV while the field is empty.
                        MMKV.defaultMMKV().putString(OAID_KEY, id);
                    }
                    mainHandler.post(() -> {
                        if (callback != null) {
                            callback.onOaidReady(id);
                        }
                    });
                }

                @Override
                public void onError(Exception e) {
                    mainHandler.removeCallbacksAndMessages(null);
                    // Reports the field value, which is still empty on this path.
                    mainHandler.post(() -> deliver(callback));
                }

                private void deliver(OaidCallback cb) {
                    if (cb != null) {
                        cb.onOaidReady(oaid);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onOaidReady(oaid);
            }
        }
    }

    /**
     * Fallback run by the two-second timeout; it reports whatever oaid holds at that moment.
     */
    private void notifyCallback(OaidCallback callback) {
        if (callback != null) {
            callback.onOaidReady(oaid);
        }
    }

    public String getOaid() {
        if (TextUtils.isEmpty(oaid)) {
            oaid = MMKV.defaultMMKV().getString(OAID_KEY, null);
        }
        return oaid;
    }

    public interface OaidCallback {
        void onOaidReady(String oaid);
    }
}
