package com.baidu.navisdk.pronavi.ui.lightfeedback;

import java.util.List;

/**
 * Stand-in for Baidu navigation SDK's RGMMLightNotificationModel: content of the light-feedback card (title and
 * buttons).
 */
public class RGMMLightNotificationModel {

    private String title;
    private List<ButtonModel> buttons;

    public String getTitle() {
        return title;
    }

    public List<ButtonModel> getButtons() {
        return buttons;
    }
}
