package com.baidu.navisdk.pronavi.truck;

import android.app.Activity;
import android.widget.FrameLayout;

import com.baidu.navisdk.framework.data.DataFactory;
import com.baidu.navisdk.module.pronavi.model.NavigatorModel;
import com.baidu.navisdk.pageframe.store.PageStore;
import com.baidu.navisdk.pronavi.base.logic.RGBaseLogicFrame;
import com.baidu.navisdk.pronavi.car.CarUiParams;
import com.baidu.navisdk.ui.routeguide.subview.SubViewListener;

/**
 * Stand-in for Baidu navigation SDK's TruckUiParams: what a truck guidance UI frame is built from.
 */
public class TruckUiParams extends CarUiParams {

    public TruckUiParams(Activity activity, DataFactory dataFactory, NavigatorModel navigatorModel, SubViewListener subViewListener,
            PageStore pageStore, FrameLayout parentView, RGBaseLogicFrame logicFrame) {
        super(activity, dataFactory, navigatorModel, subViewListener, pageStore, parentView, logicFrame);
    }
}
