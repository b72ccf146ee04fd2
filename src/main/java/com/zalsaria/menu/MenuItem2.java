/*
 * One menu entry: an icon held as a boxed Integer that may be null, a name and a selection flag.
 */
package com.zalsaria.menu;

public class MenuItem2 {
    public Integer icon;
    public String name;
    public boolean isSelected;

    public MenuItem2(Integer icon, String name, boolean isSelected) {
        this.icon = icon;
        this.name = name;
        this.isSelected = isSelected;
    }
}
