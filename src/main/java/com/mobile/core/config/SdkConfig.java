/*
 * Carries SDK-wide settings: app identity and channel, several turn counters, feature switches, a
 * free-form JSON bag and four loader objects. Every member is a plain get/set pair with no checks,
 * so unset strings, the JSON object and the loaders read as null, and unset numbers and flags read
 * as 0 or false. The loader references are transient, so any copy restored through a serializer
 * that honors that modifier has them null until they are set again.
 */
package com.mobile.core.config;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads7.AdManager;

import ads.factory.DataSource;

import app.bridge5.JsBridge;

import app.config2.AppConfig;

public class SdkConfig {
    private boolean adPopConfirm;
    private int adTurn;
    private String appChannel;
    private String appId;
    private String appName;
    private boolean appOpen;
    private String csjId;
    /**
     * Stays null until putCustomConfig or setCustomConfig runs.
     */
    private JSONObject customConfig;
    private boolean debug;
    private int exAdTurn;
    private boolean logEnabled;
    private String memberId;
    /**
     * transient: kept only in memory on this instance, together with the three loader fields
     * below.
     */
    private transient AdManager qfqAdLoader;
    private transient DataSource qfqConfigInterfaceLoader;
    private transient AppConfig qfqDataLoader;
    private transient JsBridge qfqNetworkLoader;
    private int turn;

    public int getAdTurn() {
        return adTurn;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getCsjId() {
        return csjId;
    }

    /**
     * Returns the stored object itself, so a caller that modifies it changes this config; returns
     * null if nothing was ever put or set.
     */
    public JSONObject getCustomConfig() {
        return customConfig;
    }

    public int getExAdTurn() {
        return exAdTurn;
    }

    public String getMemberId() {
        return memberId;
    }

    public AdManager getQfqAdLoader() {
        return qfqAdLoader;
    }

    public DataSource getQfqConfigInterfaceLoader() {
        return qfqConfigInterfaceLoader;
    }

    public AppConfig getQfqDataLoader() {
        return qfqDataLoader;
    }

    public JsBridge getQfqNetworkLoader() {
        return qfqNetworkLoader;
    }

    public int getTurn() {
        return turn;
    }

    public boolean isAdPopConfirm() {
        return adPopConfirm;
    }

    public boolean isAppOpen() {
        return appOpen;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    /**
     * Creates the JSON object on first use, then adds or replaces the key. JSONObject.put throws
     * for a non-finite number, for example. That exception is only printed, so the caller gets no
     * signal and the entry is simply missing, while the empty object created just before remains.
     */
    public void putCustomConfig(String key, Object value) {
        if (this.customConfig == null) {
            this.customConfig = new JSONObject();
        }
        try {
            this.customConfig.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setAdPopConfirm(boolean adPopConfirm) {
        this.adPopConfirm = adPopConfirm;
    }

    public void setAdTurn(int adTurn) {
        this.adTurn = adTurn;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppOpen(boolean appOpen) {
        this.appOpen = appOpen;
    }

    public void setCsjId(String csjId) {
        this.csjId = csjId;
    }

    /**
     * Replaces the whole bag, dropping keys added earlier through putCustomConfig; passing null
     * returns it to the state where putCustomConfig creates a fresh object.
     */
    public void setCustomConfig(JSONObject customConfig) {
        this.customConfig = customConfig;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setExAdTurn(int exAdTurn) {
        this.exAdTurn = exAdTurn;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setQfqAdLoader(AdManager qfqAdLoader) {
        this.qfqAdLoader = qfqAdLoader;
    }

    public void setQfqConfigInterfaceLoader(DataSource qfqConfigInterfaceLoader) {
        this.qfqConfigInterfaceLoader = qfqConfigInterfaceLoader;
    }

    public void setQfqDataLoader(AppConfig qfqDataLoader) {
        this.qfqDataLoader = qfqDataLoader;
    }

    public void setQfqNetworkLoader(JsBridge qfqNetworkLoader) {
        this.qfqNetworkLoader = qfqNetworkLoader;
    }

    public void setTurn(int turn) {
        this.turn = turn;
    }
}
