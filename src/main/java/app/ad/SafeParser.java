/*
 * Parses a long and returns 0 instead of throwing on null or malformed text.
 */
package app.ad;

public class SafeParser {

    public static long parseLongSafe(String number) {
        try {
            return Long.parseLong(number);
        } catch (Throwable ignored) {
            return 0;
        }
    }

}
