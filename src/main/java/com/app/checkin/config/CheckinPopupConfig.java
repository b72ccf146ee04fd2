/*
 * Holds the settings behind the check-in popup: counters and countdowns, coin lists, first-time
 * (np) options, notice entries, video types and display flags. Most fields are private behind
 * getters and setters, while some are public and used directly. A few methods derive answers
 * instead of returning a field. getCountdown falls back across two countdown values, and the
 * video-type helpers turn the npVideoType and checkVideoType codes into yes/no results.
 */
package com.app.checkin.config;

import java.util.List;

public class CheckinPopupConfig {

    /**
     * One name/value entry of the notice list; both strings stay null until their setters run.
     */
    public static class QfqNoticeModel {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    private int checkinTimes;

    private int countdown;

    private int checkinCountdown;

    private int checkinKeepDays;

    /**
     * Public with no accessor, unlike checkinCoinList below it; null unless something assigns it.
     */
    public List<Integer> checkinList;

    private List<Integer> checkinCoinList;

    private int checkinFromGeneral;

    /** 签到任务是否显示关闭按钮 */
    private int checkinCloseAble;

    /** 签到弹框提示 */
    private List<QfqNoticeModel> noticeList;

    private int firstStatus;
    private int firstReward;
    private String firstTitle;
    /** 新手视频类型，2 - 全屏视频；3、-1 - 不播放 */
    private int npVideoType;
    /**
     * Has no getter or setter; the only place it is read is getCountdown, as a fallback.
     */
    private int npCountdown;
    public boolean unShowAfterNp;
    public boolean activate;
    /** 是否是双签到 */
    public boolean isDoubleCheckin;
    public int dwVideoType;
    /** 签到视频类型，-1 - 不播放；2 - 全屏视频 */
    public int checkVideoType;
    /** 关闭弹框是否出广告 */
    public boolean checkinCloseAD = false;

    public int npWithdraw;

    public boolean isNpCloseBtn;
    private int firstCountdown;

    private boolean isDisplayRPBtn;
    private int checkinRemain;
    /** 是否自动弹出签到窗口 */
    private boolean isAutoEjectWindow;

    /** 是否自动获取签到视频 */
    private boolean isAutoGetVideo;

    /**
     * Its accessors are named isIscheckin and setIscheckin, built from the field name exactly as
     * written, so callers must use those names.
     */
    private boolean ischeckin;

    private boolean isautocheckin;

    private boolean checkinIsOpen;

    public int getCheckinCloseAble() {
        return checkinCloseAble;
    }

    public List<Integer> getCheckinCoinList() {
        return checkinCoinList;
    }

    public int getCheckinCountdown() {
        return checkinCountdown;
    }

    public int getCheckinFromGeneral() {
        return checkinFromGeneral;
    }

    public int getCheckinKeepDays() {
        return checkinKeepDays;
    }

    public int getCheckinRemain() {
        return checkinRemain;
    }

    public int getCheckinTimes() {
        return checkinTimes;
    }

    /** 优先使用 countdown，其次 npCountdown，都未设置时默认 8 */
    public int getCountdown() {
        // For example, countdown 0 with npCountdown 5 gives 5, and countdown 3 wins whatever
        // npCountdown is. Negative values count as unset, so countdown -1 with npCountdown 0 gives
        // 8.
        return countdown > 0 ? countdown : (npCountdown > 0 ? npCountdown : 8);
    }

    public int getFirstCountdown() {
        return firstCountdown;
    }

    public int getFirstReward() {
        return firstReward;
    }

    public int getFirstStatus() {
        return firstStatus;
    }

    public String getFirstTitle() {
        return firstTitle;
    }

    public List<QfqNoticeModel> getNoticeList() {
        return noticeList;
    }

    public int getNpVideoType() {
        return npVideoType;
    }

    public boolean isAutoEjectWindow() {
        return isAutoEjectWindow;
    }

    public boolean isAutoGetVideo() {
        return isAutoGetVideo;
    }

    public boolean isCheckinIsOpen() {
        return checkinIsOpen;
    }

    public boolean isDisplayRPBtn() {
        return isDisplayRPBtn;
    }

    public boolean isIsautocheckin() {
        return isautocheckin;
    }

    public boolean isIscheckin() {
        return ischeckin;
    }

    /**
     * True for code 3 or -1. The default 0, or any code other than 2, 3 and -1, makes both this
     * method and isShowFullScreenVideo return false, so callers need a third branch for that case.
     */
    public boolean isNoVideo4NewCommer() {
        return npVideoType == 3 || npVideoType == -1;
    }

    public boolean isShowFullScreenVideo() {
        return npVideoType == 2;
    }

    public void setAutoEjectWindow(boolean autoEjectWindow) {
        isAutoEjectWindow = autoEjectWindow;
    }

    public void setAutoGetVideo(boolean autoGetVideo) {
        isAutoGetVideo = autoGetVideo;
    }

    public void setCheckinCloseAble(int checkinCloseAble) {
        this.checkinCloseAble = checkinCloseAble;
    }

    public void setCheckinCoinList(List<Integer> checkinCoinList) {
        this.checkinCoinList = checkinCoinList;
    }

    public void setCheckinCountdown(int checkinCountdown) {
        this.checkinCountdown = checkinCountdown;
    }

    public void setCheckinFromGeneral(int checkinFromGeneral) {
        this.checkinFromGeneral = checkinFromGeneral;
    }

    public void setCheckinIsOpen(boolean checkinIsOpen) {
        this.checkinIsOpen = checkinIsOpen;
    }

    public void setCheckinKeepDays(int checkinKeepDays) {
        this.checkinKeepDays = checkinKeepDays;
    }

    public void setCheckinRemain(int checkinRemain) {
        this.checkinRemain = checkinRemain;
    }

    public void setCheckinTimes(int checkinTimes) {
        this.checkinTimes = checkinTimes;
    }

    public void setDisplayRPBtn(boolean displayRPBtn) {
        isDisplayRPBtn = displayRPBtn;
    }

    public void setFirstCountdown(int firstCountdown) {
        this.firstCountdown = firstCountdown;
    }

    public void setFirstReward(int firstReward) {
        this.firstReward = firstReward;
    }

    public void setFirstStatus(int firstStatus) {
        this.firstStatus = firstStatus;
    }

    public void setFirstTitle(String firstTitle) {
        this.firstTitle = firstTitle;
    }

    public void setIsautocheckin(boolean isautocheckin) {
        this.isautocheckin = isautocheckin;
    }

    public void setIscheckin(boolean ischeckin) {
        this.ischeckin = ischeckin;
    }

    public void setNoticeList(List<QfqNoticeModel> noticeList) {
        this.noticeList = noticeList;
    }

    /**
     * Only -1 counts here; unlike isNoVideo4NewCommer, code 3 does not mean no video for check-in.
     */
    public boolean noVideo4Checkin() {
        return checkVideoType == -1;

    }

    /**
     * True only for code 2; with the default 0, both this method and noVideo4Checkin return false.
     */
    public boolean showFullScreen4Checkin() {
        return checkVideoType == 2;
    }
}
