/*
 * Static helper that parses a string into a double, returning 0 when parsing throws.
 */
package mediation.feed;

/**
 * 数值解析工具
 */
public class NumberParser {

    /**
     * 解析浮点数，解析失败返回 0
     *
     * @param value 待解析字符串
     */
    public static double parseDouble(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Throwable ignored) {
            return 0;
        }
    }

}
