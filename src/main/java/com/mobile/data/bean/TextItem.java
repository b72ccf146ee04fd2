/*
 * Plain public-field record pairing a title with body text.
 */
package com.mobile.data.bean;

public class TextItem {
    public String content;
    public String title;
}
