/*
 * Menu entry holding a key, an icon int and a color string, all set by the constructor.
 */
package com.app.model;

public class MenuItem2 {
    public MenuItem2(String key, int icon, String color) {
        this.key = key;
        this.icon = icon;
        this.color = color;
    }

    public int icon;
    public String color;
    public String key;
}
