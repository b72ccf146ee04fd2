/*
 * Holds a string-to-string config map read from an app asset. loadConfig Base64-decodes the asset
 * text, decrypts it with RsaChunkDecrypter, parses the JSON into valueMap and collects the values
 * whose keys carry a given prefix. Both fields are static and shared, and formatValue loads them
 * lazily on first use. Most getters pass a fixed key through getLocalizedValue or resolveValue,
 * which read the context and shield flag from the AdSdkManager singleton, adjust the key and let
 * formatValue fill a pattern with a flag-dependent string and the mapped value. getCurrentValue
 * and getMappedValue read the map directly.
 */
package ad.report;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.ads2.AdSdkManager;
import app.crypto.RsaChunkDecrypter;
import app.decoder.StringDecoder;
import app.device.DeviceUtils;
import ad.report.JsonUtils;

public class RemoteConfig {
    
    /**
     * Null until a load parses successfully; it stays null if reading, decrypting or parsing
     * fails, because loadConfig swallows every Throwable.
     */
    private static Map<String, String> valueMap;
    
    /**
     * Replaced with a new list on each load that yields a map, and null before that.
     */
    private static List<String> prefixedValues;

    public static String getPrimaryValue() {
        return getLocalizedValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    public static void loadConfig(Context context) {
        try {
            String content = DeviceUtils.readAssetText(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The asset text is Base64-decoded into a string, and that string's bytes are then
            // handed to the chunked RSA decrypter, whose output is parsed as a flat JSON map.
            String decoded = new String(Base64.decode(content.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
            String jsonText = RsaChunkDecrypter.decryptWithPrivateKey(decoded.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
            valueMap = JsonUtils.fromJson(jsonText, new TypeToken<Map<String, String>>() {
            }.getType());

            // Prefixed values are gathered in the map's iteration order, and only when parsing
            // produced a map.
            if (valueMap != null) {
                prefixedValues = new ArrayList<>();
                for (Map.Entry<String, String> entry : valueMap.entrySet()) {
                    String key = entry.getKey();
                    if (!TextUtils.isEmpty(key) && key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        prefixedValues.add(entry.getValue());
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }

    public static String getTitle() {
        return resolveValue(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public static String getSubtitle() {
        return getLocalizedValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reads the map without triggering a load, so it returns null until formatValue or an explicit
     * loadConfig has filled valueMap.
     */
    public static String getCurrentValue() {
        if (valueMap != null) {
            return valueMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public static String formatValue(Context context, String key, boolean allowShield) {
        
        // Only keys carrying the expected prefix are resolved; any other key, an empty key or a
        // null context returns null without loading anything.
        if (context != null && !TextUtils.isEmpty(key) && key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                // Lazy load: the first qualifying call pays for reading and decrypting the asset,
                // and while valueMap stays null every later call tries again.
                if (valueMap == null) {
                    loadConfig(context);
                }
                if (valueMap != null) {
                    // value is null when the key is absent, and it is passed to the pattern as it
                    // is.
                    String value = valueMap.get(key);

                    String pattern = StringDecoder.decode(new byte[]{}, new byte[]{});

                    // Uses the device default locale, unlike the fixed English locale in
                    // JsonUtils.
                    return String.format(Locale.getDefault(), pattern,
                            allowShield ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}),
                            value);

                }
            } catch (Throwable ignored) {
                System.out.println();
            }
        }
        return null;
    }

    public static String getFooter() {
        return getLocalizedValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the shared list itself, not a copy, and null until a config map has loaded.
     */
    public static List<String> getPrefixedValues() {
        return prefixedValues;
    }

    public static String getLocalizedValue(String fieldName) {
        return resolveValue(fieldName, false);
    }

    public static String getMappedValue() {
        if (valueMap != null) {
            return valueMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /** The HTTP DNS account id: the config's raw mapped value (getMappedValue). */
    public static String getAccountId() {
        return getMappedValue();
    }

    public static String getDefaultValue() {
        return getLocalizedValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    public static String getHeaderValue() {
        return getLocalizedValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * With forceOriginal set, the shield check is skipped and the key is formatted with true.
     * Otherwise, if the manager allows shielding, a suffix is appended to the key and false is
     * passed; if not, the plain key is used with true. For example, allowShield true gives
     * formatValue(ctx, key + suffix, false).
     */
    public static String resolveValue(String key, boolean forceOriginal) {
        // The context comes from the AdSdkManager singleton; if it is null, formatValue returns
        // null.
        AdSdkManager manager = AdSdkManager.getInstance();
        Context ctx = manager.getContext();
        if (forceOriginal) {
            return formatValue(ctx, key, true);
        } else {
            boolean allowShield = manager.isShieldAllowed();
            String adjustedKey = allowShield ? (key + StringDecoder.decode(new byte[]{}, new byte[]{})) : key;
            return formatValue(ctx, adjustedKey, !allowShield);
        }
    }


    public static String getBannerValue() {
        return getLocalizedValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getLabelValue() {
        return getLocalizedValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
