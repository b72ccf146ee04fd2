/*
 * Holds the settings for one ad slot as public fields, plus a slot id that is set only through a
 * constructor and read through getSlotId. Each constructor fills a different subset of fields, and
 * any field it skips keeps its declared default: the three enabled flags start true, debugMode
 * starts false, and the strings start null.
 */
package ad.config;

/**
 * 广告配置模型类。
 */
public class AdConfig {
    public String appId;
    public String appName;
    public String appKey;
    public String extraInfo;
    /**
     * These defaults hold only when a constructor leaves the flags alone. The five-argument
     * constructor sets enabledC alone, and the ten-argument one sets all three flags.
     */
    public boolean enabledA = true;
    public boolean enabledB = true;
    public boolean enabledC = true;
    public String channel;
    public String version;
    public boolean debugMode = false;
    /** Name of the badge animation shown on the tab, empty for none. */
    public String badgeAnimation;
    /**
     * There is no setter, so the slot id is fixed once the object is built.
     */
    private String slotId;

    public AdConfig(String placementId) {
        this.slotId = placementId;
    }

    public String getSlotId() {
        return slotId;
    }

    public AdConfig(String appId, String appName, String appKey, String slotId) {
        this.appId = appId;
        this.appName = appName;
        this.appKey = appKey;
        this.slotId = slotId;
    }

    public AdConfig(String appId, String appName, String extraInfo, boolean enabledC, String slotId) {
        this.appId = appId;
        this.appName = appName;
        this.extraInfo = extraInfo;
        this.enabledC = enabledC;
        this.slotId = slotId;
    }

    public AdConfig(String appId, String appName, String appKey, boolean enabledA, String extraInfo, boolean enabledB,
                    String channel, String version, boolean enabledC, String slotId) {
        this.appId = appId;
        this.appName = appName;
        this.appKey = appKey;
        this.enabledA = enabledA;
        this.extraInfo = extraInfo;
        this.enabledB = enabledB;
        this.channel = channel;
        this.version = version;
        this.enabledC = enabledC;
        this.slotId = slotId;
    }
}
