package app.util;

/**
 * Small string checks used by the file logger.
 */
public final class StringChecks {
    private StringChecks() {
    }

    /** True for null or "". */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
