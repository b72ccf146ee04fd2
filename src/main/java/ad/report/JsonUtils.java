/*
 * Wraps one shared Gson instance behind helpers that return null instead of throwing.
 * Serialization and parsing swallow any exception, so callers check the result rather than
 * catching. toJson, toJsonString and the Type overload of fromJson all delegate to toJson2 or
 * fromJsonType. convert chains toJson2 into fromJson to copy an object into another class through
 * its JSON form. Small string helpers for emptiness and English-locale formatting sit alongside.
 */
package ad.report;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.Locale;

import app.decoder.StringDecoder;

public class JsonUtils {

    /**
     * Built once and reused by every method, so the serialization settings are the same
     * everywhere; toPrettyJson derives its own pretty-printing copy rather than changing this one.
     */
    private static final Gson gson = new GsonBuilder().create();

    @Nullable
    public static String toJson2(Object obj) {
        if (obj == null) {
            return null;
        }
        String jsonText = null;
        try {
            jsonText = gson.toJson(obj);
        } catch (Exception e) {
            // serialization failure yields null
        }
        return jsonText;
    }

    @Nullable
    public static <T> T fromJson(String json, Class<T> cls) {
        // Null or empty text returns before Gson is called, so "" yields null rather than a parse
        // attempt.
        if (TextUtils.isEmpty(json) || cls == null) {
            return null;
        }
        T object = null;
        try {
            object = gson.fromJson(json, cls);
        } catch (Exception e) {
            // parse failure yields null
        }
        return object;
    }

    /** Same as toJson2. */
    @Nullable
    public static String toJson(Object obj) {
        return toJson2(obj);
    }

    /** Same as toJson2 (JsonHttpClient's name). */
    @Nullable
    public static String toJsonString(Object obj) {
        return toJson2(obj);
    }

    /** Same as fromJsonType. */
    @Nullable
    public static <T> T fromJson(String json, Type type) {
        return fromJsonType(json, type);
    }

    /** True for null or "". */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Unlike isEmpty, whitespace-only text such as "  " counts as blank because it is trimmed
     * before the length check.
     */
    public static boolean isBlank(String str) {
        return (str == null || str.trim().length() == 0);
    }

    @Nullable
    public static <T> T convert(Object obj, Class<T> cls) {
        if (obj == null || cls == null) {
            return null;
        }

        // If serialization fails, json is null and fromJson returns null for it, so a failed
        // conversion ends in null and never throws.
        String json = JsonUtils.toJson2(obj);
        return JsonUtils.fromJson(json, cls);
    }

    /**
     * 保留小数位数
     */
    public static String formatFloat(float value, int decimalPlaces) {
        // subtract half a unit of the digit after the last kept one before formatting
        float newValue = value - 5f / (float) Math.pow(10, decimalPlaces + 1);

        // Locale.ENGLISH keeps the dot as the decimal separator whatever the device locale is.
        return String.format(Locale.ENGLISH, StringDecoder.decode(new byte[]{}, new byte[]{}) + decimalPlaces + "", newValue);
    }

    public static String formatText(String t, Object... o) {
        return String.format(Locale.ENGLISH, t, o);
    }

    public static String toPrettyJson(Object data) {
        if (data == null) {
            return null;
        }
        // A fresh Gson is built on every call; unlike toJson2 this path has no catch, so
        // serialization errors reach the caller.
        Gson g = gson.newBuilder().setPrettyPrinting().create();
        return g.toJson(data);
    }

    @Nullable
    public static <T> T fromJsonType(String json, Type type) {
        T entity = null;

        // Uses the same null and empty guard as the Class overload; the Type form is needed for
        // generic targets, such as the Map<String, String> that RemoteConfig parses through it.
        if (TextUtils.isEmpty(json) || type == null) {
            return null;
        }
        try {
            entity = gson.fromJson(json, type);
        } catch (Exception e) {
            // parse failure yields null
        }
        return entity;
    }
}
