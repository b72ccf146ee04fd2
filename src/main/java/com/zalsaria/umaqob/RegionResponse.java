/*
 * Serializable response with a code, a message and a result holding a list of region entries, each
 * with name, content, city and province strings.
 */
package com.zalsaria.umaqob;

import java.io.Serializable;
import java.util.List;

public class RegionResponse implements Serializable {


    public int code;
    public ResultBean result;
    public String msg;

    public static class ResultBean implements Serializable {
        public List<ListBean> list;

        public static class ListBean implements Serializable {

            public String name;
            public String content;
            public String city;
            public String province;
        }
    }
}
