package com.core.res;

import navigate.gnskchdt.gaonengdrive.R;

/** The app's resource ids under the name the scenery search page uses; every value is the generated R id. */
public final class Res {

    private Res() {
    }

    public static final class layout {
        public static final int activity_scenery_search = R.layout.activity_scenery_search;
    }

    public static final class drawable {
        public static final int shape_8dp_ebf9ff_bg = R.drawable.shape_8dp_ebf9ff_bg;
        public static final int shape_8dp_f5f5f5_bg = R.drawable.shape_8dp_f5f5f5_bg;
    }

    public static final class id {
        public static final int et_search = R.id.et_search;
        public static final int iv_back = R.id.iv_back;
        public static final int tv_action = R.id.tv_action;
        public static final int tv_city = R.id.tv_city;
        public static final int tv_province = R.id.tv_province;
        public static final int tv_scenery = R.id.tv_scenery;
        public static final int tv_hot_scenery_1 = R.id.tv_hot_scenery_1;
        public static final int tv_hot_scenery_2 = R.id.tv_hot_scenery_2;
        public static final int tv_hot_scenery_3 = R.id.tv_hot_scenery_3;
        public static final int tv_hot_scenery_4 = R.id.tv_hot_scenery_4;
        public static final int tv_hot_province_1 = R.id.tv_hot_province_1;
        public static final int tv_hot_province_2 = R.id.tv_hot_province_2;
        public static final int tv_hot_province_3 = R.id.tv_hot_province_3;
        public static final int tv_hot_province_4 = R.id.tv_hot_province_4;
        public static final int tv_hot_city_1 = R.id.tv_hot_city_1;
        public static final int tv_hot_city_2 = R.id.tv_hot_city_2;
        public static final int tv_hot_city_3 = R.id.tv_hot_city_3;
        public static final int tv_hot_city_4 = R.id.tv_hot_city_4;
    }
}
