/*
 * Computes the car logo offset for the J mode layout: mapMode 2 goes to get3DXYOffset and every
 * other mode to get2DXYOffset. Both portrait paths take the bottom height from the bundle, then
 * from JModeViewModel via the PageHost, then from the 87dp default, and place the logo relative to
 * the screen height less that bottom area and the bottom bar. Both landscape paths set x to half
 * the left panel width.
 */
package com.baidu.navisdk.pronavi.carlogooffset.strategy;

import android.content.res.Configuration;
import android.os.Bundle;

import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.pronavi.jmode.vm.JModeViewModel;
import com.baidu.navisdk.pronavi.ui.base.PageHost;
import com.baidu.navisdk.ui.routeguide.control.RGViewController;
import com.baidu.navisdk.ui.routeguide.utils.RGViewUtils;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;

import kotlin.Pair;

public final class RGJModelOffsetStrategy extends AbsCarLogoOffsetStrategy {

    /**
     * All dimensions are read once per instance at construction; mPort2DMoveDown keeps its
     * fractional pixel value because getDimension is not rounded.
     */
    private final int mPortBottomEtaHeight = JarUtils.getResources().getDimensionPixelOffset(R.dimen.bnav_j_bottom_bar_height);
    private final int mPort3DMarginBottom = JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_87dp);
    private final int mPortJGuideHeight = JarUtils.getResources().getDimensionPixelOffset(R.dimen.bnav_j_guide_panel_height);
    private final float mPort2DMoveDown = JarUtils.getResources().getDimension(R.dimen.navi_dimens_65dp);
    private final int mPortVirtualDefaultHeight = JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_40dp);

    @Override
    public Pair<Integer, Integer> getOffsetXY(int orientation, int mapMode, PageHost uiContext, Bundle bundle) {
        boolean portrait = orientation != Configuration.ORIENTATION_LANDSCAPE;
        if (mapMode == 2) {
            return get3DXYOffset(portrait, uiContext, bundle);
        } else {
            return get2DXYOffset(portrait, uiContext, bundle);
        }
    }


    private Pair<Integer, Integer> get3DXYOffset(final boolean portrait, final PageHost uiContext, final Bundle bundle) {
        int x, y;
        // When the bundle flags an enlarged view, its height is reserved at the top and the extra
        // 40dp lift is dropped.
        boolean isEnlargeShow = false;
        if (bundle != null) {
            isEnlargeShow = bundle.getBoolean("isEnlargeShow", false);
        }

        if (portrait) {
            int height;
            boolean heightChange = (bundle != null && bundle.containsKey("height"));
            if (heightChange) {
                height = bundle.getInt("height");
            } else {
                if (uiContext != null) {
                    final JModeViewModel modeVm = uiContext.getViewModel(JModeViewModel.class);
                    if (modeVm != null) {
                        height = JModeViewModel.getBottomHeight(modeVm, 0, 1, null);
                    } else {
                        height = mPort3DMarginBottom;
                    }
                } else {
                    height = mPort3DMarginBottom;
                }
            }

            int offset;
            int etaHeight;
            int screenHeight = ScreenUtil.getInstance().getHeightPixels();
            // Vertical space left above both the bottom area and the bottom bar.
            int heightWithoutEtaPanel = screenHeight - height - mPortBottomEtaHeight;
            int overviewLevelViewHeight;
            if (isEnlargeShow) {
                overviewLevelViewHeight = RGViewController.getInstance().getEnlargeViewHeight();
                offset = 0;
            } else {
                overviewLevelViewHeight = 0;
                offset = mPortVirtualDefaultHeight;
            }
            int margin = RGViewUtils.getTopMargin();
            // etaHeight is the midpoint of the free band below the top margin, guide panel and any
            // enlarged view. Example: screen 2000, height 300, bottom bar 150, margin 50, guide
            // 300, no enlarged view, 40dp as 120: the band ends at 1550, etaHeight = (1550 - 350)
            // / 2 + 350 = 950, and y = 1000 - 950 - 120 = -70.
            etaHeight = (heightWithoutEtaPanel - margin - mPortJGuideHeight - overviewLevelViewHeight) / 2 + margin + mPortJGuideHeight + overviewLevelViewHeight;
            x = 0;
            y = screenHeight / 2 - (etaHeight) - offset;
        } else {
            y = 0;
            // Landscape ignores the bundle and the enlarged view, leaving y at 0.
            x = RGViewController.getInstance().getLandLeftWidth() / 2;
        }
        return new Pair<>(x, y);
    }

    private Pair<Integer, Integer> get2DXYOffset(final boolean portrait, final PageHost uiContext, final Bundle bundle) {
        int x = 0;
        int y = 0;

        if (portrait) {
            int height;
            boolean heightChange = (bundle != null && bundle.containsKey("height"));
            if (heightChange) {
                height = bundle.getInt("height");
            } else {
                if (uiContext != null) {
                    final JModeViewModel modeVm = uiContext.getViewModel(JModeViewModel.class);
                    if (modeVm != null) {
                        height = JModeViewModel.getBottomHeight(modeVm, 0, 1, null);
                    } else {
                        height = mPort3DMarginBottom;
                    }
                } else {
                    height = mPort3DMarginBottom;
                }
            }
            // Example: screen 2000, height 300, bottom bar 150, move-down 195 give offset 1355 and
            // y = 1000 - 1355 = -355; the float result is truncated toward zero by the int cast.
            float offset = ScreenUtil.getInstance().getHeightPixels() - height - mPortBottomEtaHeight - mPort2DMoveDown;
            y = (int) (ScreenUtil.getInstance().getHeightPixels() / 2 - offset);
        } else {
            x = RGViewController.getInstance().getLandLeftWidth() / 2;
            // Example: width 1080 and a status offset of 100 give y = -(540 - 100) = -440.
            y = ScreenUtil.getInstance().getWidthPixels() / 2 - JarUtils.getResources().getDimensionPixelOffset(R.dimen.nsdk_map_status_y_offset);
            y = -y;
        }

        return new Pair<>(x, y);
    }

    @Override
    public String getStrategyName() {
        return "RGJModelOffsetStrategy";
    }
}
