// Stand-in for the Alipay SDK's device-token record (token, its config key, its time), which app.compat.AppInfo extends.
package app.info;

public class BaseInfo {
    private final String token;
    private final String config;
    private final long level;

    public BaseInfo(String token, String config, long level) {
        this.token = token;
        this.config = config;
        this.level = level;
    }

    public String getToken() {
        return token;
    }

    public String getConfig() {
        return config;
    }

    public long getLevel() {
        return level;
    }
}
