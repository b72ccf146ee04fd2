/*
 * Nested data for knowledge articles: each entry has a title and detail items with a title, text
 * content and a list of picture strings. Every level implements Serializable, so the whole tree
 * can be serialized together.
 */
package com.app.content;

import java.io.Serializable;
import java.util.List;

public class KnowledgeResponse implements Serializable {

    public List<KnowledgeBean> knowledge;

    public static class KnowledgeBean implements Serializable {

        public String title;
        public List<DetailBean> detail;

        public static class DetailBean implements Serializable {

            public String title;
            public String content;
            public List<String> pic;
        }
    }
}
