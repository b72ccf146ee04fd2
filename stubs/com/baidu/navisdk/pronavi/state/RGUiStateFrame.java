package com.baidu.navisdk.pronavi.state;

import android.os.Bundle;
import android.view.View;

import com.baidu.navisdk.comapi.base.Subject;
import com.baidu.navisdk.pronavi.ui.base.BaseUiFrame;
import com.baidu.navisdk.pronavi.ui.base.PageHost;

/**
 * Stand-in for Baidu navigation SDK's RGUiStateFrame: a guidance UI frame that runs its host's UI state machine
 * while created and is told of page and app visibility, map events and bundles sent to the top frame.
 */
public class RGUiStateFrame<C extends PageHost> extends BaseUiFrame<C> {

    private boolean appForeground = true;
    private boolean pageForeground = true;
    private Bundle lastPageBundle;

    public RGUiStateFrame(String name, C context, View rootView) {
        super(name, context, rootView);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getUiContext().getStateMachine().start();
    }

    @Override
    public void onDestroy() {
        getUiContext().getStateMachine().quit();
        super.onDestroy();
    }

    public void onAppForeground() {
        appForeground = true;
    }

    public void onAppBackground() {
        appForeground = false;
    }

    public void onPageToBackground() {
        pageForeground = false;
    }

    public void onPageToTop(Bundle bundle) {
        pageForeground = true;
        lastPageBundle = bundle;
    }

    /** A map event; the stand-in frames have nothing on the map to update. */
    public void update(Subject subject, int type, int arg, Object data) {
    }
}
