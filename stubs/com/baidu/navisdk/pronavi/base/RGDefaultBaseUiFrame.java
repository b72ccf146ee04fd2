package com.baidu.navisdk.pronavi.base;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.navisdk.pronavi.car.CarUiParams;
import com.baidu.navisdk.pronavi.ui.base.PageHost;
import com.baidu.navisdk.pronavi.ui.base.RGUiFrame;
import com.baidu.navisdk.ui.routeguide.RouteGuideManager;
import com.baidu.navisdk.ui.routeguide.control.RGViewController;

/**
 * Stand-in for Baidu navigation SDK's RGDefaultBaseUiFrame: base of the guidance UI frames. Its PageHost is made
 * from the params' activity and data; initUi creates the frame, which then is the guidance page that
 * RouteGuideManager and RGViewController report, until it is destroyed.
 */
public class RGDefaultBaseUiFrame extends RGUiFrame<PageHost> {

    private final Activity activity;
    private final FrameLayout parentView;

    public RGDefaultBaseUiFrame(String name, CarUiParams params, FrameLayout parentView) {
        super(name, new PageHost(params.getActivity(), params.getDataFactory()), parentView);
        this.activity = params.getActivity();
        this.parentView = parentView;
    }

    public void initUi() {
        create();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RouteGuideManager.getInstance().setGuidePage(getUiContext(),
                activity instanceof LifecycleOwner ? (LifecycleOwner) activity : null);
        RGViewController.getInstance().setRootView(parentView);
    }

    @Override
    public void onDestroy() {
        if (RouteGuideManager.getInstance().getUiContext() == getUiContext()) {
            RouteGuideManager.getInstance().setGuidePage(null, null);
            RGViewController.getInstance().setRootView(null);
        }
        super.onDestroy();
    }
}
