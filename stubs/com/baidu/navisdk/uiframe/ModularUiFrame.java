package com.baidu.navisdk.uiframe;

import android.view.View;

import com.baidu.navisdk.uiframe.framework.UiFrameBase;
import com.baidu.navisdk.uiframe.state.UiStateModuleGroup;

/**
 * Stand-in for Baidu navigation SDK's ModularUiFrame: a UI frame made of modules, with its name, UI context and
 * root view. create and destroy run onCreate and onDestroy once each.
 */
public class ModularUiFrame<C extends UiFrameBase> {

    private final String name;
    protected final C context;
    private final View rootView;
    private final UiStateModuleGroup<C> moduleGroup = new UiStateModuleGroup<>();
    private boolean created;

    public ModularUiFrame(String name, C context, View rootView) {
        this.name = name;
        this.context = context;
        this.rootView = rootView;
    }

    public C getUiContext() {
        return context;
    }

    public UiStateModuleGroup<C> getModuleGroup() {
        return moduleGroup;
    }

    public final void create() {
        if (!created) {
            created = true;
            onCreate();
        }
    }

    public final void destroy() {
        if (created) {
            created = false;
            onDestroy();
        }
    }

    public void onCreate() {
    }

    public void onDestroy() {
    }
}
