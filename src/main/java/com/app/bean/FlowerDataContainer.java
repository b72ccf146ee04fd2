/*
 * Nests flower entries for display. The container holds a list of FlowerData, and each FlowerData
 * carries a name, picture and time plus its own list of FlowerDetailBean action records.
 */
package com.app.bean;

import java.util.List;

public class FlowerDataContainer {
    public static class FlowerData {
        public static class FlowerDetailBean {
            public String action; // 动作
            public int icon; // 图标id
            public String time; // 时间

            public FlowerDetailBean(String action, int icon, String time) {
                this.action = action;
                this.icon = icon;
                this.time = time;
            }
        }

        public String name;
        public String pic;
        public String time;
        /**
         * The constructor does not set this list, so it stays null until assigned and must be
         * checked before iterating.
         */
        public List<FlowerDetailBean> mFlowerDataList;

        public FlowerData(String name, String pic, String time) {
            this.name = name;
            this.pic = pic;
            this.time = time;
        }
    }

    public List<FlowerData> mFlowerDataList;
}
