/*
 * Keeps process-wide string values in a static concurrent map, each stamped with its save time and
 * lifetime in milliseconds. get returns an entry only while it is fresh and removes it otherwise,
 * so expiry happens lazily on read rather than by any sweep.
 */
package app.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StringCache {

    private final static long DEFAULT_MAX_AGE= 1000 * 60 * 60 * 24; // 1天

    public static class CacheEntry {
        public String value;
        public long maxAge;
        public long savedAt;
    }

    /**
     * The comparison is strict: with savedAt 1000 and maxAge 500, the entry is fresh at 1499 and
     * stale at 1500.
     */
    public static boolean isFresh(long savedAt, long maxAge) {
        long now = System.currentTimeMillis();
        long durationMillis = now - savedAt;
        return durationMillis < maxAge;
    }

    public static final Map<String, CacheEntry> cache = new ConcurrentHashMap<>();

    public static String get(String key) {
        if (key == null || cache == null) return null;

        CacheEntry entry = cache.get(key);
        if (entry == null) {
            return null;
        }

        if (isFresh(entry.savedAt, entry.maxAge) && entry.value != null) {
            return entry.value;
        }

        // expired or empty entries are dropped
        cache.remove(key, entry);
        return null;
    }

    public static void put(String key, String value, long maxAge) {
        if (key == null) return;
        // A null value is stored as "", so get still returns it. A zero lifetime becomes one day,
        // and a negative lifetime makes the entry stale at once.
        if (value == null) value = "";
        if (maxAge == 0) maxAge = DEFAULT_MAX_AGE;
        CacheEntry entry = new CacheEntry();
        entry.value = value;
        entry.maxAge = maxAge;
        entry.savedAt = System.currentTimeMillis();
        cache.put(key, entry);
    }

    public static void putDefault(String key, String value) {
        put(key, value, DEFAULT_MAX_AGE);
    }
}
