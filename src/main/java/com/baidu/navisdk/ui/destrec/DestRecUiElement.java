/*
 * Contract each of these views implements to redraw from DestRecElementData.
 */
package com.baidu.navisdk.ui.destrec;

import com.baidu.navisdk.model.datastruct.destrec.DestRecElementData;

import org.jetbrains.annotations.NotNull;

public interface DestRecUiElement {

    void update(@NotNull DestRecElementData data);
}
