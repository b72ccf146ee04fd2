/*
 * Mutable holder of splash-screen settings: the activity to launch, timeouts, retry count, whether
 * the user must agree to the protocol, and tip strings for loading, error, reload and the storage
 * and phone permissions. Apart from the fallback in getSplashActivity it has no logic; each getter
 * returns its field and each setter stores the value without checks, so negative timeouts or retry
 * counts are kept as given.
 */
package com.quasanex.fobovo;

import android.app.Activity;

import com.main.page.AgreementSplashActivity;

/**
 * 启动页配置
 */
public class SplashConfig {

    /**
     * Null by default; getSplashActivity then returns AgreementSplashActivity.class, so the getter
     * never returns null.
     */
    private Class<? extends Activity> splashActivity;

    /**
     * 多次连续开启启动页时的时间间隔
     */
    private long multiSplashInterruptTime;

    /**
     * 是否先缓存数据，默认false
     */
    private boolean shouldCache = false;

    /**
     * Defaults to 30000, while loadSplashTimeout stays 0 unless set; the class neither compares
     * nor clamps the two.
     */
    private long maxTimeout = 30000;

    /**
     * 是否需要用户同意协议，默认true
     */
    private boolean mustAgreeProtocol = true;

    /**
     * 是否支持超时后自动启动，默认true
     */
    private boolean supportTimeoutStarted = true;

    /**
     * Defaults to false; its accessors are isOriginalLogicLoadSplash and
     * setOriginalLogicLoadSplash, the setter without the is prefix.
     */
    private boolean isOriginalLogicLoadSplash;
    /**
     * 加载中的提示信息
     */
    private String loadSplashTips;
    /**
     * 加载失败的提示信息
     */
    private String loadSplashErrorTips;
    /**
     * 重新加载的提示信息
     */
    private String reloadSplashTips;
    /**
     * 启动页加载超时时间
     */
    private long loadSplashTimeout;
    /**
     * Defaults to false and is read through isPauseStartSplash.
     */
    private boolean isPauseStartSplash;
    /** Bottom中是否展示icon视图 */
    private boolean showIconInSplashBottom;
    /** Bottom中是否展示AppName文案 */
    private boolean showAppNameInSplashBottom;

    /**
     * 自动重试次数
     */
    private int autoRetryTimes;

    /**
     * Null until setStoragePermissionTips is called; neither constructor sets it or
     * phonePermissionTips.
     */
    private String storagePermissionTips;

    private String phonePermissionTips;

    public Class<? extends Activity> getSplashActivity() {
        // The fallback also applies after setSplashActivity(null), since only the field's current
        // value is checked.
        if(splashActivity==null)
            return AgreementSplashActivity.class;
        return splashActivity;
    }

    public void setSplashActivity(Class<? extends Activity> splashActivity) {
        this.splashActivity = splashActivity;
    }

    public long getMultiSplashInterruptTime() {
        return multiSplashInterruptTime;
    }

    public void setMultiSplashInterruptTime(long multiSplashInterruptTime) {
        this.multiSplashInterruptTime = multiSplashInterruptTime;
    }

    public boolean isShouldCache() {
        return shouldCache;
    }

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    public long getMaxTimeout() {
        return maxTimeout;
    }

    public void setMaxTimeout(long maxTimeout) {
        this.maxTimeout = maxTimeout;
    }

    public boolean isMustAgreeProtocol() {
        return mustAgreeProtocol;
    }

    public void setMustAgreeProtocol(boolean mustAgreeProtocol) {
        this.mustAgreeProtocol = mustAgreeProtocol;
    }

    public boolean isSupportTimeoutStarted() {
        return supportTimeoutStarted;
    }

    public void setSupportTimeoutStarted(boolean supportTimeoutStarted) {
        this.supportTimeoutStarted = supportTimeoutStarted;
    }

    public boolean isOriginalLogicLoadSplash() {
        return isOriginalLogicLoadSplash;
    }

    public void setOriginalLogicLoadSplash(boolean originalLogicLoadSplash) {
        isOriginalLogicLoadSplash = originalLogicLoadSplash;
    }

    /**
     * Parameter order differs from the field order: reload tips come second and error tips third,
     * so swapping the last two arguments swaps the messages.
     */
    public SplashConfig(String loadSplashTips, String reloadSplashTips, String loadSplashErrorTips) {
        this.loadSplashTips = loadSplashTips;
        this.reloadSplashTips = reloadSplashTips;
        this.loadSplashErrorTips = loadSplashErrorTips;
    }

    public String getLoadSplashTips() {
        return loadSplashTips;
    }

    public void setLoadSplashTips(String loadSplashTips) {
        this.loadSplashTips = loadSplashTips;
    }

    public String getLoadSplashErrorTips() {
        return loadSplashErrorTips;
    }

    public void setLoadSplashErrorTips(String loadSplashErrorTips) {
        this.loadSplashErrorTips = loadSplashErrorTips;
    }

    public String getReloadSplashTips() {
        return reloadSplashTips;
    }

    public void setReloadSplashTips(String reloadSplashTips) {
        this.reloadSplashTips = reloadSplashTips;
    }

    /**
     * Leaves all three tip strings null and every other field at its default, such as maxTimeout
     * 30000 and mustAgreeProtocol true.
     */
    public SplashConfig() {

    }

    public long getLoadSplashTimeout() {
        return loadSplashTimeout;
    }

    public void setLoadSplashTimeout(long loadSplashTimeout) {
        this.loadSplashTimeout = loadSplashTimeout;
    }

    public boolean isPauseStartSplash() {
        return isPauseStartSplash;
    }

    public void setPauseStartSplash(boolean pauseStartSplash) {
        isPauseStartSplash = pauseStartSplash;
    }


    public boolean isShowIconInSplashBottom() {
        return showIconInSplashBottom;
    }

    /**
     * Unlike the other setters this one returns this, so it can be chained, as in new
     * SplashConfig().setShowIconInSplashBottom(true).
     */
    public SplashConfig setShowIconInSplashBottom(boolean showIconInSplashBottom) {
        this.showIconInSplashBottom = showIconInSplashBottom;
        return this;
    }

    public boolean isShowAppNameInSplashBottom() {
        return showAppNameInSplashBottom;
    }

    public void setShowAppNameInSplashBottom(boolean showAppNameInSplashBottom) {
        this.showAppNameInSplashBottom = showAppNameInSplashBottom;
    }

    public int getAutoRetryTimes() {
        return autoRetryTimes;
    }

    public void setAutoRetryTimes(int autoRetryTimes) {
        this.autoRetryTimes = autoRetryTimes;
    }

    public String getStoragePermissionTips() {
        return storagePermissionTips;
    }

    public void setStoragePermissionTips(String storagePermissionTips) {
        this.storagePermissionTips = storagePermissionTips;
    }

    public String getPhonePermissionTips() {
        return phonePermissionTips;
    }

    public void setPhonePermissionTips(String phonePermissionTips) {
        this.phonePermissionTips = phonePermissionTips;
    }
}
