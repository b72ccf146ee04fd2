/*
 * Splits long messages into chunks of at most 2048 characters and sends each one through a chain
 * of level methods. Each public method passes false to an ...If variant. logInfo goes to
 * logErrorIf, logWarning to logInfoIf, logDebug to logVerboseIf and logVerbose to logDebugIf. Each
 * variant only calls isLoggable and does not use its result.
 */
package ad.nativeads;

import android.text.TextUtils;

public class LogUtils {

    private static final int MAX_LOG_LENGTH = 2048;

    public static void logChunked(String tag,String msg) {
        long length = msg.length();
        // Messages of up to 2048 characters go out in one call.
        if (length < MAX_LOG_LENGTH || length == MAX_LOG_LENGTH) {
            logLine(tag, msg);
        } else {
            // Takes 2048-character chunks until 2048 or fewer remain, then sends the remainder;
            // e.g. 5000 characters gives 2048, 2048 and 904.
            while (msg.length() > MAX_LOG_LENGTH) {
                String logContent = msg.substring(0, MAX_LOG_LENGTH);
                msg = msg.substring(MAX_LOG_LENGTH);
                logLine(tag, logContent);
            }
            logLine(tag, msg);
        }
    }

    public static void logLine(String tag, String message){
        logWarningIf(false,tag,message);
    }

    public static void logInfo(String tag, String message){
        logErrorIf(false,tag,message);
    }

    public static void logWarning(String tag, String message){
        logInfoIf(false,tag,message);
    }

    public static void logDebug(String tag, String message){
        logVerboseIf(false,tag,message);
    }

    public static void logVerbose(String tag, String message){
        logDebugIf(false,tag,message);
    }

    public static void logErrorIf(boolean enabled,String tag, String message){
        isLoggable(enabled, message);
    }

    public static void logInfoIf(boolean enabled,String tag, String message){
        isLoggable(enabled, message);
    }

    public static void logWarningIf(boolean enabled,String tag, String message){
        isLoggable(enabled, message);
    }

    public static void logVerboseIf(boolean enabled,String tag, String message){
        isLoggable(enabled, message);
    }

    public static void logDebugIf(boolean enabled, String tag, String message){
        isLoggable(enabled, message);
    }

    /**
     * True only when the message is non-empty and enabled is set; every caller here passes false.
     */
    private static boolean isLoggable(boolean enabled, String message){
        return !TextUtils.isEmpty(message) && enabled;
    }
}
