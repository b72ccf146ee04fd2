package com.baidu.navisdk.pronavi.logic;

import android.app.Activity;

import com.baidu.navisdk.framework.data.DataFactory;
import com.baidu.navisdk.module.pronavi.model.NavigatorModel;
import com.baidu.navisdk.pageframe.store.LogicStore;

/**
 * Stand-in for Baidu navigation SDK's LogicParams: what a guidance logic frame is built from.
 */
public class LogicParams {

    private final Activity activity;
    private final DataFactory dataFactory;
    private final LogicStore logicStore;
    private final boolean logicSwitchOn;
    private final NavigatorModel navigatorModel;

    public LogicParams(Activity activity, DataFactory dataFactory, LogicStore logicStore, boolean logicSwitchOn,
            NavigatorModel navigatorModel) {
        this.activity = activity;
        this.dataFactory = dataFactory;
        this.logicStore = logicStore;
        this.logicSwitchOn = logicSwitchOn;
        this.navigatorModel = navigatorModel;
    }
}
