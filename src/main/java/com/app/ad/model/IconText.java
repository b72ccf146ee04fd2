/*
 * Pairs an int icon id with a display text in public fields.
 */
package com.app.ad.model;

public class IconText {
    /** 图标 */
    public int icon;
    /** 文字 */
    public String text;

    public IconText(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }
}
