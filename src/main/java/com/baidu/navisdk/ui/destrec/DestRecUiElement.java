package com.baidu.navisdk.ui.destrec;

import com.baidu.navisdk.model.datastruct.destrec.DestRecElementData;

import annotations.NeverNull;

/**
 * Element view that redraws itself from one DestRecElementData.
 */
public interface DestRecUiElement {

    void update(@NeverNull DestRecElementData data);
}
