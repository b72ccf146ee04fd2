/*
 * Video entry that plugs into MediaSource by supplying a file name, a play URL and a mute flag,
 * and that also keeps list state such as selection, unlock, playability and remaining time. Unlock
 * status depends on AdSdkStatus.isAdAllowed, which is checked on every call. Star holds a like
 * count and a like flag. Both types implement Serializable.
 */
package com.app.entity;

import com.zalsaria.content.MediaSource;

import java.io.Serializable;

import ad.feed.AdSdkStatus;

import StringCipher.StringDecoder;

public class VideoItem extends MediaSource implements Serializable {

    private int id;
    private String cover;
    private String detailcover;
    private String title;
    private String video;
    private String nickname;// 提供者
    private Star star;
    private int labelId;
    /**
     * Marked deprecated, but isLocalData still reads it and toString still prints it.
     */
    @Deprecated
    private boolean localData; // 本地是否有记录
    private boolean tmpLocalData;
    private boolean isSelect;       // 是否被选中

    private boolean isUnlock; // 是否解锁

    /**
     * Starts true, while remainTime starts at 0, until their setters change them.
     */
    private boolean canPlay = true; // 是否能播放,默认能
    private int remainTime = 0;

    private boolean isMute = false;


    /**
     * Joins title and id with a dash: title "Cat" and id 7 give "Cat-7". A null title gives
     * "null-7" through string concatenation.
     */
    @Override
    public String getFileName() {
        return getTitle() + "-" + getId();
    }

    /**
     * 获取视频地址
     */
    @Override
    public String getUrl() {
        // Reads the same field as getVideo, so setVideo changes both results.
        return video;
    }

    @Override
    public boolean getIsMuteStatus() {
        return isMute;
    }

    /**
     * When ads are not allowed, every item reads as unlocked, whatever setUnlock stored. The
     * stored flag counts only while ads are allowed. The check runs on each call, so the result
     * can change without any setter being called.
     */
    public boolean isUnlock() {
        boolean adAllowed = AdSdkStatus.isAdAllowed();
        if (!adAllowed) {
            return true; // 不允许广告时全部免费
        } else {
            return isUnlock;
        }
    }

    public void setUnlock(boolean unlock) {
        isUnlock = unlock;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public boolean isCanPlay() {
        return canPlay;
    }

    public void setCanPlay(boolean canPlay) {
        this.canPlay = canPlay;
    }

    public boolean isTmpLocalData() {
        return tmpLocalData;
    }

    public void setTmpLocalData(boolean tmpLocalData) {
        this.tmpLocalData = tmpLocalData;
    }

    public boolean isLocalData() {
        return localData;
    }

    public void setLocalData(boolean localData) {
        this.localData = localData;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /** The picture shown for the video in lists: its cover. */
    public String getPic() {
        // Reads the same field as getCover, so setCover changes both results.
        return cover;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }


    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public Star getStar() {
        return star;
    }

    public void setStar(Star star) {
        this.star = star;
    }

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public String getDetailcover() {
        return detailcover;
    }


    public void setDetailcover(String detailcover) {
        this.detailcover = detailcover;
    }


    @Override
    public String toString() {
        // Builds the text from decoded label pieces placed between field values. Each string field
        // is followed by a single quote, and the text ends with a closing brace. star prints
        // through Star.toString, or as "null" when unset. isSelect, isUnlock, tmpLocalData,
        // remainTime and isMute are left out.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + id +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + cover + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + detailcover + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + title + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + video + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + nickname + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + star +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + labelId +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + localData +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + canPlay +
                '}';
    }


    /**
     * count is a long, so counts past the int range still fit.
     */
    public static class Star implements Serializable {
        private long   count;
        private boolean islike;

        public long getCount() {
            return count;
        }

        public void setCount(long count) {
            this.count = count;
        }

        public boolean isIslike() {
            return islike;
        }

        public void setIslike(boolean islike) {
            this.islike = islike;
        }

        @Override
        public String toString() {
            // Prints islike before count, each after a decoded label, and closes with a brace.
            return StringDecoder.decode(new byte[]{}, new byte[]{})
                    + islike +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + count +
                    '}';
        }
    }


}
