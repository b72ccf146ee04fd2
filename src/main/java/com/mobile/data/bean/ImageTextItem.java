/*
 * Plain public-field record of a title, body text and an image reference.
 */
package com.mobile.data.bean;

public class ImageTextItem {
    public String content;
    public String img;
    public String title;
}
