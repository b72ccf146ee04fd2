package app.cache;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Turns a text (a url, a token, request fields) into a short fixed key: its MD5 digest as
 * lowercase hex. The same text always gives the same key.
 */
public final class UrlCache {
    private UrlCache() {
    }

    /** MD5 of the UTF-8 text as 32 lowercase hex chars; "" for null. */
    public static String hash(String text) {
        if (text == null) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** Same as {@link #hash}: the signature of request fields. */
    public static String digest(String text) {
        return hash(text);
    }

    /** Same as {@link #hash}: the cache key of a url. */
    public static String getKey(String url) {
        return hash(url);
    }

    /** Same as {@link #hash}: the id of an ad page url. */
    public static String getUrl(String url) {
        return hash(url);
    }

    /** Same as {@link #hash}: the cache key of a url. */
    public static String buildCacheKey(String url) {
        return hash(url);
    }

    /** Same as {@link #hash}: the id of an ad page url. */
    public static String fetch(String url) {
        return hash(url);
    }
}
