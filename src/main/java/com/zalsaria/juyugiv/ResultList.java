/*
 * Serializable holder for a list of entries, each with an integer id, a cover picture string and
 * several text fields.
 */
package com.zalsaria.juyugiv;

import java.io.Serializable;
import java.util.List;

public class ResultList implements Serializable {

    public List<ListBean> list;

    public static class ListBean implements Serializable {

        public int id;
        public String coverPic;
        public String lemmaTitle;
        public String lemmaDesc;
        public String desc;
        public String summary;


    }
}
