/*
 * Default car logo offset: portrait uses offsets from CarLogoOffsetSettings unless SdkEnv ignores
 * them, otherwise derives y from the portrait screen height; landscape sets x from half the left
 * panel width plus the height.
 */
package com.baidu.navisdk.pronavi.carlogooffset.strategy;

import android.content.res.Configuration;
import android.os.Bundle;

import com.baidu.navisdk.SdkEnv;
import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.pronavi.ui.base.PageHost;
import com.baidu.navisdk.pronavi.util.ProNaviUtil;
import com.baidu.navisdk.ui.routeguide.CarLogoOffsetSettings;
import com.baidu.navisdk.ui.routeguide.control.RGViewController;
import com.baidu.navisdk.ui.routeguide.mapmode.subview.SubViewLayoutInfo;
import com.baidu.navisdk.util.jar.JarUtils;

import kotlin.Pair;

public final class RGDefaultOffsetStrategy extends AbsCarLogoOffsetStrategy {

    @Override
    public Pair<Integer, Integer> getOffsetXY(int orientation, int mapMode, PageHost uiContext, Bundle bundle) {
        int height = 0;
        // The height only matters in landscape, where it is added to the x offset.
        boolean heightChange = (bundle != null && bundle.containsKey("height"));
        if (heightChange) {
            height = bundle.getInt("height");
        } else {
            height = SubViewLayoutInfo.getInstance().getHeight();
        }
        return getRouteOffsetXY(orientation != Configuration.ORIENTATION_LANDSCAPE, height, mapMode);
    }

    private Pair<Integer, Integer> getRouteOffsetXY(final boolean portrait, final int height, final int mapMode) {
        int x, y;

        if (portrait) {
            if (!SdkEnv.isCustomOffsetIgnored()
                    && (CarLogoOffsetSettings.getInstance().getOffsetX() != 0 || CarLogoOffsetSettings.getInstance().getOffsetY() != 0)) {
                x = CarLogoOffsetSettings.getInstance().getOffsetX();
                y = CarLogoOffsetSettings.getInstance().getOffsetY();
            } else {
                if (mapMode == 2) {
                    // Portrait map mode 2 without custom offsets yields null rather than a pair,
                    // so callers must handle a missing offset.
                    return null;
                }
                // Example: a 2000 px screen and 456 px for 152dp give y = -(1000 - 456) = -544.
                int offset = -(ProNaviUtil.INSTANCE.getPortraitScreenHeight() / 2 - JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_152dp));
                x = 0;
                y = offset;
            }
        } else {
            x = RGViewController.getInstance().getLandLeftWidth() / 2 + height;
            // Mode 2 applies no vertical offset in landscape.
            if (mapMode == 2) {
                y = 0;
            } else {
                y = ProNaviUtil.INSTANCE.getLandScreenHeight() / 2 - JarUtils.getResources().getDimensionPixelOffset(R.dimen.nsdk_map_status_y_offset);
                y = -y;
            }
        }
        return new Pair<>(x, y);
    }
}
