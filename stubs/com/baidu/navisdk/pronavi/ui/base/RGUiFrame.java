package com.baidu.navisdk.pronavi.ui.base;

import android.view.View;

import com.baidu.navisdk.pronavi.state.RGUiStateFrame;

/**
 * Stand-in for Baidu navigation SDK's RGUiFrame: a guidance UI state frame.
 */
public class RGUiFrame<C extends PageHost> extends RGUiStateFrame<C> {

    public RGUiFrame(String name, C context, View rootView) {
        super(name, context, rootView);
    }
}
