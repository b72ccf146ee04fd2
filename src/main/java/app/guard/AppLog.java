/*
 * Static logging facade whose public calls all do nothing: each log method returns at once and
 * getLevel reports -1, so no setup or call order is needed.
 */
package app.guard;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 应用日志工具类
 * 所有日志方法均为空实现
 */
public final class AppLog {

    /** 日志标签最大长度 */
    private static final int MAX_TAG_LENGTH = 127;

    /** 调试模式开关 */
    private static final boolean DEBUG = false;

    /** 全局日志计数器（未初始化） */
    private static final AtomicInteger counter = null;

    private AppLog() {
        // 工具类，防止实例化
    }

    /**
     * 截断过长的标签
     */
    private static String truncateTag(String tag) {
        // A tag longer than 127 characters is cut to its first 126, so a 200-character tag comes
        // back as 126; a null tag throws NullPointerException.
        if (tag.length() > MAX_TAG_LENGTH) {
            return tag.substring(0, MAX_TAG_LENGTH - 1);
        }
        return tag;
    }

    public static void logInfo(String stringFormat) {
    }

    public static void logFormatted(String message, Object arg1, Object arg2, Object arg3) {
    }

    public static void logValue(String message, Object value) {
    }

    public static void logMessage(String message, Object arg1, Object arg2) {
    }

    public static void clearLog() {
    }

    public static void setLevel(String tag, int newLevel) {
    }

    public static int getLevel(String tag) {
        // The same -1 comes back for every tag, since setLevel stores nothing.
        return -1;
    }

}
