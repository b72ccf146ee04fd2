/*
 * Holds the settings that the attribution and tracking code read: environment, app key, two
 * attribution flags, common and user property maps, a risk reason and an id provider. Instances
 * are filled only by Builder.build, which copies each builder field into a new object. The maps
 * are assigned by reference, so later edits to a caller's map show through the config. Fields that
 * are never set stay null, and both flags stay false.
 */
package tracking;

import java.util.Map;

public class AnalyticsConfig {
    /**
     * These are suggested values for setEnvironment; nothing checks them, and any non-empty
     * environment becomes the prefix of the derived distinct id.
     */
    public static final String SANDBOX_ENV = "sandbox";
    public static final String PRODUCTION_ENV = "production";


    private String environment;
    private String appKey;
    private boolean fusionAttribution;
    private boolean tencentFusionAttribution;

    public boolean isTencentFusionAttribution() {
        return tencentFusionAttribution;
    }

    /**
     * Merged into each attribution request's event properties.
     */
    private Map<String, Object> commonProperties;
    private Map<String, Object> userProperties;
    /**
     * Sent as risk_user_reason only when it is non-empty.
     */
    private String riskUserReason;
    private IdProvider idProvider;

    public Map<String, Object> getUserProperties() {
        return userProperties;
    }

    public boolean isFusionAttribution() {
        return fusionAttribution;
    }

    public Map<String, Object> getCommonProperties() {
        return commonProperties;
    }


    public String getEnvironment() {
        return environment;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getRiskUserReason() {
        return riskUserReason;
    }

    public IdProvider getIdProvider() {
        return idProvider;
    }

    /**
     * Each setter returns this for chaining; setters may be called in any order or more than once,
     * and the last value wins.
     */
    public static class Builder {
        private String environment;
        private String appKey;
        private Map<String, Object> commonProperties;
        private Map<String, Object> userProperties;
        private boolean fusionAttribution;
        private boolean tencentFusionAttribution;
        private String riskUserReason;
        private IdProvider idProvider;

        public Builder setFusionAttribution(boolean fusionAttribution) {
            this.fusionAttribution = fusionAttribution;
            return this;
        }

        public Builder setCommonProperties(Map<String, Object> commonProperties) {
            this.commonProperties = commonProperties;
            return this;
        }
        public Builder setUserProperties(Map<String, Object> userProperties) {
            this.userProperties = userProperties;
            return this;
        }

        public Builder setRiskUserReason(String riskUserReason) {
            this.riskUserReason = riskUserReason;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setEnvironment(String env) {
            this.environment = env;
            return this;
        }


        public Builder setTencentFusionAttribution(boolean tencentFusionAttribution) {
            this.tencentFusionAttribution = tencentFusionAttribution;
            return this;
        }

        public Builder setIdProvider(IdProvider idProvider) {
            this.idProvider = idProvider;
            return this;
        }

        /**
         * Each call makes a new config from the current builder values, so one builder can produce
         * several configs that share the same map objects.
         */
        public AnalyticsConfig build() {
            AnalyticsConfig analyticsConfig = new AnalyticsConfig();
            analyticsConfig.environment = environment;
            analyticsConfig.appKey = appKey;
            analyticsConfig.fusionAttribution = fusionAttribution;
            analyticsConfig.tencentFusionAttribution = tencentFusionAttribution;
            analyticsConfig.idProvider = idProvider;
            analyticsConfig.commonProperties = commonProperties;
            analyticsConfig.userProperties = userProperties;
            analyticsConfig.riskUserReason = riskUserReason;
            return analyticsConfig;
        }
    }
}
