/*
 * Mutable, serializable record describing one ad. The constructor fills only the ad id, channel
 * and render type. Description, source, module and module name stay null until their setters are
 * called.
 */
package com.zalsaria.ad;

import java.io.Serializable;

/**
 * Implementing Serializable means that renaming or retyping any field changes the serialized form
 * of stored or passed instances.
 */
public class AdInfo implements Serializable {
    private String adId;
    private String desc;
    private String source;
    private String channel;
    private String adModuleName;
    private String adModule;
    private int renderType;
    /**
     * Fields not passed here start as null, and renderType is stored as given with no range check.
     */
    public AdInfo(String adId, String channel,int renderType) {
        this.adId = adId;
        this.channel = channel;
        this.renderType = renderType;
    }
    public String getAdId() {
        return adId;
    }

    public String getAdModule() {
        return adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public String getChannel() {
        return channel;
    }

    public String getDesc() {
        return desc;
    }

    public int getRenderType() {
        return renderType;
    }

    public String getSource() {
        return source;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdModule(String adModule) {
        this.adModule = adModule;
    }

    public void setAdModuleName(String adModuleName) {
        this.adModuleName = adModuleName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
