/*
 * Holds a list of quotes, each with text and author as public fields.
 */
package com.zalsaria.model2;

import java.util.List;

public class QuoteResult {

    public List<QuotesBean> quotes;

    public static class QuotesBean {
        public String text;
        public String author;
    }
}
