/*
 * Fills a caller's parameter map with app, device, locale, network and timing fields, then adds a
 * signature computed over those values. collect is the entry point: it returns at once for a null
 * map, otherwise fillDefaults writes the fields, packExtras folds some entries into Base64-encoded
 * JSON, and sign hashes what remains. The VPN and proxy answers are cached in static fields on
 * first use, so every later call in the process returns that first answer.
 */
package app.telemetry;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import app.cache.UrlCache;
import app.json.JsonUtils;
import app.crypto.StringDecoder;
import app.ads2.AdSdkManager;
import app.config3.ConfigManager;
import app.device.DeviceUtils;
import ad.report.AdReporter;

public class DeviceInfoCollector {

    /**
     * Null until the first isVpnConnected call, then holds the combined result; nothing in this
     * class resets it.
     */
    private static volatile Boolean vpnCache;
    private static volatile Boolean proxyCache;

    /**
     * Synchronized so concurrent first callers run the probes one at a time and later ones read
     * the cache; the result is true if either the interface scan or the transport check finds a
     * VPN.
     */
    public static synchronized boolean isVpnConnected() {
        if (vpnCache != null) {
            return vpnCache;
        }

        boolean fallbackApi21 = hasVpnInterface();
        // Both probes run before the OR, so the transport check happens even when the interface
        // scan already found a match.
        boolean api23 = hasVpnTransport(AdSdkManager.getInstance().getContext());

        vpnCache = fallbackApi21 || api23;
        return vpnCache;
    }

    // Hashes all values with a non-empty key plus the uid and stores the result in the map.
    private static void sign(Map<String, Object> params) {
        // The signature entry is removed first so a signature from an earlier call on the same map
        // is not hashed into the new one.
        params.remove(StringDecoder.decode(new byte[] {}, new byte[] {}));
        final StringBuilder toHash = new StringBuilder();
        // Values are appended in the map's iteration order, which depends on the Map
        // implementation the caller passes; a null value is appended as the text "null".
        for (final Map.Entry<String, Object> entry : params.entrySet()) {
            final String key = entry.getKey();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            toHash.append(entry.getValue());
        }
        // The uid goes after all values, and the combined string is passed to UrlCache.digest; the
        // same decoded key as above receives the result.
        final String sign = UrlCache.digest(toHash.append(AdSdkManager.getInstance().getUid()).toString());
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), sign);
    }

    /**
     * A match needs one of two decoded interface names, the interface up, and at least one
     * address. If getNetworkInterfaces returns null, the resulting exception is caught and the
     * method returns false, as for any other failure.
     */
    private static boolean hasVpnInterface() {
        try {
            final Enumeration<NetworkInterface> ifaces = NetworkInterface.getNetworkInterfaces();
            while (ifaces.hasMoreElements()) {
                final NetworkInterface iface = ifaces.nextElement();
                boolean interfaceMatch = StringDecoder.decode(new byte[] {}, new byte[] {}).equals(iface.getName()) ||
                        StringDecoder.decode(new byte[] {}, new byte[] {}).equals(iface.getName());
                if (interfaceMatch && iface.isUp() && iface.getInterfaceAddresses().size() != 0) {
                    return true;
                }
            }
        } catch (Throwable t) {
        }
        return false;
    }

    /**
     * Gives null for a null map, a missing key or a non-String value such as a Long or Integer.
     */
    private static String getString(Map<String, Object> params, String key) {
        if (params != null) {
            final Object o = params.get(key);
            if (o instanceof String) {
                return (String) o;
            }
        }
        return null;
    }
    /**
     * Stores the decimal text, so 33 becomes "33", going through putString's empty check.
     */
    private static void putLong(Map<String, Object> params, String key, long value) {
        putString(params, key, String.valueOf(value));
    }

    /**
     * Returns true on the first network whose capabilities include TRANSPORT_VPN; networks
     * reporting null capabilities are skipped, and any exception, such as a null context or
     * service, yields false.
     */
    private static boolean hasVpnTransport(Context context) {
        try {
            final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
            for (Network network : cm.getAllNetworks()) {
                final NetworkCapabilities caps = cm.getNetworkCapabilities(network);
                if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    return true;
                }
            }
        } catch (Throwable t) {
        }
        return false;
    }

    /**
     * Country and language come from the default Locale only when the caller has not already
     * supplied those keys; caller values win.
     */
    private static void fillDefaults(Map<String, Object> params) {
        if (!params.containsKey(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Locale.getDefault().getCountry());
        }
        if (!params.containsKey(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Locale.getDefault().getLanguage());
        }
        final AdSdkManager adSdkManager = AdSdkManager.getInstance();
        // Fields written through putString are always present afterwards, holding "" when the
        // source returned null or empty.
        putString(params, StringDecoder.decode(new byte[] {}, new byte[] {}), adSdkManager.getAppIdString());
        putLong(params, StringDecoder.decode(new byte[] {}, new byte[] {}), ConfigManager.getServerTimeMillis());
        putString(params, StringDecoder.decode(new byte[] {}, new byte[] {}), adSdkManager.getChannelCode());
        putString(params, StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceUtils.getAppVersionName(adSdkManager.getContext()));
        putString(params, StringDecoder.decode(new byte[] {}, new byte[] {}), AdSdkManager.getInstance().getLogTag());
        putString(params, StringDecoder.decode(new byte[] {}, new byte[] {}), adSdkManager.getToken2());
        // The VPN and proxy flags are stored as Integer 1 or 0, not as text, so they append as "1"
        // or "0" when signed.
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (isVpnConnected() ? 1 : 0));
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (isProxySet() ? 1 : 0));
        putString(params, StringDecoder.decode(new byte[] {}, new byte[] {}), Build.MANUFACTURER);
        putString(params, StringDecoder.decode(new byte[] {}, new byte[] {}), Build.MODEL);
        putLong(params, StringDecoder.decode(new byte[] {}, new byte[] {}), Build.VERSION.SDK_INT);
        putString(params, StringDecoder.decode(new byte[] {}, new byte[] {}), AdSdkManager.getInstance().getHelperId());
        // The system setting string and device id are only added once the SDK reports it has
        // started.
        if (AdSdkManager.getInstance().isStarted()) {
            putString(params, StringDecoder.decode(new byte[] {}, new byte[] {}),
                    DeviceUtils.getSystemSettingString(adSdkManager.getContext()));
            putString(params, StringDecoder.decode(new byte[] {}, new byte[] {}), adSdkManager.getDeviceId());
        }
        // Local wall-clock time is stored as a Long, separate from the server time written above.
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), System.currentTimeMillis());
        // Runs after every field above is in place so it can move them, and before the session id,
        // which therefore stays a plain entry.
        packExtras(params);
        final String sessionId = AdReporter.getSessionId();
        if (!TextUtils.isEmpty(sessionId)) {
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), sessionId);
        }
    }

    /**
     * Skips a null map or empty key; a null or empty value is stored as "" so the key still
     * appears.
     */
    private static void putString(Map<String, Object> params, String key, String value) {
        if (params != null && !TextUtils.isEmpty(key)) {
            params.put(key, TextUtils.isEmpty(value) ? "" : value);
        }
    }

    /**
     * Reports a proxy only when the host property is non-empty and the port is not -1; for example
     * a set host with port -1 gives false.
     */
    public static synchronized boolean isProxySet() {
        if (proxyCache != null) {
            return proxyCache;
        }
        final String property = System.getProperty(StringDecoder.decode(new byte[] {56, 26, 36, 30, 126, 30, 34, 1, 40, 23, 24, 1, 35, 26}, new byte[] {}));
        final String numberProperty = System.getProperty(StringDecoder.decode(new byte[] {}, new byte[] {}));

        int number;
        if (numberProperty != null) {
            number = Integer.parseInt(numberProperty);
        } else {
            // Without a port property, a decoded default string is parsed as the port instead.
            number = Integer.parseInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        proxyCache = !TextUtils.isEmpty(property) && number != -1;
        return proxyCache;
    }

    public static void collect(final Map<String, Object> params) {
        if (params == null) {
            return;
        }
        fillDefaults(params);
        sign(params);
    }

    /**
     * If a decoded entry holds a JSON string, another entry is added into that JSON, the result is
     * Base64-encoded and stored, and the added entry is removed; a value that is not valid JSON
     * leaves the map unchanged.
     */
    private static void packExtras(Map<String, Object> params) {
        if (params.containsKey(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            final String extra = getString(params, StringDecoder.decode(new byte[] {}, new byte[] {}));
            try {
                final JSONObject jsonObject = new JSONObject(extra);
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), params.get(StringDecoder.decode(new byte[] {}, new byte[] {})));
                final String value = jsonObject.toString();
                final byte[] valueBytes = value.getBytes(StandardCharsets.UTF_8);
                // Base64.DEFAULT wraps lines and ends with a newline; trim drops only leading and
                // trailing whitespace, so long values keep their inner line breaks.
                params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Base64.encodeToString(valueBytes, Base64.DEFAULT).trim());
                params.remove(StringDecoder.decode(new byte[] {}, new byte[] {}));
            } catch (Exception ignored) {
            }
        }
        // Gathers up to three entries; a present key whose value is not a String is copied as
        // null.
        final Map extra = new HashMap<>();
        if (params.containsKey(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            extra.put(StringDecoder.decode(new byte[] {}, new byte[] {}), getString(params, StringDecoder.decode(new byte[] {}, new byte[] {})));
        }
        if (params.containsKey(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            extra.put(StringDecoder.decode(new byte[] {}, new byte[] {}), getString(params, StringDecoder.decode(new byte[] {}, new byte[] {})));
        }
        if (params.containsKey(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            extra.put(StringDecoder.decode(new byte[] {}, new byte[] {}), getString(params, StringDecoder.decode(new byte[] {}, new byte[] {})));
        }
        // With none of the three keys present the map is left as is.
        if (extra.isEmpty()) {
            return;
        }
        final String json = JsonUtils.toJson(extra);
        if (!TextUtils.isEmpty(json)) {
            try {
                final byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
                params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Base64.encodeToString(bytes, Base64.DEFAULT).trim());
                // The three source entries are removed only after encoding succeeds, so a failure
                // keeps them in place.
                params.remove(StringDecoder.decode(new byte[] {}, new byte[] {}));
                params.remove(StringDecoder.decode(new byte[] {}, new byte[] {}));
                params.remove(StringDecoder.decode(new byte[] {}, new byte[] {}));
            } catch (Throwable t) {
            }
        }
    }
}
