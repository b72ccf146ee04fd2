/*
 * Holds configuration for an ad and session setup as plain mutable fields, filled either through
 * setters or through the nested AdConfigBuilder. A few methods derive values instead of returning
 * a field. resolveUserId and resolveAccountId prefer ids reported by AdUtils and fall back to
 * stored ones. isCurrentInList, isNewUser and the extras checks read the id list or flags in the
 * extras JSON. buildRequest turns the fields into a SessionConfig, which is then cached in
 * request. Several getters are aliases that return the same field as another getter.
 */
package app.happiness;

import android.content.Context;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui4.PrefsUtil;

import app.auth3.StringFogDecryptor;

import app.ads2.AdSdkManager;

import ad.jsbridge.AdUtils;

import location.SessionConfig;

/**
 * Instances are plain mutable holders with no synchronization, so a config shared across threads
 * needs outside coordination.
 */
public class AdConfig {
    private boolean autoCollect;

    private String channel;

    private String deviceName;

    private String region;

    private String appId;

    private String appVersion;

    private String osVersion;

    private String sdkVersion;

    private String baseUrl;

    private boolean logEnabled;

    private boolean trackingEnabled;

    private boolean adsEnabled;

    private String deviceId;

    private String userId;

    /**
     * Fallback id that resolveUserId returns when AdUtils reports no user name. Only
     * setCachedUserId assigns it.
     */
    private String cachedUserId;

    private String adId;

    private String sessionKey;

    private String cookie;

    private boolean vip;

    private boolean offline;

    private boolean verbose;

    private boolean firstLaunch;

    private boolean optedIn;

    /**
     * Set only together with sdkVersion through setUserAgentAndSdkVersion.
     */
    private String userAgent;

    // Additional properties
    private JSONObject extras;

    /**
     * Cached result of buildRequest. Once it is non-null, later calls reuse the same object and at
     * most replace its extras.
     */
    private SessionConfig request;

    /**
     * Starts as true here and in the builder, so tracking is allowed unless a caller turns it off.
     */
    private boolean trackingAllowed = true;

    /**
     * AdConfigBuilder.build never sets this field or appKey, visitRecordEnabled, useConfig and
     * defaultMode, so a built config reports false or null for them.
     */
    private boolean agreeCheckRequired;

    private String appKey;

    private boolean visitRecordEnabled;

    /**
     * Initialised to an empty string, so getLocationMode returns a non-null value.
     */
    private String locationMode = "";

    private boolean useConfig;

    private boolean defaultMode;

    public String getDeviceName() {
        return deviceName;
    }

    public boolean isAutoCollect() {
        return autoCollect;
    }

    public void setAutoCollect(boolean autoCollect) {
        this.autoCollect = autoCollect;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public boolean isOptedIn() {
        return optedIn;
    }

    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    /**
     * Check whether the resolved user id is in the configured userId list
     */
    public boolean isCurrentInList() {
        // Here the userId field is read as a delimited list of ids, not as a single id.
        // TextUtils.isEmpty covers both null and "", so no split is attempted on a missing list.
        String userIds = getUserId();
        if (TextUtils.isEmpty(userIds)) {
            return false;
        }

        String userId = resolveUserId();
        // The match is exact and case-sensitive because List.contains uses equals. For example,
        // with ids A and B in the list, a resolved id B gives true and B2 gives false. A null
        // resolved id never matches, because split yields no null elements.
        return Arrays.asList(userIds.split(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{
        }))).contains(userId);
    }

    public boolean isTrackingAllowed() {
        return trackingAllowed;
    }

    public void setTrackingAllowed(boolean trackingAllowed) {
        this.trackingAllowed = trackingAllowed;
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public boolean isVerbose() {
        return verbose;
    }

    public void setFirstLaunch(boolean firstLaunch) {
        this.firstLaunch = firstLaunch;
    }

    /**
     * Sets both flags in one call. setOptedIn and setAdsEnabled each change only one of them.
     */
    public void setOptedInAndAdsEnabled(boolean optedIn, boolean adsEnabled) {
        this.optedIn = optedIn;
        this.adsEnabled = adsEnabled;
    }

    public void setUserAgentAndSdkVersion(String userAgent, String sdkVersion) {
        this.userAgent = userAgent;
        this.sdkVersion = sdkVersion;
    }

    public void setRequest(SessionConfig request) {
        this.request = request;
    }

    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    /**
     * Creates the JSONObject lazily on the first put, so extras stays null until something is
     * stored. org.json rejects a non-finite number with JSONException, which is printed and
     * swallowed here. A null value removes the key instead of storing it.
     */
    public void putExtra(String key, Object value) {
        if (this.extras == null) {
            this.extras = new JSONObject();
        }

        try {
            extras.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean isOffline() {
        return offline;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    /**
     * Reads the same field as isLogEnabled and isDebug, so all three always agree.
     */
    public boolean isLoggingEnabled() {
        return logEnabled;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setChannelAndSource(String channel, String deviceName) {
        this.channel = channel;
        this.deviceName = deviceName;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public void setTrackingEnabled(boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
    }

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAdsEnabled(boolean adsEnabled) {
        this.adsEnabled = adsEnabled;
    }

    /** The privacy page's box must be ticked before agreeing. */
    public boolean isAgreeCheckRequired() {
        return agreeCheckRequired;
    }

    /** Agreeing also records the visit. */
    public boolean isVisitRecordEnabled() {
        return visitRecordEnabled;
    }

    /** The texts are the built-in ones rather than the remote config's. */
    public boolean isDefaultMode() {
        return defaultMode;
    }

    /** Sign-in through WeChat is on. */
    public boolean isEnabled() {
        // Returns the adsEnabled field, the same value as isAdsEnabled.
        return adsEnabled;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }

    /**
     * A missing extras object counts as a new user. When extras exists, optBoolean returns false
     * for an absent or non-boolean key, so the result is again true. Only a stored true flag makes
     * this return false.
     */
    public boolean isNewUser() {
        JSONObject extras = getExtras();
        if (extras != null) {
            return !extras.optBoolean(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{
            }));
        }

        return true;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getRegion() {
        return region;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCachedUserId(String cachedUserId) {
        this.cachedUserId = cachedUserId;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public String getCookie() {
        return cookie;
    }

    public void setExtras(JSONObject extras) {
        this.extras = extras;
    }

    public JSONObject getExtras() {
        return extras;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Resolve the user ID
     */
    public String resolveUserId() {
        // An empty string from AdUtils is treated the same as null. The result is then
        // cachedUserId, which may itself be null.
        String adsUserId = AdUtils.getUserName();
        // Return cached user ID if not provided
        return TextUtils.isEmpty(adsUserId) ? cachedUserId : adsUserId;
    }

    /**
     * Resolve account ID
     */
    public String resolveAccountId() {
        // Falls back to appId whenever AdUtils gives null or "". The result is null only if both
        // are missing.
        String userId = AdUtils.getAccountId();
        // Return the preset ID if the user ID is empty
        return TextUtils.isEmpty(userId) ? appId : userId;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isVip() {
        return vip;
    }

    /**
     * Each call builds a fresh extras map from the preference, but only the first call, or any
     * call after request is reset through setRequest, creates a new SessionConfig.
     */
    public SessionConfig buildRequest(Context context) {
        Map<String, Object> extras = null;
        // The preference is read on every call, so a change to it affects the extras even when a
        // cached request is returned.
        boolean enabled = PrefsUtil.getBoolean(context, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{
        }));
        // When the flag is off, extras stays null, and null is what gets passed to the builder or
        // to setExtras below.
        if (enabled) {
            extras = new HashMap<>();
            extras.put(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{
            }), 1);
        }

        // First build: the request is created from the current field values. Later changes to
        // those fields do not reach the cached request.
        if (request == null) {
            // Platform falls back to "" when extras is missing, and optString also returns "" for
            // an absent key, so setPlatform never receives null from this path.
            String platform = getExtras() == null
                    ? ""
                    : getExtras().optString(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{
            }));
            HashSet<String> tags = new HashSet<>();
            tags.add(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{
            }));

            // The builder slots are filled from these sources: setUrl from resolveAccountId,
            // setDeviceId from resolveUserId, setDebug from autoCollect, setEnabled from offline,
            // setToken from the package name and setSessionId from the cookie.
            request = new SessionConfig.Builder()
                    .setUrl(resolveAccountId())
                    .setBaseUrl(getBaseUrl())
                    .setDeviceId(resolveUserId())
                    .setChannel(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{
                    }))
                    .setToken(context.getPackageName())
                    .setRegion(getRegion())
                    .setDebug(isAutoCollect())
                    .setEnabled(isOffline())
                    .setExtras(extras)
                    .setTags(tags)
                    .setPlatform(platform)
                    .setSessionId(getCookie())
                    .build();
        } else {
            // Once a request is cached, its extras are replaced only when the ad SDK reports
            // version 4075 or newer. Below that, the request keeps the extras it was built with.
            // At or above it, a switched-off preference sets its extras to null.
            if (AdSdkManager.getInstance().getSdkVersion() >= 4075) {
                request.setExtras(extras);
            }
        }
        return request;
    }

    /**
     * Returns false when extras is missing or the key is absent, because optBoolean defaults to
     * false.
     */
    public boolean isEnabledInExtras() {
        JSONObject extras = getExtras();
        if (extras == null) {
            return false;
        }
        return extras.optBoolean(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{
        }));
    }

    /**
     * Same lookup pattern as isEnabledInExtras: false for missing extras, an absent key or a
     * non-boolean value.
     */
    public boolean isDisabledInExtras() {
        JSONObject extras = getExtras();
        if (extras == null) {
            return false;
        }
        return extras.optBoolean(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{
        }));
    }

    public void setOptedIn(boolean optedIn) {
        this.optedIn = optedIn;
    }

    /**
     * Collects values through chained with-methods that each return this, then copies them into a
     * new AdConfig in build.
     */
    public static final class AdConfigBuilder {
        private String baseUrl;
        private String appId;
        private String region;
        private String osVersion;
        private String sdkVersion;
        private String channel;
        private String deviceName;
        private String adId;
        /**
         * Default list read by isCurrentInList, taken from StringFogDecryptor at construction.
         * withUserId replaces it, and passing null leaves the built config with no list.
         */
        private String userId = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{
        });
        private String userAgent;
        private String sessionKey;
        private String cookie;
        private String deviceId;
        private boolean offline;
        private boolean autoCollect;
        private boolean logEnabled;
        private boolean trackingEnabled;
        /**
         * Mirrors the default of AdConfig.trackingAllowed, so a builder that never calls
         * withTrackingAllowed produces true.
         */
        private boolean trackingAllowed = true;
        private boolean firstLaunch;
        private boolean verbose;
        private boolean vip;
        private boolean adsEnabled;
        private boolean optedIn;
        private JSONObject extras;
        private long timeoutMs;

        public AdConfigBuilder() {
        }

        public AdConfigBuilder withTrackingAllowed(boolean trackingAllowed) {
            this.trackingAllowed = trackingAllowed;
            return this;
        }

        public AdConfigBuilder withDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public AdConfigBuilder withOptedIn(boolean optedIn) {
            this.optedIn = optedIn;
            return this;
        }

        public AdConfigBuilder withAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public AdConfigBuilder withLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public AdConfigBuilder withAutoCollect(boolean autoCollect) {
            this.autoCollect = autoCollect;
            return this;
        }

        public AdConfigBuilder withRegion(String region) {
            this.region = region;
            return this;
        }

        public AdConfigBuilder withBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public AdConfigBuilder withOptedInAndAdsEnabled(boolean optedIn, boolean adsEnabled) {
            this.optedIn = optedIn;
            this.adsEnabled = adsEnabled;
            return this;
        }

        public AdConfigBuilder withFirstLaunch(boolean firstLaunch) {
            this.firstLaunch = firstLaunch;
            return this;
        }

        public AdConfigBuilder withVip(boolean vip) {
            this.vip = vip;
            return this;
        }

        public AdConfigBuilder withUserId(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Each call returns a new AdConfig. The extras JSONObject is passed by reference, so the
         * builder and every config built from it share one object, and a later withExtra call on
         * the builder changes configs that were already built.
         */
        public AdConfig build() {
            AdConfig adConfig = new AdConfig();
            adConfig.setBaseUrl(this.baseUrl);
            adConfig.setAppId(this.appId);
            adConfig.setRegion(this.region);
            adConfig.setAutoCollect(this.autoCollect);
            adConfig.setDeviceId(this.deviceId);
            adConfig.setOsVersion(this.osVersion);
            // Uses the combined setter so optedIn and adsEnabled are copied together.
            adConfig.setOptedInAndAdsEnabled(this.optedIn, this.adsEnabled);
            adConfig.setLogEnabled(this.logEnabled);
            adConfig.setTrackingAllowed(this.trackingAllowed);
            adConfig.setOffline(this.offline);
            adConfig.setAdId(this.adId);
            adConfig.setChannelAndSource(this.channel, this.deviceName);
            adConfig.setUserAgentAndSdkVersion(this.userAgent, this.sdkVersion);
            adConfig.setUserId(this.userId);
            adConfig.setVip(this.vip);
            adConfig.setSessionKey(this.sessionKey);
            adConfig.setTrackingEnabled(this.trackingEnabled);
            adConfig.setVerbose(this.verbose);
            adConfig.setExtras(this.extras);
            adConfig.setFirstLaunch(this.firstLaunch);
            adConfig.setCookie(this.cookie);
            return adConfig;
        }

        public AdConfigBuilder withUserAgentAndSdkVersion(String userAgent, String sdkVersion) {
            this.userAgent = userAgent;
            this.sdkVersion = sdkVersion;
            return this;
        }

        public AdConfigBuilder withSessionKey(String sessionKey) {
            this.sessionKey = sessionKey;
            return this;
        }

        public AdConfigBuilder withAppId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * Same lazy creation and error handling as AdConfig.putExtra. Entries accumulate in the
         * builder's one JSONObject.
         */
        public AdConfigBuilder withExtra(String key, Object value) {
            if (extras == null) {
                extras = new JSONObject();
            }
            try {
                extras.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * Replaces the whole object, so entries added earlier with withExtra are discarded. A
         * later withExtra call writes into the object passed in here.
         */
        public AdConfigBuilder withExtras(JSONObject extras) {
            this.extras = extras;
            return this;
        }

        public AdConfigBuilder withVerbose(boolean verbose) {
            this.verbose = verbose;
            return this;
        }

        public AdConfigBuilder withOffline(boolean offline) {
            this.offline = offline;
            return this;
        }

        public AdConfigBuilder withCookie(String cookie) {
            this.cookie = cookie;
            return this;
        }

        public AdConfigBuilder withOsVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        /**
         * Sets both values together. AdConfig.build passes them on through setChannelAndSource.
         */
        public AdConfigBuilder withChannelAndDeviceName(String channel, String deviceName) {
            this.channel = channel;
            this.deviceName = deviceName;
            return this;
        }

        public AdConfigBuilder withTrackingEnabled(boolean trackingEnabled) {
            this.trackingEnabled = trackingEnabled;
            return this;
        }
    }


    /** Same as isOffline: pages are served from the app's bundled copy. */
    public boolean isOfflineMode() {
        return offline;
    }

    /** Same as getChannel. */
    public String getChannelId() {
        return channel;
    }

    /** The version tag put in the web pages' user agent: the SDK version. */
    public String getVersionTag() {
        return sdkVersion;
    }

    /** The location mode; "0" stops locating after the first fix. None ("") by default: locating goes on. */
    public String getLocationMode() {
        return locationMode;
    }

    /** Whether the ad pop-ups use the configured template; off by default. */
    public boolean getConfig() {
        return useConfig;
    }

    /** Whether debug output (request logs) is on: same as isLogEnabled. */
    public boolean isDebug() {
        return logEnabled;
    }

    /** The signed-in session's token: same as getSessionKey. */
    public String getToken() {
        // Delegates to getSessionKey, so a change to sessionKey is visible here at once.
        return getSessionKey();
    }
}
