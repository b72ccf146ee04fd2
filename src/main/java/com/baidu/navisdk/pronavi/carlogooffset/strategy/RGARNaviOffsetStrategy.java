/*
 * Computes the car logo offset for AR navigation: map mode 2 gets a (0, 0) offset, and any other
 * mode sets y to minus half a bottom panel height plus a fixed 70dp margin.
 */
package com.baidu.navisdk.pronavi.carlogooffset.strategy;

import android.content.res.Configuration;
import android.os.Bundle;

import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.pronavi.ui.base.PageHost;
import com.baidu.navisdk.pronavi.util.ProNaviUtil;
import com.baidu.navisdk.ui.routeguide.utils.RGViewUtils;
import com.baidu.navisdk.util.jar.JarUtils;

import kotlin.Pair;

public final class RGARNaviOffsetStrategy extends AbsCarLogoOffsetStrategy {

    /**
     * Resolved once per instance when the strategy is constructed.
     */
    private final int offsetBottom3D = JarUtils.getResources().getDimensionPixelSize(R.dimen.navi_dimens_70dp);

    @Override
    public Pair<Integer, Integer> getOffsetXY(int orientation, int mapMode, PageHost uiContext, Bundle bundle) {
        boolean portrait = orientation != Configuration.ORIENTATION_LANDSCAPE;
        if (mapMode == 2) {
            return get2DXYOffset(portrait);
        } else {
            int height;
            // An explicit height in the bundle wins; otherwise landscape uses the land panel
            // height and portrait the bottom panel height.
            if (bundle != null && bundle.containsKey("height")) {
                height = bundle.getInt("height");
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                height = ProNaviUtil.INSTANCE.getLandPanelHeight();
            } else {
                height = RGViewUtils.getBottomPanelHeight(true);
            }
            return get3DXYOffset(portrait, height);
        }
    }


    private Pair<Integer, Integer> get3DXYOffset(final boolean portrait, final int height) {
        int x = 0;
        // Example: height 400 px and a 140 px margin give y = -(200 - 140) = -60; odd heights lose
        // a pixel to integer division.
        int y = -(height / 2 - offsetBottom3D);
        return new Pair<>(x, y);
    }

    private Pair<Integer, Integer> get2DXYOffset(final boolean portrait) {
        int x = 0;
        int y = 0;
        return new Pair<>(x, y);
    }

    @Override
    public String getStrategyName() {
        return "RGARNaviOffsetStrategy";
    }
}
