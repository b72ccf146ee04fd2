package com.baidu.navisdk.pronavi.ui.lightfeedback;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu navigation SDK's RGMMLightNotificationModel: content of the light-feedback card (title and
 * buttons).
 */
public class RGMMLightNotificationModel {

    private final String title;
    private final List<ButtonModel> buttons;

    public RGMMLightNotificationModel(String title, List<ButtonModel> buttons) {
        this.title = title;
        this.buttons = buttons != null ? new ArrayList<>(buttons) : new ArrayList<>();
    }

    public String getTitle() {
        return title;
    }

    public List<ButtonModel> getButtons() {
        return buttons;
    }

    @Override
    public String toString() {
        return "RGMMLightNotificationModel(title=" + title + ", buttons=" + buttons + ")";
    }
}
