package com.baidu.navisdk.ui.routeguide;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.navisdk.pronavi.ui.base.PageHost;

/**
 * Stand-in for Baidu navigation SDK's RouteGuideManager: the UI context and lifecycle owner of the guidance page
 * now shown, or null when none is.
 */
public final class RouteGuideManager {

    private static final RouteGuideManager INSTANCE = new RouteGuideManager();

    private PageHost uiContext;
    private LifecycleOwner lifecycleOwner;

    private RouteGuideManager() {
    }

    public static RouteGuideManager getInstance() {
        return INSTANCE;
    }

    public PageHost getUiContext() {
        return uiContext;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /** Called by the guidance frame when it is created (with its host) and destroyed (with nulls). */
    public void setGuidePage(PageHost uiContext, LifecycleOwner lifecycleOwner) {
        this.uiContext = uiContext;
        this.lifecycleOwner = lifecycleOwner;
    }
}
