package com.baidu.navisdk.framework.statemachine;

import android.os.Message;

/**
 * Stand-in for Baidu navigation SDK's StateNode: a node of a StateMachine, entered and exited as the machine
 * moves, and offered the messages sent to the machine while it is active.
 */
public abstract class StateNode {

    public void enter() {
    }

    public void exit() {
    }

    /** Handles a message; false hands it on to the parent node. */
    public boolean processMessage(Message msg) {
        return false;
    }
}
