/*
 * Holds a title together with the list of quote strings under it.
 */
package com.app.content.model;

import java.util.List;

public class QuoteCategory {

    public String title;
    public List<String> quotes;
}
