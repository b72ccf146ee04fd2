/*
 * Serializable screen configuration holding a list of label items, a list of show items and a flag
 * for opening a detail view, with plain getters and setters and a text form for logging.
 */
package com.zalsaria.model.bean;

import com.zalsaria.show.ShowItem;
import com.zalsaria.kazuj.habes.LabelItem;

import java.io.Serializable;
import java.util.List;

import cipher.StringCipher;

public class ShowConfig implements Serializable {
    private List<LabelItem> label;

    private List<ShowItem> show;

    private boolean isOpenDetail;

    public List<LabelItem> getLabel() {
        return label;
    }

    public List<ShowItem> getShow() {
        return show;
    }

    public boolean isOpenDetail() {
        return isOpenDetail;
    }

    public void setLabel(List<LabelItem> label) {
        this.label = label;
    }

    /**
     * Sets the same flag that isOpenDetail reads; it defaults to false.
     */
    public void setOpenDetail(boolean openDetail) {
        isOpenDetail = openDetail;
    }

    public void setShow(List<ShowItem> show) {
        this.show = show;
    }

    /**
     * Joins decoded text pieces with the two lists and the flag and ends with a closing brace;
     * each list prints through its elements' own toString, and a null list prints as "null".
     */
    @Override
    public String toString() {
        return StringCipher.decode(new byte[]{}, new byte[]{}) + label + StringCipher.decode(new byte[]{}, new byte[]{}) + show + StringCipher.decode(new byte[]{}, new byte[]{}) + isOpenDetail + '}';
    }
}
