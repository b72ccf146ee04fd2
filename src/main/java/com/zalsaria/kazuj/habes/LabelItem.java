/*
 * Holds one selectable label whose id and text come from Gson, plus a cover resource id and a
 * selection flag that are only set through setters. Each getter returns its field unchanged, and
 * nothing here checks or defaults the values.
 */
package com.zalsaria.kazuj.habes;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import StringCipher.StringDecoder;

public class LabelItem implements Serializable {
    /**
     * Gson reads the value from the key "id" and also accepts the alternate key "lableId" on
     * input, so both spellings fill the same field.
     */
    @SerializedName(alternate = "lableId", value = "id")
    private int id;

    @SerializedName(alternate = "lableName", value = "text")
    private String text;

    private int coverResId;
    private boolean isSelect;

    public int getCoverResId() {
        return coverResId;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCoverResId(int coverResId) {
        this.coverResId = coverResId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        // Joins two StringDecoder results with text and id, quoting text with a trailing
        // apostrophe and closing with a brace; a null text prints as "null".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + text + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + id +
                '}';
    }
}
