package app.config2;

/**
 *     策略数据接口
 */
public interface AppConfig {

    /**
     * 获取配置json串
     */
    String getConfig();

    /**
     * 策略数据是否可用
     */
    boolean isEnabled();

    /**
     * 策略数据是否是debug
     */
    boolean isDebug();
}
