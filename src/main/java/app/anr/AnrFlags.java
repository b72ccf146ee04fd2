package app.anr;

/**
 * 功能开关集合。
 */
public abstract class AnrFlags {

    /**
     * 全局开关。
     */
    public static boolean enabled;
}
