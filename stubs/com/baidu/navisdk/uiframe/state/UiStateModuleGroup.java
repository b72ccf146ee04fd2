package com.baidu.navisdk.uiframe.state;

import android.animation.Animator;

import com.baidu.navisdk.framework.statemachine.Params;
import com.baidu.navisdk.framework.statemachine.State;

import java.util.List;

/**
 * Stand-in for Baidu navigation SDK's UiStateModuleGroup: the UI modules of a state frame, told of state changes.
 * The stand-in frames have no modules, so nothing reacts and no animators are given.
 */
public class UiStateModuleGroup<C> {

    public void enter(State org, State dest, State cur, Params params) {
    }

    public void exit(State org, State dest, State cur, Params params) {
    }

    public List<Animator> enterWithAnim(State org, State dest, State cur, long animTime, Params params) {
        return null;
    }

    public List<Animator> exitWithAnim(State org, State dest, State cur, long animTime, Params params) {
        return null;
    }
}
