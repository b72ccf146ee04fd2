package com.baidu.navisdk.pronavi.ui.lightfeedback;

/**
 * Stand-in for Baidu navigation SDK's ButtonModel: a button of the light-feedback card.
 */
public class ButtonModel {

    private final String text;

    public ButtonModel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "ButtonModel(text=" + text + ")";
    }
}
