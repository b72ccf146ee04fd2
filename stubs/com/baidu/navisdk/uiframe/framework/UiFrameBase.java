package com.baidu.navisdk.uiframe.framework;

import android.content.Context;

/**
 * Stand-in for Baidu navigation SDK's UiFrameBase: base of a UI context, holding the Android context.
 */
public class UiFrameBase {

    private final Context context;

    public UiFrameBase(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
