/*
 * Plain holder for an article's author, source and body text.
 */
package com.zalsaria.content;

public class ArticleInfo {
    public String author;
    public String source;
    public String content;
}
