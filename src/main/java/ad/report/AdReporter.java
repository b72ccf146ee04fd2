/*
 * Sends ad lifecycle events, custom events, app-state parameters and user properties to Tracker,
 * and reports the SDK start-up result through DeviceInfo.sendEvent. init checks the config, starts
 * Tracker and sets the shared sdkInitialized flag, which the event and property methods check
 * before doing anything. reportAdEvent runs buildEventParams, which uses the put helpers,
 * classNameLabel, parseEcpm and collectKeyName, and then sends only if eventNameFor finds a name.
 * reportAppState adds common parameters before Tracker.fetchConfig and keeps the returned ID in
 * the default MMKV store, falling back to the stored ID when the fetch gives none.
 */
package ad.report;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads2.AdSdkManager;
import cipher.StringDecoder;
import app.device3.DeviceChecks;
import app.info.DeviceInfo;
import app.telemetry.DeviceInfoCollector;
import tracking.AnalyticsConfig;
import tracking.AttributionListener;
import tracking.ResultListener;
import tracking.Tracker;

import com.app.config.AdConfigBean;
import com.zalsaria.juyugiv.AdReportData;
import com.zalsaria.model.bean.SensorTrackEvent;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import ad.jsbridge.AdUtils;

/**
 * 广告埋点和状态上报工具类。
 *
 * 负责 SDK 初始化、公共参数上报、广告生命周期事件上报、
 * 自定义事件上报以及用户属性的汇总上报。
 */
public class AdReporter {

    /**
     * Set to true only in init, after Tracker.init has run, and never cleared. reportSensorEvent,
     * reportAdEvent, reportRiskInfo, uploadParams and getSessionId check it, while reportAppState
     * and reportInitStatus run without it.
     */
    private static boolean sdkInitialized = false;

    /** 初始化结果回调 */
    public interface ResultCallback {
        /**
         * data is null on every failure path; on success it holds the attributed ID under a single
         * key.
         */
        void onResult(boolean success, Map<String, Object> data);
    }

    /**
     * 安全地写入字符串属性到 map，null/空值兜底为空字符串
     */
    private static void putString(@NonNull Map<String, Object> map,
                                   @NonNull String key, @Nullable String value) {
        // null and "" both become "", so the key is always present, unlike putIfNotEmpty, which
        // leaves the key out.
        map.put(key, TextUtils.isEmpty(value) ? "" : value);
    }

    /**
     * 上报自定义埋点事件，事件名为空时不上报
     */
    public static void reportSensorEvent(SensorTrackEvent eventData) {
        // Events sent before init are dropped, not queued.
        if (!sdkInitialized) return;
        try {
            // A null eventData throws here; the Throwable catch swallows it, so nothing is sent.
            String eventName = eventData.getEventName();
            if (TextUtils.isEmpty(eventName)) return;
            // toMap gives an empty map when getSensorData returns null, so the event is still
            // sent, without properties.
            Tracker.trackEvent(eventName, toMap(eventData.getSensorData()));
        } catch (Throwable t) { /* ignore */ }
    }

    /**
     * 根据广告方法名获取对应的埋点事件名
     */
    private static String eventNameFor(String field) {
        // Matching uses exact equals against fixed constants, and two method names can share one
        // event name. Any other name returns "", which reportAdEvent takes as "do not send".
        if (TextUtils.isEmpty(field)) return "";
        if (field.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || field.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (field.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (field.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (field.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || field.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return "";
    }

    /**
     * JSONObject 转 Map
     */
    private static Map<String, Object> toMap(JSONObject object) {
        // A fresh map on each call, so callers can change it without touching the JSONObject.
        Map<String, Object> map = new HashMap<>();
        if (object != null) {
            Iterator<String> it = object.keys();
            while (it.hasNext()) {
                String key = it.next();
                // If get fails for one key, only that key is skipped and the rest are still
                // copied.
                try {
                    map.put(key, object.get(key));
                } catch (Throwable t) { /* ignore */ }
            }
        }
        return map;
    }

    /**
     * 构建完整的事件上报参数
     */
    private static Map<String, Object> buildEventParams(AdReportData adInfo) {
        // Keys written later replace earlier ones, so the merge of collectInfo at the end can
        // overwrite any value set here.
        Map<String, Object> params = new HashMap<>();

        putString(params, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getCodeId());

        String paramValue = adInfo.getParamValue();
        String methodName = adInfo.getMethodName();
        putString(params, StringDecoder.decode(new byte[]{}, new byte[]{}), paramValue);

        // For two specific method names, paramValue is copied raw under a second key, so the value
        // can be null there, not "".
        if (!TextUtils.isEmpty(methodName) && (
                methodName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || methodName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), paramValue);
        }

        putString(params, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getReturnValue());
        putString(params, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getCode());
        putString(params, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getPlatform());
        putString(params, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getExtValue());

        String unPlatform = adInfo.getUnPlatform();
        putString(params, StringDecoder.decode(new byte[]{}, new byte[]{}), unPlatform);
        putString(params, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getSource());
        // The boolean is autoboxed, so its value is always present.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.isPlayAgain());

        // Unknown or empty class names give "". The label is also used below as the suffix of an
        // MMKV key.
        String classNameValue = classNameLabel(adInfo.getClassName());
        putString(params, StringDecoder.decode(new byte[]{}, new byte[]{}), classNameValue);
        putIfNotEmpty(params, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getShowType());

        String ecpm = adInfo.getEcpm();
        // The eCPM fields are written only when the raw value is non-empty. Example: "12.3456" on
        // a platform that does not match parseEcpm's check gives 12.345 and 12.345 / 100000 =
        // 0.00012345. On the matching platform the same input gives 1234.56 and 0.0123456.
        if (!TextUtils.isEmpty(ecpm)) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), parseEcpm(unPlatform, ecpm));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), parseEcpm(unPlatform, ecpm) / 100000d);

            // First-time flag for each class label: it reads the stored boolean, with a default of
            // true, and then writes false. The first such event for a label reports true and later
            // ones report false. The read must come before the write. All unknown classes share
            // the key with the empty label.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(methodName)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), MMKV.defaultMMKV()
                        .decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}) + classNameValue, true));
                MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + classNameValue, false);
            }
        }

        putIfNotEmpty(params, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getRequestId());

        Integer biddingType = adInfo.getBiddingType();
        // A null bidding type is left out, not sent as null.
        if (biddingType != null) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), biddingType);
        }

        putIfNotEmpty(params, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getSecondAdPlatform());
        putIfNotEmpty(params, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getLoadRequestId());
        putIfNotEmpty(params, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getLoadCodeId());
        putIfNotEmpty(params, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getLoadPlatform());

        String loadEcpm = adInfo.getLoadEcpm();
        if (!TextUtils.isEmpty(loadEcpm)) {
            // loadEcpm uses the same platform scaling as ecpm, but only its parsed number is sent.
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), parseEcpm(unPlatform, loadEcpm));
        }

        int loadSecond = adInfo.getLoadSecond();
        // Only 0 to 999 is sent; for example -1 or 1000 is left out.
        if (loadSecond >= 0 && loadSecond < 1000) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loadSecond);
        }

        int optRatio = AdSdkManager.getInstance().getOptRatio();
        // Zero or negative ratios are left out.
        if (optRatio > 0) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), optRatio);
        }

        // 合并采集信息
        Map<String, Object> collectInfo = adInfo.getCollectInfo();
        if (collectInfo != null) {
            // Keys that collectKeyName does not know map to "", so several unknown entries
            // collapse into one "" entry and the last one wins. A null key throws, and
            // reportAdEvent's catch then drops the whole event.
            for (Map.Entry<String, Object> entry : collectInfo.entrySet()) {
                params.put(collectKeyName(entry.getKey()), entry.getValue());
            }
        }

        return params;
    }

    /**
     * 附加公共参数后上报，并缓存返回的 ID（失败时回退到缓存值）
     */
    public static void reportAppState(Map<String, String> params, ResultListener callback) {
        // A null map is replaced by a new one. Otherwise the caller's own map is changed in place.
        if (params == null) {
            params = new HashMap<>();
        }

        AdSdkManager sdk = AdSdkManager.getInstance();
        // These common parameters replace any values the caller put under the same keys.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(sdk.isFtValid()));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(sdk.isAftValid()));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdk.getChannelCode());

        if (sdk.getAdConfig() != null) {
            // Registration days are added only once an ad config has been loaded.
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(AdUtils.getRegisterDays()));
        }

        Tracker.fetchConfig(params, new ResultListener() {
            @Override
            public void onSuccess(String deviceId) {
                // Both outcomes go through handleResult, so a success with an empty ID is handled
                // like an error, with code 0 and a null message.
                handleResult(deviceId, 0, null);
            }

            @Override
            public void onError(int code, String message) {
                handleResult(null, code, message);
            }

            private void handleResult(String deviceId, int code, String message) {
                // When there is no usable ID, it first reports the failure, then reads the stored
                // ID and reports whether one exists. An empty stored string counts as present for
                // that event, but the callback still gets onError.
                if (TextUtils.isEmpty(deviceId)) {
                    sendResultEvent(code, message, deviceId);
                    deviceId = MMKV.defaultMMKV().decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    sendBooleanEvent(deviceId != null);
                } else {
                    // Storing each good ID under the same key is what makes the fallback above
                    // possible.
                    MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
                }

                if (callback != null) {
                    // The callback gets onSuccess with the stored ID even when the fetch failed,
                    // and onError only when no non-empty ID is available.
                    if (!TextUtils.isEmpty(deviceId)) {
                        callback.onSuccess(deviceId);
                    } else {
                        callback.onError(code, message);
                    }
                }
            }

            private void sendResultEvent(int code, String message, String deviceId) {
                JSONObject data = new JSONObject();
                try {
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
                } catch (Throwable t) { /* ignore */ }
                // Sent even if a put above failed, in which case the event has only part of its
                // fields.
                DeviceInfo.sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            }

            private void sendBooleanEvent(boolean flag) {
                JSONObject data = new JSONObject();
                try {
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
                } catch (Throwable t) { /* ignore */ }
                DeviceInfo.sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            }
        });
    }

    /**
     * 根据类名映射上报标识
     */
    private static String classNameLabel(String className) {
        // Exact-match table from class name to label; any other name gives "".
        if (TextUtils.isEmpty(className)) return "";
        if (className.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (className.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (className.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (className.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (className.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (className.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (className.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (className.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) return StringDecoder.decode(new byte[]{}, new byte[]{});
        return "";
    }

    /**
     * 上报 SDK 初始化结果
     */
    public static void reportInitStatus(boolean success, String errorMsg) {
        // Not gated by sdkInitialized, so it also works before or after a failed init.
        sendInitLog(success, errorMsg);
    }

    /**
     * 初始化 SDK，配置无效时直接回调失败
     */
    public static void init(Application app, AnalyticsConfig options, @NonNull ResultCallback callback) {
        // The failure callback runs synchronously here, and sdkInitialized stays false.
        if (options == null
                || TextUtils.isEmpty(options.getEnvironment())
                || TextUtils.isEmpty(options.getAppKey())) {
            callback.onResult(false, null);
            return;
        }

        Tracker.init(app, options);
        // The flag is set before attribution finishes, so event methods start sending even if
        // attribution later fails.
        sdkInitialized = true;

        Tracker.attribute(new AttributionListener() {
            @Override
            public void onSuccess(String deviceId) {
                // Logs success before handing the ID to the caller.
                reportInitStatus(true, null);

                Map<String, Object> data = new HashMap<>();
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
                callback.onResult(true, data);
            }

            @Override
            public void onError(int code, String message) {
                // Joins code and message into one failure text with a format from StringDecoder
                // and the device's default locale.
                reportInitStatus(false, String.format(Locale.getDefault(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), code, message));
                callback.onResult(false, null);
            }
        });
    }

    /**
     * 解析 eCPM 数值（字符串转精确数值，向下取整保留三位小数）
     */
    private static double parseEcpm(String platform, String ecpm) {
        try {
            // BigDecimal parses the decimal text exactly. Non-numeric text or null throws and
            // falls through to 0.
            BigDecimal value = new BigDecimal(ecpm);
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
                // For the one matching platform the value is scaled by 100 before rounding, so
                // "0.12345" becomes 12.345.
                value = value.multiply(new BigDecimal(100));
            }
            // FLOOR rounds toward negative infinity: 1.23459 becomes 1.234 and -1.2345 becomes
            // -1.235.
            return value.setScale(3, RoundingMode.FLOOR).doubleValue();
        } catch (Throwable t) { /* ignore */ }
        return 0;
    }

    /**
     * 获取 SDK 当前的标识 ID，未初始化时返回 null
     */
    public static String getSessionId() {
        // Returns null before init; after that, whatever Tracker.getDistinctId returns.
        if (!sdkInitialized) return null;
        return Tracker.getDistinctId();
    }

    /**
     * 将采集信息的字段名映射为上报用的 key
     */
    private static String collectKeyName(String key) {
        // key.equals throws on a null key. Unmatched keys return "".
        if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) return StringDecoder.decode(new byte[]{}, new byte[]{});
        return "";
    }

    /**
     * 发送初始化结果日志
     */
    private static void sendInitLog(boolean success, String failMsg) {
        JSONObject report = new JSONObject();
        try {
            report.put(StringDecoder.decode(new byte[]{}, new byte[]{}), success);
            // JSONObject.put with a null value removes the key, so a success report carries no
            // failure-message field.
            report.put(StringDecoder.decode(new byte[]{}, new byte[]{}), failMsg);
        } catch (Throwable e) { /* ignore */ }
        DeviceInfo.sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), report);
    }

    /**
     * 上报广告生命周期事件
     */
    public static void reportAdEvent(AdReportData adInfo) {
        // Every failure while building or sending is swallowed.
        if (!sdkInitialized) return;
        try {
            // The parameters are built before the event name is checked, so the MMKV first-time
            // flag is used up even when no event is sent.
            Map<String, Object> params = buildEventParams(adInfo);
            String eventName = eventNameFor(adInfo.getMethodName());
            if (!TextUtils.isEmpty(eventName)) {
                Tracker.trackEvent(eventName, params);
            }
        } catch (Throwable t) { /* ignore */ }
    }

    /**
     * 向 Map 中写入字符串，空值不写入
     */
    private static void putIfNotEmpty(@NonNull Map<String, Object> map,
                                       @NonNull String key, @Nullable String value) {
        // Unlike putString, empty values leave the key out entirely.
        if (TextUtils.isEmpty(value)) return;
        map.put(key, value);
    }

    /**
     * 汇总风险等级、设备状态、网络环境、渠道等信息作为用户属性上报
     */
    public static void reportRiskInfo(Context context, AdConfigBean.AdConfigModel config) {
        // Runs only after init, and any exception from the checks below drops the whole report.
        if (!sdkInitialized) return;
        try {
            Map<String, Object> userProps = new HashMap<>();

            // With a null config only the risk fields are left out; the device, network and
            // channel fields are still sent.
            if (config != null) {
                userProps.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getRiskLevel());
                userProps.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getRiskDesc());
                userProps.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getBarrel());
            }

            userProps.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceChecks.isRooted());
            userProps.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    DeviceChecks.isAccessibilityEnabled(context));
            userProps.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    DeviceChecks.isDevelopmentEnabled(context));

            userProps.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoCollector.isVpnConnected());
            userProps.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoCollector.isProxySet());
            userProps.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    AdSdkManager.getInstance().getChannelCode());
            userProps.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdUtils.getVersionName());
            userProps.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdUtils.getAdPositionType());

            // The result is ignored, since no listener is passed.
            Tracker.sendUserProperties(userProps, null);
        } catch (Throwable t) { /* ignore */ }
    }

    /**
     * 上传用户属性
     */
    public static void uploadParams(Map<String, Object> params) {
        if (!sdkInitialized) return;
        try {
            // The map is passed to Tracker as is, with no common parameters added.
            Tracker.sendUserProperties(params, null);
        } catch (Throwable t) { /* ignore */ }
    }
}
