package com.adsdk.res.browser;

import navigate.gnskchdt.gaonengdrive.R;

/** The app's attribute ids for the feed ad view under the name that view uses; every value is the generated R id. */
public final class AdAttrs {

    private AdAttrs() {
    }

    public static final class styleable {
        public static final int[] QfqFeedAdView = R.styleable.QfqFeedAdView;
        public static final int QfqFeedAdView_android_padding = R.styleable.QfqFeedAdView_android_padding;
        public static final int QfqFeedAdView_qfq_ad_code = R.styleable.QfqFeedAdView_qfq_ad_code;
        public static final int QfqFeedAdView_qfq_auto_backup = R.styleable.QfqFeedAdView_qfq_auto_backup;
        public static final int QfqFeedAdView_qfq_auto_cache = R.styleable.QfqFeedAdView_qfq_auto_cache;
        public static final int QfqFeedAdView_qfq_auto_load = R.styleable.QfqFeedAdView_qfq_auto_load;
        public static final int QfqFeedAdView_qfq_center_horizontal = R.styleable.QfqFeedAdView_qfq_center_horizontal;
        public static final int QfqFeedAdView_qfq_expect_height = R.styleable.QfqFeedAdView_qfq_expect_height;
        public static final int QfqFeedAdView_qfq_feed_bg_color = R.styleable.QfqFeedAdView_qfq_feed_bg_color;
        public static final int QfqFeedAdView_qfq_ignore_app_open = R.styleable.QfqFeedAdView_qfq_ignore_app_open;
        public static final int QfqFeedAdView_qfq_margin_horizontal = R.styleable.QfqFeedAdView_qfq_margin_horizontal;
        public static final int QfqFeedAdView_qfq_radius = R.styleable.QfqFeedAdView_qfq_radius;
    }
}
