/*
 * Lays out the secondary map view for car navigation. The constructor installs a MultiMapStyle
 * built from two shadow drawables, and the landscape override reads every size, margin and
 * background for the second map container from that style. The style must therefore be set, as the
 * constructor does, before setLandSecondMapLayout runs.
 */
package com.baidu.navisdk.pronavi.car.ui.multimap;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.pronavi.ui.base.PageHost;
import com.baidu.navisdk.pronavi.ui.multimap.MultiMapStyle;
import com.baidu.navisdk.pronavi.ui.multimap.RGMultiMapComponent;

public final class RGCarMultiMapComponent extends RGMultiMapComponent {

    public RGCarMultiMapComponent(PageHost uiContext) {
        super(uiContext);
        Context context = getUiContext().getContext();
        this.setMultiMapStyle(new MultiMapStyle(context, R.drawable.nsdk_rg_hd_view_shadow, R.drawable.nsdk_rg_map_view_land_shadow));
    }

    @Override
    public void setLandSecondMapLayout() {
        ViewGroup second = getSecondMapContainer();
        ViewGroup.LayoutParams layoutParams = (second != null) ? second.getLayoutParams() : null;
        // Only FrameLayout parameters are edited; if the container is missing or sits in another
        // parent type, the method changes nothing, including background and layout.
        FrameLayout.LayoutParams p = (layoutParams instanceof FrameLayout.LayoutParams) ? (FrameLayout.LayoutParams) layoutParams : null;
        if (p != null) {
            p.width = getMultiMapStyle().getSecondMapWidth(false);
            p.height = getMultiMapStyle().getSecondMapHeight(false);
            // Pinned to the bottom start corner, so the top margin is cleared and only the bottom
            // and left margins position it.
            p.gravity = Gravity.START | Gravity.BOTTOM;
            p.bottomMargin = getMultiMapStyle().getSecondMapBottomMargin();
            p.topMargin = 0;
            p.leftMargin = getMultiMapStyle().getSecondMapLeftMargin();

            //修改背景
            second = getSecondMapContainer();
            if (second != null) {
                second.setBackgroundResource(getMultiMapStyle().getSecondMapBackground(false));
            }
            // 刷新布局
            second = getSecondMapContainer();
            if (second != null) {
                second.requestLayout();
            }
        }
    }

}
