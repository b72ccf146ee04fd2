package location;

import java.util.Map;
import java.util.Set;

/**
 * The settings the app's SDK core (app.ads2.AdSdkManager) starts with: ids, channel, server
 * base address, region, flags and extras. Built with {@link Builder}; only the extras change later.
 */
public class SessionConfig {
    private String url;
    private String baseUrl;
    private String deviceId;
    private String channel;
    private String token;
    private String region;
    private boolean debug;
    private boolean enabled;
    private Map<String, Object> extras;
    private Set<String> tags;
    private String platform;
    private String sessionId;
    private String appSecret;
    /** The app (account) id. */
    public String getUrl() {
        return url;
    }

    /** The user id the SDK reports as its device/user id. */
    public String getDeviceId() {
        return deviceId;
    }

    public String getChannel() {
        return channel;
    }

    /** The app's package name. */
    public String getToken() {
        return token;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSessionId() {
        return sessionId;
    }

    /** The secret used to sign reports; the app's config does not set one, so it is null. */
    public String getAppSecret() {
        return appSecret;
    }

    public static class Builder {
        private final SessionConfig config = new SessionConfig();

        public Builder setUrl(String url) {
            config.url = url;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            config.baseUrl = baseUrl;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            config.deviceId = deviceId;
            return this;
        }

        public Builder setChannel(String channel) {
            config.channel = channel;
            return this;
        }

        public Builder setToken(String token) {
            config.token = token;
            return this;
        }

        public Builder setRegion(String region) {
            config.region = region;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public Builder setExtras(Map<String, Object> extras) {
            config.extras = extras;
            return this;
        }

        public Builder setTags(Set<String> tags) {
            config.tags = tags;
            return this;
        }

        public Builder setPlatform(String platform) {
            config.platform = platform;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            config.sessionId = sessionId;
            return this;
        }

        public SessionConfig build() {
            return config;
        }
    }
}
