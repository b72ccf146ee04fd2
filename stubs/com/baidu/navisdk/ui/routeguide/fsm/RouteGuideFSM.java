package com.baidu.navisdk.ui.routeguide.fsm;

/**
 * Stand-in for Baidu navigation SDK's RouteGuideFSM: the name of the guidance state now entered (none in the
 * stand-in).
 */
public final class RouteGuideFSM {

    private static final RouteGuideFSM INSTANCE = new RouteGuideFSM();

    private String currentState;

    private RouteGuideFSM() {
    }

    public static RouteGuideFSM getInstance() {
        return INSTANCE;
    }

    public boolean isEqualCurrentState(String state) {
        return state != null && state.equals(currentState);
    }
}
