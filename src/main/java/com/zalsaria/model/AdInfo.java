/*
 * Mutable record of one ad request result: request id, platform code id, ecpm, channel, ad type
 * and ad code. For aggregated requests it also holds a second channel id and an AdShowInfo result.
 * The getters and setters do no validation, so unset fields read as null or 0. toString joins the
 * fields with labels from StringDecoder.decode and closes with a brace.
 */
package com.zalsaria.model;

import com.zalsaria.model3.AdShowInfo;

import com.zalsaria.decoder.StringDecoder;

public class AdInfo {
    private String requestId;
    private String codeId;
    /**
     * The ecpm is stored as a string, so it must be parsed before values can be compared or added.
     */
    private String ecpm;
    private String channel;
    private String secondChannel; //聚合的情况下请求到的结果数据里的第二渠道id
    private int adType;
    private String adCode;
    private AdShowInfo mixAdResult;

    /**
     * 广告类型
     */
    public int getAdType() {
        return adType;
    }

    /**广告代码位
     * */
    public String getAdCode() {
        return adCode;
    }

    /** 广告渠道*/
    public String getChannel() {
        return channel;
    }

    /** 广告代码位对应的平台code id*/
    public String getCodeId() {
        return codeId;
    }

    /**广告的ecpm*/
    public String getEcpm() {
        return ecpm;
    }

    /**聚合返回的第二渠道结果信息*/
    public AdShowInfo getMixAdResult() {
        return mixAdResult;
    }

    /**请求id*/
    public String getRequestId() {
        return requestId;
    }

    /**在聚合的情况下得到的数据里的第二渠道id*/
    public String getSecondChannel() {
        return secondChannel;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public void setMixAdResult(AdShowInfo mixAdResult) {
        this.mixAdResult = mixAdResult;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSecondChannel(String secondChannel) {
        this.secondChannel = secondChannel;
    }

    /**
     * The labels are decoded again on every call. The string fields each get a trailing
     * apostrophe, while adType and mixAdResult do not. mixAdResult adds its own toString output,
     * or null.
     */
    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + requestId + '\'' +
                StringDecoder.decode(new byte[]{},new byte[]{}) + codeId + '\'' +
                StringDecoder.decode(new byte[]{},new byte[]{}) + ecpm + '\'' +
                StringDecoder.decode(new byte[]{},new byte[]{}) + channel + '\'' +
                StringDecoder.decode(new byte[]{},new byte[]{}) + secondChannel + '\'' +
                StringDecoder.decode(new byte[]{},new byte[]{}) + adType +
                StringDecoder.decode(new byte[]{},new byte[]{}) + adCode + '\'' +
                StringDecoder.decode(new byte[]{},new byte[]{}) + mixAdResult +
                '}';
    }
}
