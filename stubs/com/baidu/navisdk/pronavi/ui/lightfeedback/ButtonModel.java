package com.baidu.navisdk.pronavi.ui.lightfeedback;

/**
 * Stand-in for Baidu navigation SDK's ButtonModel: a button of the light-feedback card.
 */
public class ButtonModel {

    private String text;

    public String getText() {
        return text;
    }
}
