package com.video.player;

import android.app.Activity;
import android.content.Context;

import app.ui9.VideoAdListener;

/**
 * A video ad slot (one interface, also named VideoPlayer / VideoAdProvider by callers):
 * made by provider.AdProvider.createVideoPlayer from a VideoConfig, shown with show/loadAd.
 */
public interface VideoAd {

    enum VideoType {
        INTERACTION,
        REWARD_VIDEO,
        FULLSCREEN,
        INTERACTION_FULL
    }

    class VideoConfig {
        private String adCode;
        private VideoType type;
        private int autoCloseSecond;
        private int autoLoadCount;
        private boolean keepLastAdShow;
        private boolean showAdClose;

        public String getAdCode() {
            return adCode;
        }

        public void setAdCode(String adCode) {
            this.adCode = adCode;
        }

        public VideoType getType() {
            return type;
        }

        public void setType(VideoType type) {
            this.type = type;
        }

        public int getAutoCloseSecond() {
            return autoCloseSecond;
        }

        public void setAutoCloseSecond(int autoCloseSecond) {
            this.autoCloseSecond = autoCloseSecond;
        }

        public void setAutoLoadCount(int autoLoadCount) {
            this.autoLoadCount = autoLoadCount;
        }

        public void setKeepLastAdShow(boolean keepLastAdShow) {
            this.keepLastAdShow = keepLastAdShow;
        }

        public boolean isShowAdClose() {
            return showAdClose;
        }

        public void setShowAdClose(boolean showAdClose) {
            this.showAdClose = showAdClose;
        }
    }

    void loadAd(Context context, VideoAdListener callback);

    default void show(Activity activity, VideoAdListener listener) {
        loadAd(activity, listener);
    }
}
