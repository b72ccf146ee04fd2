/*
 * Holds the app configuration as a tree of Serializable beans: navigation layouts, download prompt
 * settings, risk thresholds and a set of string flags and ids. Values are only stored and
 * returned; nothing here parses, validates or defaults them beyond Java's own zero, false and
 * null. RiskIndicator is a static nested class, while Download, GuideInfo and BottomNavigationList
 * are inner classes, so each instance of those three is tied to an enclosing AppConfig. The
 * navigation type serves three fields: one main bar, a list of channel bars and one bar for the
 * verify case.
 */
package com.zalsaria.keqived.himir;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Top-level bean; every object field starts as null and is filled only by its setter or by
 * deserialization.
 */
public class AppConfig implements Serializable {

    //主场底部导航配置
    private BottomNavigationList bottomNavigationList;
    //更多频道底部导航配置
    private List<BottomNavigationList> channelNavigationList;
    //送审底部导航配置
    private BottomNavigationList verifyBottomNavigationList;

    private String aci;
    /**
     * Stored as a String although named as a count, so a reader must parse it and decide what null
     * or non-numeric text means.
     */
    private String adClickMaxCount;
    private String mg;

    /**
     * A flag held as text rather than boolean; the accepted values are decided by the reader, and
     * null means it was never set.
     */
    private String requirePrivacyAgreement; //是否需要弹出隐私协议
    private String umengAppkey;
    private String umengMessageSecret;
    private String weChatAppID;
    private String xiQuAppID;
    private String trackMInit;
    private Download download; //下载弹框配置
    /**
     * Also a String flag, so any check against it has to compare text, not a boolean.
     */
    private String captureFlag; //是否开启识屏
    private String uploadBidding;
    /**
     * Null until set, so readers must check it before reading any threshold.
     */
    private RiskIndicator riskIndicator; //风控指标，全局
    private String brp;
    /**
     * Its length and the meaning of each slot are not fixed here; they depend on whoever supplies
     * the array.
     */
    private int[] liveStateInterval;
    private String rewardVideoTips; //激励广告位封面文字
    private String showRewardVideoTips; //激励广告位人群

    /**
     * Values are typed Object, so each reader casts to the type it expects and must cope with a
     * missing key.
     */
    private Map<String, Object> extData;

    /**
     * Untyped switches like extData; Map.get returns null both for an absent key and for a key
     * mapped to null.
     */
    private Map<String,Object> masterControl;

    public String getAci() {
        return aci;
    }

    public String getAdClickMaxCount() {
        return adClickMaxCount;
    }

    public BottomNavigationList getBottomNavigationList() {
        return bottomNavigationList;
    }

    public String getBrp() {
        return brp;
    }

    public String getCaptureFlag() {
        return captureFlag;
    }

    /**
     * Returns the stored list itself, not a copy, and may be null; adding to it changes this
     * config.
     */
    public List<BottomNavigationList> getChannelNavigationList() {
        return channelNavigationList;
    }

    /**
     * Returns null when no download settings were supplied.
     */
    public Download getDownload() {
        return download;
    }

    /**
     * Returns the live map, so changes made through it are seen by every other reader of this
     * config.
     */
    public Map<String, Object> getExtData() {
        return extData;
    }

    /**
     * Returns the same array instance, so writing into a slot changes the value held here.
     */
    public int[] getLiveStateInterval() {
        return liveStateInterval;
    }

    public Map<String, Object> getMasterControl() {
        return masterControl;
    }

    public String getMg() {
        return mg;
    }

    public String getRequirePrivacyAgreement() {
        return requirePrivacyAgreement;
    }

    public String getRewardVideoTips() {
        return rewardVideoTips;
    }

    public RiskIndicator getRiskIndicator() {
        return riskIndicator;
    }

    public String getShowRewardVideoTips() {
        return showRewardVideoTips;
    }

    public String getTrackMInit() {
        return trackMInit;
    }

    public String getUmengAppkey() {
        return umengAppkey;
    }

    public String getUmengMessageSecret() {
        return umengMessageSecret;
    }

    public String getUploadBidding() {
        return uploadBidding;
    }

    public BottomNavigationList getVerifyBottomNavigationList() {
        return verifyBottomNavigationList;
    }

    public String getWeChatAppID() {
        return weChatAppID;
    }

    public String getXiQuAppID() {
        return xiQuAppID;
    }

    public void setAci(String aci) {
        this.aci = aci;
    }

    public void setAdClickMaxCount(String adClickMaxCount) {
        this.adClickMaxCount = adClickMaxCount;
    }

    public void setBottomNavigationList(BottomNavigationList bottomNavigationList) {
        this.bottomNavigationList = bottomNavigationList;
    }

    public void setBrp(String brp) {
        this.brp = brp;
    }

    public void setCaptureFlag(String captureFlag) {
        this.captureFlag = captureFlag;
    }

    public void setChannelNavigationList(List<BottomNavigationList> channelNavigationList) {
        this.channelNavigationList = channelNavigationList;
    }

    public void setDownload(Download download) {
        this.download = download;
    }

    public void setExtData(Map<String, Object> extData) {
        this.extData = extData;
    }

    public void setLiveStateInterval(int[] liveStateInterval) {
        this.liveStateInterval = liveStateInterval;
    }

    public void setMasterControl(Map<String, Object> masterControl) {
        this.masterControl = masterControl;
    }

    public void setMg(String mg) {
        this.mg = mg;
    }

    public void setRequirePrivacyAgreement(String requirePrivacyAgreement) {
        this.requirePrivacyAgreement = requirePrivacyAgreement;
    }

    public void setRewardVideoTips(String rewardVideoTips) {
        this.rewardVideoTips = rewardVideoTips;
    }

    public void setRiskIndicator(RiskIndicator riskIndicator) {
        this.riskIndicator = riskIndicator;
    }

    public void setShowRewardVideoTips(String showRewardVideoTips) {
        this.showRewardVideoTips = showRewardVideoTips;
    }

    public void setTrackMInit(String trackMInit) {
        this.trackMInit = trackMInit;
    }

    public void setUmengAppkey(String umengAppkey) {
        this.umengAppkey = umengAppkey;
    }

    public void setUmengMessageSecret(String umengMessageSecret) {
        this.umengMessageSecret = umengMessageSecret;
    }

    public void setUploadBidding(String uploadBidding) {
        this.uploadBidding = uploadBidding;
    }

    public void setVerifyBottomNavigationList(BottomNavigationList verifyBottomNavigationList) {
        this.verifyBottomNavigationList = verifyBottomNavigationList;
    }

    public void setWeChatAppID(String weChatAppID) {
        this.weChatAppID = weChatAppID;
    }

    public void setXiQuAppID(String xiQuAppID) {
        this.xiQuAppID = xiQuAppID;
    }

    /**
     * Static nested, so it can be created without an AppConfig; every field is primitive, so a
     * value absent from the input reads as 0 or false rather than null, and an unset limit cannot
     * be told from a limit of 0.
     */
    public static class RiskIndicator implements Serializable {
        private int limit; //风控限制
        private int splashLimit; //开屏广告风控限制
        private int feedLimit; //信息流广告风控限制
        private int ecpm; //ecpm风控值
        private int ecpmCount; //ecpm个数
        private int ecpmDuration; //风控ecpm时长
        /**
         * Held as an int, so any fractional rate must be scaled by the supplier; the scale is not
         * fixed here.
         */
        private int ctr; //广告点击率风控值
        private int ctrDisplayCount; //ctr 至少检测的广告曝光数
        /**
         * Kept apart from ctrDisplayCount; both are only stored, and any rule that combines them
         * belongs to the reader.
         */
        private int displayCount;//广告曝光次数
        private int multiAdCount;//多轨广告数量
        private int multiClickCount;//多轨点击次数
        private int clickManyTimesInterval; //多次点击间隔
        /**
         * Reads false unless the input sets it, like showExitNow below.
         */
        private boolean enablePhoneCheck;
        private boolean showExitNow;

        public int getLimit() {
            return limit;
        }

        public int getSplashLimit() {
            return splashLimit;
        }

        public int getFeedLimit() {
            return feedLimit;
        }

        public int getEcpm() {
            return ecpm;
        }

        public int getEcpmCount() {
            return ecpmCount;
        }

        public int getEcpmDuration() {
            return ecpmDuration;
        }

        public int getCtr() {
            return ctr;
        }

        public int getCtrDisplayCount() {
            return ctrDisplayCount;
        }

        public int getDisplayCount() {
            return displayCount;
        }

        public int getMultiAdCount() {
            return multiAdCount;
        }

        public int getMultiClickCount() {
            return multiClickCount;
        }

        public int getClickManyTimesInterval() {
            return clickManyTimesInterval;
        }

        public boolean isEnablePhoneCheck() {
            return enablePhoneCheck;
        }

        public boolean isShowExitNow() {
            return showExitNow;
        }

        public void setClickManyTimesInterval(int clickManyTimesInterval) {
            this.clickManyTimesInterval = clickManyTimesInterval;
        }

        public void setCtr(int ctr) {
            this.ctr = ctr;
        }

        public void setCtrDisplayCount(int ctrDisplayCount) {
            this.ctrDisplayCount = ctrDisplayCount;
        }

        public void setDisplayCount(int displayCount) {
            this.displayCount = displayCount;
        }

        public void setEcpm(int ecpm) {
            this.ecpm = ecpm;
        }

        public void setEcpmCount(int ecpmCount) {
            this.ecpmCount = ecpmCount;
        }

        public void setEcpmDuration(int ecpmDuration) {
            this.ecpmDuration = ecpmDuration;
        }

        public void setEnablePhoneCheck(boolean enablePhoneCheck) {
            this.enablePhoneCheck = enablePhoneCheck;
        }

        public void setFeedLimit(int feedLimit) {
            this.feedLimit = feedLimit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setMultiAdCount(int multiAdCount) {
            this.multiAdCount = multiAdCount;
        }

        public void setMultiClickCount(int multiClickCount) {
            this.multiClickCount = multiClickCount;
        }

        public void setShowExitNow(boolean showExitNow) {
            this.showExitNow = showExitNow;
        }

        public void setSplashLimit(int splashLimit) {
            this.splashLimit = splashLimit;
        }
    }


    /**
     * Inner (non-static) class: Java code can only create one from an AppConfig, as in config.new
     * Download(), and Java serialization of a Download also writes out its enclosing AppConfig,
     * which is Serializable.
     */
    public class Download implements Serializable {
        /**
         * Defaults to false when not supplied.
         */
        private boolean onoff; //开关
        /**
         * No unit is fixed here; interval and autoTime are stored exactly as given.
         */
        private int interval;//弹框的间隔时间
        private int autoTime; //自动弹框的间隔时间
        private int ejectCount; //弹框次数
        /**
         * May be null or empty; nothing here guarantees any entries.
         */
        private List<GuideInfo> list; //推荐指定应用列表


        public int getAutoTime() {
            return autoTime;
        }

        public int getEjectCount() {
            return ejectCount;
        }

        public int getInterval() {
            return interval;
        }

        public List<GuideInfo> getList() {
            return list;
        }

        public boolean isOnoff() {
            return onoff;
        }

        public void setAutoTime(int autoTime) {
            this.autoTime = autoTime;
        }

        public void setEjectCount(int ejectCount) {
            this.ejectCount = ejectCount;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public void setList(List<GuideInfo> list) {
            this.list = list;
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
        }
    }

    /**
     * Also an inner class, so each entry is tied to an AppConfig instance; package name and url
     * may each be null.
     */
    public class GuideInfo implements Serializable {
        private String packageName; //包名
        private String url;

        public String getPackageName() {
            return packageName;
        }

        public String getUrl() {
            return url;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Inner class with one shape for the main bar, each channel bar and the verify bar held by
     * AppConfig.
     */
    public class BottomNavigationList implements Serializable {
        private List<String> channel; //频道
        /**
         * Each module is an untyped map, so its keys and value types are agreed between the config
         * source and the code that builds the bar.
         */
        private List<Map<String,Object>> list; //底导模块配置
        /**
         * Nothing bounds this to the size of list, so a reader using it as an index must check the
         * range first.
         */
        private int defaultIndex;
        /**
         * A second default index kept beside defaultIndex; the reader chooses which one applies.
         */
        private int defaultIndexV2;

        public List<String> getChannel() {
            return channel;
        }

        public int getDefaultIndex() {
            return defaultIndex;
        }

        public int getDefaultIndexV2() {
            return defaultIndexV2;
        }

        public List<Map<String, Object>> getList() {
            return list;
        }

        public void setChannel(List<String> channel) {
            this.channel = channel;
        }

        public void setDefaultIndex(int defaultIndex) {
            this.defaultIndex = defaultIndex;
        }

        public void setDefaultIndexV2(int defaultIndexV2) {
            this.defaultIndexV2 = defaultIndexV2;
        }

        public void setList(List<Map<String, Object>> list) {
            this.list = list;
        }
    }
}
