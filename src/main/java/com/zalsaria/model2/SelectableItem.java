/*
 * List item with a name and selection flag, optionally with image resource ids for its selected
 * and unselected states.
 */
package com.zalsaria.model2;

public class SelectableItem {
    public String name;
    public boolean isSelected;
    public int selectedImgId;
    public int unSelectedImgId;

    /**
     * With this shorter constructor, both image ids stay 0.
     */
    public SelectableItem(String name, boolean isSelected) {
        this.name = name;
        this.isSelected = isSelected;
    }

    public SelectableItem(String name, boolean isSelected, int selectedImgId, int unSelectedImgId) {
        this.name = name;
        this.isSelected = isSelected;
        this.selectedImgId = selectedImgId;
        this.unSelectedImgId = unSelectedImgId;
    }
}
