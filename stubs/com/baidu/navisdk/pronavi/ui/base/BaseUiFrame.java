package com.baidu.navisdk.pronavi.ui.base;

import android.view.View;

import com.baidu.navisdk.uiframe.ModularUiFrame;

/**
 * Stand-in for Baidu navigation SDK's BaseUiFrame: a UI frame of a guidance page, with a PageHost as UI context.
 */
public class BaseUiFrame<C extends PageHost> extends ModularUiFrame<C> {

    public BaseUiFrame(String name, C context, View rootView) {
        super(name, context, rootView);
    }
}
