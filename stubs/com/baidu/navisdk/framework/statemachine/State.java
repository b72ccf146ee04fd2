package com.baidu.navisdk.framework.statemachine;

/**
 * Stand-in for Baidu navigation SDK's State: a state node with a tag (its class's simple name unless overridden).
 */
public abstract class State extends StateNode {

    public String getTag() {
        return getClass().getSimpleName();
    }
}
