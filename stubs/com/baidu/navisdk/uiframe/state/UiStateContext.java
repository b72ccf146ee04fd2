package com.baidu.navisdk.uiframe.state;

import android.content.Context;

import com.baidu.navisdk.apicenter.ApiExecutor;
import com.baidu.navisdk.pageframe.ui.PageFrameUi;

/**
 * Stand-in for Baidu navigation SDK's UiStateContext: the UI context of a state frame, where APIs are registered
 * by name.
 */
public class UiStateContext extends PageFrameUi {

    public UiStateContext(Context context) {
        super(context);
    }

    public void registerApi(String name, ApiExecutor executor) {
        apis.put(name, executor);
    }

    /** Removes the API and gives back its executor (null if none). */
    @SuppressWarnings("unchecked")
    public <T extends ApiExecutor> T unregisterApi(String name) {
        return (T) apis.remove(name);
    }
}
