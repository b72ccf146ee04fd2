package com.baidu.navisdk.pronavi.ui.multimap;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.navisdk.pronavi.ui.base.PageHost;
import com.baidu.navisdk.pronavi.ui.base.RGUiComponent;

/**
 * Stand-in for Baidu navigation SDK's RGMultiMapComponent: the second (small) map of a guidance page, in its own
 * container, laid out by the style. The stand-in map draws nothing in it.
 */
public class RGMultiMapComponent extends RGUiComponent<PageHost> {

    private MultiMapStyle multiMapStyle;
    private ViewGroup secondMapContainer;

    public RGMultiMapComponent(PageHost uiContext) {
        super(uiContext);
    }

    public MultiMapStyle getMultiMapStyle() {
        return multiMapStyle;
    }

    public void setMultiMapStyle(MultiMapStyle style) {
        this.multiMapStyle = style;
    }

    /** The container of the second map, made on first use. */
    public ViewGroup getSecondMapContainer() {
        if (secondMapContainer == null && getUiContext() != null && getUiContext().getContext() != null) {
            secondMapContainer = new FrameLayout(getUiContext().getContext());
            secondMapContainer.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return secondMapContainer;
    }

    /** Lays the second map out for landscape; the plain component keeps its layout. */
    public void setLandSecondMapLayout() {
    }
}
