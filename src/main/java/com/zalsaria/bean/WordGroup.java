/*
 * Groups a titled, dated list of word entries at a given position; each DetailBean holds one
 * word's text and a collect flag that the constructor leaves false.
 */
package com.zalsaria.bean;

import java.util.List;
import java.util.Objects;

public class WordGroup {
    public String title;
    public String date;
    public int position;
    public List<DetailBean> mDetailBeans;

    /**
     * The parameter order is title, position, date, which differs from the field order, so watch
     * argument order at call sites.
     */
    public WordGroup(String title, int position, String date, List<DetailBean> detailBeans) {
        this.title = title;
        this.date = date;
        this.position = position;
        this.mDetailBeans = detailBeans;
    }

    public static class DetailBean {
        public String words;
        public boolean isCollect;

        public DetailBean(String words) {
            this.words = words;
        }

        /**
         * Equality looks only at words, so beans with the same text but different isCollect flags
         * are equal; hashCode hashes words alone to stay consistent for contains and HashSet
         * lookups.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            DetailBean that = (DetailBean) obj;
            return Objects.equals(words, that.words);
        }

        @Override
        public int hashCode() {
            return Objects.hash(words);
        }
    }
}
