package errors;

/** Error codes of the TopOn adapters: TopOn gives its codes as text. */
public final class ErrorCodes {
    private ErrorCodes() {
    }

    /** The code as a number, or the adapter's own code when TopOn's is missing or not a number. */
    public static int toIntOrDefault(String code, int defaultCode) {
        if (code == null) {
            return defaultCode;
        }
        try {
            return Integer.parseInt(code.trim());
        } catch (NumberFormatException e) {
            return defaultCode;
        }
    }
}
