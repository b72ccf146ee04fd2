package com.adsdk.track;

import com.app.ad.model.AdConfig;
import com.zalsaria.ad.AdInfo;
import com.zalsaria.juyugiv.AdReportData;

import java.util.Map;

/**
 * The event record of one ad slot: what was asked for (ad code, task, slot) and, once known, which
 * network served it at what price. The ad adapters fill it as the ad loads and shows; each event
 * they track is reported as a copy of it ({@link #toReportData}).
 */
public class AdEventTracker {
    private final int type;
    private final String code;
    private final String actionId;
    private final String taskId;
    private final String showType;
    private final String source;
    private String platform;
    private String codeId;
    private String extValue;
    private String ecpm;
    private String requestId;
    private String loadRequestId;
    private String loadCodeId;
    private String loadPlatform;
    private String loadEcpm;
    private Integer biddingType;
    private boolean playAgain;
    private Map<String, Object> collectInfo;

    private AdEventTracker(AdConfig config, int type, AdInfo info) {
        this.type = type;
        this.code = config == null ? null : config.getAdCode();
        this.actionId = config == null ? null : config.getActionId();
        this.taskId = config == null ? null : config.getTaskId();
        this.showType = config == null ? null : config.getShowType();
        this.source = info == null ? null : info.getSource();
        this.platform = info == null ? null : info.getChannel();
        this.codeId = info == null ? null : info.getAdId();
    }

    /** A record for an ad of the given kind, asked for by config and served from the slot info. */
    public static AdEventTracker create(AdConfig config, int type, AdInfo info) {
        return new AdEventTracker(config, type, info);
    }

    public int getType() {
        return type;
    }

    public String getPlatform() {
        return platform;
    }

    public AdEventTracker platform(String platform) {
        this.platform = platform;
        return this;
    }

    public AdEventTracker codeId(String codeId) {
        this.codeId = codeId;
        return this;
    }

    public AdEventTracker extValue(String extValue) {
        this.extValue = extValue;
        return this;
    }

    public AdEventTracker ecpm(String ecpm) {
        this.ecpm = ecpm;
        return this;
    }

    public AdEventTracker requestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public AdEventTracker loadRequestId(String loadRequestId) {
        this.loadRequestId = loadRequestId;
        return this;
    }

    public AdEventTracker loadCodeId(String loadCodeId) {
        this.loadCodeId = loadCodeId;
        return this;
    }

    public AdEventTracker loadPlatform(String loadPlatform) {
        this.loadPlatform = loadPlatform;
        return this;
    }

    public AdEventTracker loadEcpm(String loadEcpm) {
        this.loadEcpm = loadEcpm;
        return this;
    }

    /** How the network won the slot (0 waterfall, 1 client bidding, 2 server bidding). */
    public AdEventTracker biddingType(int biddingType) {
        this.biddingType = biddingType;
        return this;
    }

    /** Marks the record as the one of a second play of the same reward ad. */
    public AdEventTracker playAgain(boolean playAgain) {
        this.playAgain = playAgain;
        return this;
    }

    /** Page and view facts collected when the ad showed. */
    public AdEventTracker collectInfo(Map<String, Object> collectInfo) {
        this.collectInfo = collectInfo;
        return this;
    }

    /** A report of one event (the adapter class, the event's name and its message) with the record's values. */
    public AdReportData toReportData(String className, String methodName, String message) {
        AdReportData data = new AdReportData();
        data.setClassName(className);
        data.setMethodName(methodName);
        data.setParamValue(message);
        data.setCode(code);
        data.setActionId(actionId);
        data.setTaskId(taskId);
        data.setShowType(showType);
        data.setSource(source);
        data.setPlatform(platform);
        data.setCodeId(codeId);
        data.setExtValue(extValue);
        data.setEcpm(ecpm);
        data.setRequestId(requestId);
        data.setLoadRequestId(loadRequestId);
        data.setLoadCodeId(loadCodeId);
        data.setLoadPlatform(loadPlatform);
        data.setLoadEcpm(loadEcpm);
        data.setBiddingType(biddingType);
        data.setPlayAgain(playAgain);
        data.setCollectInfo(collectInfo);
        return data;
    }
}
