/*
 * Keeps day-scoped values in the default MMKV store. A stored expiry time marks when the current
 * day ends. Once that time has passed, resetDailyCounters stores a new expiry, zeroes four stored
 * ints and sets one flag to false. getInt and putInt give direct access to stored ints.
 */
package app.module;

import android.text.format.DateUtils;

import com.app.config.AdConfigBean;
import com.tencent.mmkv.MMKV;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.codec.StringDecoder;

public class DailyQuota {

    /**
     * Key for the expiry time. An unset value reads as 0, so the first check reports it as
     * expired.
     */
    private static final String EXPIRY_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 获取今天过期日期
     */
    private static long todayExpiryMillis() {
        // Formats now and parses it back with a second pattern, then adds one day. A parsed time T
        // gives T + 86,400,000 ms.
        String today = todayDateString();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String timeMillis = null;
        try {
            timeMillis = String.valueOf(simpleDateFormat.parse(today).getTime());
        } catch (ParseException e) {
            // After a parse failure timeMillis stays null, and Long.parseLong then throws
            // NumberFormatException.
            e.printStackTrace();
        }
        return Long.parseLong(timeMillis) + DateUtils.DAY_IN_MILLIS;
    }

    /**
     * key
     *
     * @return 默认值为0
     */
    public static int getInt(String key) {
        // Returns 0 when the key has no stored value.
        return MMKV.defaultMMKV().decodeInt(key);
    }

    /**
     * 保存今天过期日期
     */
    private static void saveExpiry() {
        long tied = todayExpiryMillis();
        MMKV.defaultMMKV().encode(EXPIRY_KEY, tied);
    }

    /**
     * 获取今天日期
     */
    private static String todayDateString() {
        Date date = new Date();
        String dateString = StringDecoder.decode(new byte[]{}, new byte[]{});
        SimpleDateFormat format = new SimpleDateFormat(dateString);

        return format.format(date);
    }

    public static void resetDailyCounters(AdConfigBean.AdConfigModel adConfig) {
        // A null config skips the reset, even if the expiry has passed.
        if (adConfig == null) {
            return;
        }
        // The new expiry is written first, so later calls before it passes leave the counters
        // alone.
        if (isExpired()) {
            saveExpiry();
            MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        }
    }

    public static boolean putInt(String key, int value) {
        return MMKV.defaultMMKV().encode(key, value);
    }

    private static boolean isExpired() {
        long expiry = MMKV.defaultMMKV().decodeLong(EXPIRY_KEY);
        long now = System.currentTimeMillis();
        long diff = expiry - now;
        // True when the expiry time is at or before now, including the unset value 0.
        return diff <= 0;
    }
}
