package com.baidu.navisdk.pronavi.ui.base;

import com.baidu.navisdk.apicenter.ApiExecutor;
import com.baidu.navisdk.apicenter.ApiRequest;
import com.baidu.navisdk.apicenter.ApiResult;

/**
 * Stand-in for Baidu navigation SDK's RGUiComponent: a component of a guidance page that answers API requests
 * under its function name (none by default).
 */
public class RGUiComponent<C extends PageHost> implements ApiExecutor {

    private final C uiContext;

    public RGUiComponent(C uiContext) {
        this.uiContext = uiContext;
    }

    public C getUiContext() {
        return uiContext;
    }

    @Override
    public ApiResult execute(ApiRequest api) {
        return null;
    }

    public String getFuncName() {
        return getClass().getSimpleName();
    }
}
