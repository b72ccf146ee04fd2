/*
 * Static helpers that write, read, remove and test keys in one private SharedPreferences file. The
 * file is opened from the first Context passed in and kept in a static field for every later call.
 * Writes use commit, so they block the calling thread until the data is saved. The unsuffixed
 * write and remove methods forward to the numbered ones, and the shorter getters supply false or
 * empty-string defaults.
 */
package app.ui4;

import android.content.Context;
import android.content.SharedPreferences;

import app.cipher.StringDecoder;

/*
 * 用于读取、储存一般数据
 */
public class PrefsUtil {
    /**
     * Null until the first call; after that it is reused even when later calls pass a different
     * Context.
     */
    private static SharedPreferences preferences;

    public static void putBoolean2(Context context, String key, Boolean value) {
        if(preferences == null) {
            preferences = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
        }
        // commit writes to disk before it returns, and its boolean success result is dropped.
        preferences.edit().putBoolean(key, value).commit();
    }

    public static void putString2(Context context, String key, String value) {
        if(preferences == null) {
            preferences = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
        }
        preferences.edit().putString(key, value).commit();
    }

    public static void putInt2(Context context, String key, int value) {
        if(preferences == null) {
            preferences = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
        }
        preferences.edit().putInt(key, value).commit();
    }

    /** Same as putString2. */
    public static void putString(Context context, String key, String value) {
        putString2(context, key, value);
    }

    /** The stored text, or "" when there is none. */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    /** The stored flag, or false when there is none. */
    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    /**
     * defValue is unboxed when passed to getBoolean, so a null default throws
     * NullPointerException.
     */
    public static boolean getBoolean(Context context, String key, Boolean defValue) {
        if(preferences == null) {
            preferences = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
        }
        return preferences.getBoolean(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        if(preferences == null) {
            preferences = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
        }
        return preferences.getString(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        // Only getInt accepts a null context, returning the default without touching storage; the
        // other methods would fail on a null context while preferences is still null.
        if (null == context) {
            return defValue;
        }
        if(preferences == null) {
            preferences = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
        }
        return preferences.getInt(key, defValue);
    }

    public static void remove2(Context context, String key) {
        if(preferences == null) {
            preferences = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
        }
        // Removing a key that is not stored leaves the file unchanged.
        preferences.edit().remove(key).commit();
    }

    /** Same as putBoolean2. */
    public static void putBoolean(Context context, String key, boolean value) {
        putBoolean2(context, key, value);
    }

    /** Same as remove2. */
    public static void remove(Context context, String key) {
        remove2(context, key);
    }

    public static boolean contains(Context context, String key) {
        if(preferences == null) {
            preferences = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
        }
        // True for a stored key of any type, even one holding false or an empty string.
        return preferences.contains(key);
    }

    /** True when the flag is stored and set. */
    public static boolean hasFlag(Context context, String key) {
        // Same result as getBoolean(context, key): a flag stored as false and a missing flag both
        // give false.
        return getBoolean(context, key, false);
    }
}
