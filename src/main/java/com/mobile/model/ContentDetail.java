/*
 * Pairs a source string with a DetailBean that holds two timing values and an open flag.
 */
package com.mobile.model;

public class ContentDetail {

    public DetailBean detailBean;
    public String source;

    public ContentDetail(String source, DetailBean detailBean) {
        this.source = source;
        this.detailBean = detailBean;
    }

    public static class DetailBean {

        public int flashTime;
        public boolean isOpen;
        public int spaceTime;

        /**
         * Takes arguments in the order flashTime, spaceTime, isOpen; swapping the two ints still
         * compiles.
         */
        public DetailBean(int flashTime, int spaceTime, boolean isOpen) {
            this.flashTime = flashTime;
            this.isOpen = isOpen;
            this.spaceTime = spaceTime;
        }
    }
}
