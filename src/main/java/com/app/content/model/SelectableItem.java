package com.app.content.model;

public class SelectableItem {
    public String name;
    public boolean isSelected; // whether this item is currently selected

    public SelectableItem(String name) {
        this.name = name;
    }

}
