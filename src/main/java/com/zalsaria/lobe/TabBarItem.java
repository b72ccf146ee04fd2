/*
 * Plain settings holder for one tab of a tab bar: its action, names, images, colors, title, url,
 * status-bar color and several display flags, plus an open ext map for extra values. Every field
 * has a plain getter and setter, and the defaults matter: preloading and position start at -1, the
 * dot and dark theme start on, and the other flags start off.
 */
package com.zalsaria.lobe;

import java.util.List;
import java.util.Map;

import cipher.StringCipher;

public class TabBarItem {
    private int action;

    private List<String> backupNameList;

    private Map<String, Object> ext;

    private String name;

    private String normalImg;

    private String selectedImg;

    private String title;

    private String url;

    /**
     * Three-state int: -1 means unset, and isSupportPreloading treats only the value 1 as enabled.
     */
    private int supportPreloading = -1;

    /**
     * Starts at -1, meaning no position has been assigned through setTmpPos.
     */
    private int tmpPos = -1;

    private String statistics;

    /**
     * Starts from a decoded string rather than null; setNormalColor replaces it.
     */
    private String normalColor = StringCipher.decode(new byte[]{}, new byte[]{});
    private String selectedColor;
    private boolean isPenetrable;

    /**
     * The tab dot is shown by default until setShowTabDot(false) is called.
     */
    private boolean showTabDot = true;
    private boolean protruding;
    private String statusBarColor;
    /**
     * Dark theme is on by default, unlike useIconTint, protruding and isPenetrable, which start
     * false.
     */
    private boolean darkTheme = true;
    private boolean useIconTint;

    public int getAction() {
        return action;
    }

    public List<String> getBackupNameList() {
        return backupNameList;
    }

    public Map<String, Object> getExt() {
        return ext;
    }

    public String getName() {
        return name;
    }

    public String getNormalColor() {
        return normalColor;
    }

    public String getNormalImg() {
        return normalImg;
    }

    public String getSelectedColor() {
        return selectedColor;
    }

    public String getSelectedImg() {
        return selectedImg;
    }

    public String getStatistics() {
        return statistics;
    }

    public String getStatusBarColor() {
        return statusBarColor;
    }

    /**
     * Returns the raw value, including -1 when unset, whereas isSupportPreloading reduces it to a
     * boolean.
     */
    public int getSupportPreloading() {
        return supportPreloading;
    }

    public String getTitle() {
        return title;
    }

    public int getTmpPos() {
        return tmpPos;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDarkTheme() {
        return darkTheme;
    }

    public boolean isPenetrable() {
        return isPenetrable;
    }

    public boolean isProtruding() {
        return protruding;
    }

    public boolean isShowTabDot() {
        return showTabDot;
    }

    /**
     * True only for exactly 1, so -1, 0, 2 and any other value all give false.
     */
    public boolean isSupportPreloading() {
        return supportPreloading == 1;
    }

    public boolean isUseIconTint() {
        return useIconTint;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setBackupNameList(List<String> backupNameList) {
        this.backupNameList = backupNameList;
    }

    public void setDarkTheme(boolean darkTheme) {
        this.darkTheme = darkTheme;
    }

    public void setExt(Map<String, Object> ext) {
        this.ext = ext;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNormalColor(String normalColor) {
        this.normalColor = normalColor;
    }

    public void setNormalImg(String normalImg) {
        this.normalImg = normalImg;
    }

    public void setPenetrable(boolean penetrable) {
        isPenetrable = penetrable;
    }

    public void setProtruding(boolean protruding) {
        this.protruding = protruding;
    }

    public void setSelectedColor(String selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setSelectedImg(String selectedImg) {
        this.selectedImg = selectedImg;
    }

    public void setShowTabDot(boolean showTabDot) {
        this.showTabDot = showTabDot;
    }

    public void setStatistics(String statistics) {
        this.statistics = statistics;
    }

    public void setStatusBarColor(String statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    /**
     * Any int is accepted, but only 1 counts as enabled in isSupportPreloading.
     */
    public void setSupportPreloading(int supportPreloading) {
        this.supportPreloading = supportPreloading;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTmpPos(int tmpPos) {
        this.tmpPos = tmpPos;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUseIconTint(boolean useIconTint) {
        this.useIconTint = useIconTint;
    }
}
