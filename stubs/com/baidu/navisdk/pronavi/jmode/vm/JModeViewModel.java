package com.baidu.navisdk.pronavi.jmode.vm;

import com.baidu.navisdk.pronavi.base.BaseViewModel;

/**
 * Stand-in for Baidu navigation SDK's JModeViewModel: state of the J-mode guidance layout, here the height of its
 * bottom panel (0: the stand-in page shows none).
 */
public class JModeViewModel extends BaseViewModel {

    private int bottomHeight;

    /**
     * The bottom panel height; bit 0 of mask means the orientation was left out (the current one then). The
     * height is the same in both orientations here.
     */
    public static int getBottomHeight(JModeViewModel vm, int orientation, int mask, Object marker) {
        return vm.bottomHeight;
    }
}
