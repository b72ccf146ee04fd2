/*
 * Serializable product list. Each entry has a type, an id and a nested json object holding a name,
 * a picture, an introduction and a list of feature strings.
 */
package com.app.model;

import java.io.Serializable;
import java.util.List;

public class ProductCatalog implements Serializable {

    public List<ListBean> list;

    public static class ListBean implements Serializable {

        public String type;
        public int id;
        public JsonBean json;

        public static class JsonBean implements Serializable {

            public String name;
            public String pic;
            public String introduce;
            public List<String> feature;
        }
    }
}
