package com.baidu.navisdk.pronavi.smallscreen.uiframe;

import android.app.Activity;
import android.widget.FrameLayout;

import com.baidu.navisdk.framework.data.DataFactory;
import com.baidu.navisdk.module.pronavi.model.NavigatorModel;
import com.baidu.navisdk.pageframe.store.PageStore;
import com.baidu.navisdk.pronavi.base.logic.RGBaseLogicFrame;
import com.baidu.navisdk.pronavi.car.CarUiParams;
import com.baidu.navisdk.ui.routeguide.subview.SubViewListener;

/**
 * Stand-in for Baidu navigation SDK's SmallScreenUiParams: what a small (folding-phone outer) screen guidance UI frame is built from.
 */
public class SmallScreenUiParams extends CarUiParams {

    public SmallScreenUiParams(Activity activity, DataFactory dataFactory, NavigatorModel navigatorModel, SubViewListener subViewListener,
            PageStore pageStore, FrameLayout parentView, RGBaseLogicFrame logicFrame) {
        super(activity, dataFactory, navigatorModel, subViewListener, pageStore, parentView, logicFrame);
    }
}
