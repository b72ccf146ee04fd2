package com.baidu.navisdk.pronavi.car;

import android.app.Activity;
import android.widget.FrameLayout;

import com.baidu.navisdk.framework.data.DataFactory;
import com.baidu.navisdk.module.pronavi.model.NavigatorModel;
import com.baidu.navisdk.pageframe.store.PageStore;
import com.baidu.navisdk.pronavi.base.logic.RGBaseLogicFrame;
import com.baidu.navisdk.ui.routeguide.subview.SubViewListener;

/**
 * Stand-in for Baidu navigation SDK's CarUiParams: what a car guidance UI frame is built from.
 */
public class CarUiParams {

    private final Activity activity;
    private final DataFactory dataFactory;
    private final NavigatorModel navigatorModel;
    private final SubViewListener subViewListener;
    private final PageStore pageStore;
    private final FrameLayout parentView;
    private final RGBaseLogicFrame logicFrame;

    public CarUiParams(Activity activity, DataFactory dataFactory, NavigatorModel navigatorModel, SubViewListener subViewListener,
            PageStore pageStore, FrameLayout parentView, RGBaseLogicFrame logicFrame) {
        this.activity = activity;
        this.dataFactory = dataFactory;
        this.navigatorModel = navigatorModel;
        this.subViewListener = subViewListener;
        this.pageStore = pageStore;
        this.parentView = parentView;
        this.logicFrame = logicFrame;
    }

    public Activity getActivity() {
        return activity;
    }

    public DataFactory getDataFactory() {
        return dataFactory;
    }
}
