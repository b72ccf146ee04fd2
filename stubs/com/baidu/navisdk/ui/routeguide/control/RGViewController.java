package com.baidu.navisdk.ui.routeguide.control;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for Baidu navigation SDK's RGViewController: finds views in the root view of the guidance page now
 * shown and gives the sizes of its panels.
 */
public final class RGViewController {

    private static final RGViewController INSTANCE = new RGViewController();

    private ViewGroup rootView;

    private RGViewController() {
    }

    public static RGViewController getInstance() {
        return INSTANCE;
    }

    /** Called by the guidance frame with its root view (null when it goes). */
    public void setRootView(ViewGroup rootView) {
        this.rootView = rootView;
    }

    /** The view group with that id in the guidance page, or null. */
    public ViewGroup findViewGroup(int id) {
        if (rootView == null) {
            return null;
        }
        View view = rootView.findViewById(id);
        return view instanceof ViewGroup ? (ViewGroup) view : null;
    }

    /** Width of the left panel in landscape: a third of the page, 0 without a page. */
    public int getLandLeftWidth() {
        return rootView != null ? rootView.getWidth() / 3 : 0;
    }

    /** Height of the junction enlargement view; the stand-in never shows one. */
    public int getEnlargeViewHeight() {
        return 0;
    }
}
