package com.baidu.navisdk.framework.statemachine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Baidu navigation SDK's StateMachine: a hierarchical state machine. States are added with an
 * optional parent; start enters the initial state (parents first); transitionTo exits up to the common ancestor
 * and enters down to the destination; messages are handled on the given looper by the current state, then its
 * parents, until one handles them.
 */
public class StateMachine {

    private final String name;
    private final Handler handler;
    private final Map<StateNode, StateNode> parents = new LinkedHashMap<>();
    private StateNode initialState;
    private StateNode currentState;
    private boolean started;

    public StateMachine(String name, Looper looper) {
        this.name = name;
        this.handler = new Handler(looper, this::dispatch);
    }

    public void addState(StateNode state) {
        addState(state, null);
    }

    public void addState(StateNode state, StateNode parent) {
        if (parent != null && !parents.containsKey(parent)) {
            parents.put(parent, null);
        }
        parents.put(state, parent);
    }

    public void setInitialState(StateNode state) {
        initialState = state;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        if (initialState != null) {
            moveTo(initialState);
        }
    }

    public StateNode getCurrentState() {
        return currentState;
    }

    /** Whether the state is the current one or one of its parents. */
    public boolean isInState(StateNode state) {
        for (StateNode node = currentState; node != null; node = parents.get(node)) {
            if (node == state) {
                return true;
            }
        }
        return false;
    }

    /** The added state with that tag, or null. */
    public State getState(String tag) {
        for (StateNode node : parents.keySet()) {
            if (node instanceof State && ((State) node).getTag().equals(tag)) {
                return (State) node;
            }
        }
        return null;
    }

    /** Moves to the state now when started, else makes it the initial state. */
    public void transitionTo(StateNode dest) {
        if (dest == null) {
            return;
        }
        if (!started) {
            initialState = dest;
            return;
        }
        moveTo(dest);
    }

    public void sendMessage(int what, int arg1, int arg2, Object obj) {
        if (started) {
            handler.obtainMessage(what, arg1, arg2, obj).sendToTarget();
        }
    }

    /** Stops: drops pending messages and exits the current states. */
    public void quit() {
        handler.removeCallbacksAndMessages(null);
        for (StateNode node = currentState; node != null; node = parents.get(node)) {
            node.exit();
        }
        currentState = null;
        started = false;
    }

    private boolean dispatch(Message msg) {
        for (StateNode node = currentState; node != null; node = parents.get(node)) {
            if (node.processMessage(msg)) {
                return true;
            }
        }
        return true;
    }

    private void moveTo(StateNode dest) {
        List<StateNode> destChain = chain(dest);
        List<StateNode> curChain = chain(currentState);
        for (StateNode node : curChain) {
            if (destChain.contains(node)) {
                break;
            }
            node.exit();
        }
        List<StateNode> toEnter = new ArrayList<>();
        for (StateNode node : destChain) {
            if (curChain.contains(node)) {
                break;
            }
            toEnter.add(0, node);
        }
        currentState = dest;
        for (StateNode node : toEnter) {
            node.enter();
        }
    }

    /** The node and its parents, innermost first. */
    private List<StateNode> chain(StateNode node) {
        List<StateNode> list = new ArrayList<>();
        for (StateNode n = node; n != null; n = parents.get(n)) {
            list.add(n);
        }
        return list;
    }
}
