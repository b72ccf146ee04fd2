/*
 * Groups of map A/B items. The single constant holds three items whose ids carry the boxed
 * integers 0, 1 and 2.
 */
package com.baidu.navisdk.module.abtest.mpabtest;

import org.jetbrains.annotations.NotNull;

public enum MpAbTestGroup {
    MapDefaultState(new MpAbItem[]{
            new MpAbItem("104031", 0),
            new MpAbItem("104032", 1),
            new MpAbItem("104033", 2)}),;

    @NotNull
    private final MpAbItem[] items;

    MpAbTestGroup(MpAbItem[] items) {
        this.items = items;
    }

    @NotNull
    public final MpAbItem[] getItems() {
        // Returns the field itself, so every caller sees the same array.
        return items;
    }
}
