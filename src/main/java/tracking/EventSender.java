/*
 * Sends custom events and supplies the MD5 helpers used for ids and signing. sendEvent builds a
 * body with the distinct id, event name and one JSON string of properties, then enqueues it
 * asynchronously. The properties are layered so that later sources overwrite earlier ones on equal
 * keys.
 */
package tracking;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class EventSender {
    public static void sendEvent(
            String eventName, Map<String, Object> dataProperties, final EventCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("distinct_id", AttributionManager.getInstance().getDistinctId());


        params.put("event_name", eventName);
        String propertyDiv = "@";
        // Layer order is device common parameters, then the caller's properties, then global
        // properties, then the provider's; for example, a caller's page=a is sent as page=b if the
        // global map holds page=b.
        Map<String, Object> items = DeviceInfo.commonParams(propertyDiv);

        if (dataProperties != null && !dataProperties.isEmpty()) {
            items.putAll(dataProperties);
        }
        GlobalProperties globalProperties = GlobalProperties.INSTANCE;
        if (globalProperties.globalProperties != null && !globalProperties.globalProperties.isEmpty()) {
            items.putAll(globalProperties.globalProperties);
        }

        PropertiesProvider provider = globalProperties.propertiesProvider;
        Map<String, Object> properties = null;
        if (provider != null) {
            // Queried on every event, so the provider can return current values.
            properties = provider.getProperties();
        }
        if (properties != null && !properties.isEmpty()) {
            items.putAll(properties);
        }

        String eventProperties = JsonUtils.toJson(items);
        params.put("event_properties", eventProperties);


        NetworkClient.INSTANCE.apiService.trackEvent(params).enqueue(new AdConfigImpl(callback));

    }

    /**
     * Hashes token, JSON and app key, joined and lowercased, into 32 lowercase hex characters; a
     * config must already be set by initialize.
     */
    public static String signWithAppKey(String token, String jsonString) {
        String appKey = AttributionManager.getInstance().config.getAppKey();
        String temp = token + jsonString + appKey;
        return md5(temp.toLowerCase()).toLowerCase();
    }

    //MD5加密
    public static String md5(String str) {
        // Returns an empty string for null or empty input, and also when the digest fails.
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        try {
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            algorithm.update(str.getBytes());
            StringBuilder buf = new StringBuilder();
            for (byte b : algorithm.digest()) {
                // Maps the signed byte to 0..255, so -1 becomes 255 and prints as ff; values under
                // 16 get a leading zero, so 10 prints as 0a and each byte gives two characters.
                int c = b;
                if (b < 0) {
                    c = 0x100 + b;
                }

                if (c < 0x10) {
                    buf.append("0");
                }

                buf.append(Integer.toHexString(c));
            }

            return buf.toString();
        } catch (Throwable t) {
            return "";
        }
    }
}
