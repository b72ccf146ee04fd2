/*
 * Pairs a date string with a content string, both held in public mutable fields.
 */
package com.app.ad.model;

public class DatedContent {
    /** 日期 */
    public String date;
    /** 内容 */
    public String content;

    public DatedContent(String date, String content) {
        this.date = date;
        this.content = content;
    }
}
