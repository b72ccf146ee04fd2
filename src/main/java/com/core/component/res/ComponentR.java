package com.core.component.res;

import navigate.gnskchdt.gaonengdrive.R;

/** The app's resource ids under the name the check-in packet page uses; every value is the generated R id. */
public final class ComponentR {

    private ComponentR() {
    }

    public static final class layout {
        public static final int activity_qfq_check_in_packet = R.layout.activity_qfq_check_in_packet;
    }

    public static final class string {
        public static final int component_4_check_in_packet_title = R.string.component_4_check_in_packet_title;
        public static final int component_4_check_in_packet_tips = R.string.component_4_check_in_packet_tips;
    }

    public static final class id {
        public static final int iv_open = R.id.iv_open;
        public static final int tv_content = R.id.tv_content;
        public static final int tv_desc = R.id.tv_desc;
        public static final int tv_title = R.id.tv_title;
    }
}
