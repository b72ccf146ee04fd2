package com.baidu.navisdk.pronavi.ui.base;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.ViewModel;

import com.baidu.navisdk.framework.data.DataFactory;
import com.baidu.navisdk.framework.statemachine.State;
import com.baidu.navisdk.framework.statemachine.StateMachine;
import com.baidu.navisdk.pronavi.base.BaseViewModel;
import com.baidu.navisdk.pronavi.base.RGBaseVM;
import com.baidu.navisdk.uiframe.state.UiStateContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Baidu navigation SDK's PageHost: the UI context of a guidance page. It gives the page's view
 * models (one per class, made on first request, bound to this host, then created), its data models (from the
 * page's DataFactory) and its UI state machine, whose states runState moves to by tag.
 */
public class PageHost extends UiStateContext {

    private final DataFactory dataFactory;
    private final StateMachine stateMachine = new StateMachine("PageHost", Looper.getMainLooper());
    private final Map<Class<?>, ViewModel> viewModels = new HashMap<>();

    public PageHost(Context context, DataFactory dataFactory) {
        super(context);
        this.dataFactory = dataFactory != null ? dataFactory : DataFactory.create();
    }

    /** The page's view model of that class, or null if it can't be made. */
    public <T extends ViewModel> T getViewModel(Class<T> viewModelClass) {
        ViewModel vm = viewModels.get(viewModelClass);
        if (vm == null) {
            try {
                vm = viewModelClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
            viewModels.put(viewModelClass, vm);
            if (vm instanceof BaseViewModel) {
                ((BaseViewModel) vm).setPageHost(this);
            }
            if (vm instanceof RGBaseVM) {
                ((RGBaseVM) vm).onCreate();
            }
        }
        return viewModelClass.cast(vm);
    }

    /** The page's data model of that class, or null if it can't be made. */
    public <T> T getModel(Class<T> modelClass) {
        return dataFactory.getModel(modelClass);
    }

    public StateMachine getStateMachine() {
        return stateMachine;
    }

    /** Moves the UI state machine to the state with that tag, if it has one. */
    public void runState(String stateTag) {
        State state = stateMachine.getState(stateTag);
        if (state != null) {
            stateMachine.transitionTo(state);
        }
    }
}
