/*
 * Holds page display settings in three parts: button options, status bar style and toolbar style.
 * Each part is a non-static inner class reached through the outer getters and setters. The getters
 * return null for any part that was never set. QfqStatusbar ties its dark and light flags together
 * so that a dark setting overrides light.
 */
package com.zalsaria.uma.molif;

/**
 * 配置信息
 */
public class QfqConfig {

    /**
     * 按钮
     */
    private QfqButtonInfo buttonInfo;
    /**
     * 状态栏
     */
    private QfqStatusbar statusbar;
    /**
     * 标题栏
     */
    private QfqToolbar toolbar;

    public QfqButtonInfo getButtonInfo() {
        return buttonInfo;
    }

    public QfqStatusbar getStatusbar() {
        return statusbar;
    }

    public QfqToolbar getToolbar() {
        return toolbar;
    }


    public void setButtonInfo(QfqButtonInfo buttonInfo) {
        this.buttonInfo = buttonInfo;
    }

    public void setStatusbar(QfqStatusbar statusbar) {
        this.statusbar = statusbar;
    }

    public void setToolbar(QfqToolbar toolbar) {
        this.toolbar = toolbar;
    }

    public class QfqToolbar {
        /**
         * 是否显示 toolbar
         */
        private int toolbarStatus;

        private String title;

        /**
         * 背景颜色
         */
        private String toolbarBgColor;

        public String getTitle() {
            return title;
        }

        public String getToolbarBgColor() {
            return toolbarBgColor;
        }

        public int getToolbarStatus() {
            return toolbarStatus;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setToolbarBgColor(String toolbarBgColor) {
            this.toolbarBgColor = toolbarBgColor;
        }

        public void setToolbarStatus(
                int toolbarStatus) {
            this.toolbarStatus = toolbarStatus;
        }
    }

    public class QfqStatusbar {
        /**
         * 状态栏颜色
         */
        private String statusbarColor;

        private boolean isDark;

        /**
         * Reports the stored dark flag only while light is on; when light is off it reports dark
         * regardless. Example: setLight(true) then setDark(false) gives false, while a fresh
         * instance, with light off, gives true.
         */
        public boolean isDark() {

            return isLight ? isDark : true;

        }

        /**
         * Starts false, which makes isDark() report true until setLight(true) is called.
         */
        private boolean isLight;

        public boolean isLight() {
            return isLight;
        }

        /**
         * Independent of the light and dark flags; setPenetrable changes only this value.
         */
        private boolean isPenetrable;

        public boolean isPenetrable() {
            return isPenetrable;
        }

        public String getStatusbarColor() {
            return statusbarColor;
        }


        public void setPenetrable(boolean penetrable) {
            isPenetrable = penetrable;

        }

        /**
         * Turning dark on also clears light, so isDark() then returns true; turning it off leaves
         * light untouched, and isDark() returns false only if light is still true.
         */
        public void setDark(boolean dark) {
            if (dark) {
                isLight = false;
            }
            isDark = dark;
        }

        /**
         * Does not touch the dark flag, so a later setLight(true) brings back whatever setDark
         * last stored.
         */
        public void setLight(boolean light) {
            isLight = light;
        }

        public void setStatusbarColor(String statusbarColor) {
            this.statusbarColor = statusbarColor;
        }
    }

    /**
     * Button flags for the page; all start false on a new instance.
     */
    public class QfqButtonInfo {
        /**
         * 是否有关闭按钮
         */
        private boolean hasClose;
        /**
         * 是否有后退按钮
         */
        private boolean hasBack;
        /**
         * 是否有刷新按钮
         */
        private boolean hasRefresh;


        /**
         * 是否拦截物理返回按钮
         */
        private boolean hasInterceptBackBtn;


        /**
         * 是否有下拉刷新
         */
        private boolean hasPullToRefresh;

        public boolean hasPullToRefresh() {
            return hasPullToRefresh;
        }

        public boolean isHasBack() {
            return hasBack;
        }

        public boolean isHasClose() {
            return hasClose;
        }

        public boolean isHasInterceptBackBtn() {
            return hasInterceptBackBtn;
        }

        public boolean isHasRefresh() {
            return hasRefresh;
        }

        public void setHasBack(boolean hasBack) {
            this.hasBack = hasBack;
        }


        public void setHasClose(boolean hasClose) {
            this.hasClose = hasClose;
        }


        public void setHasInterceptBackBtn(boolean hasInterceptBackBtn) {
            this.hasInterceptBackBtn = hasInterceptBackBtn;
        }

        public void setHasPullToRefresh(boolean hasPullToRefresh) {
            this.hasPullToRefresh = hasPullToRefresh;
        }

        public void setHasRefresh(boolean hasRefresh) {
            this.hasRefresh = hasRefresh;
        }
    }
}
