package com.baidu.navisdk.module.dynamicui.model;

/**
 * Stand-in for Baidu navigation SDK's DynamicUiEvent: an event of server-driven UI, carrying an action.
 */
public class DynamicUiEvent {

    private ActionData actionData;

    public ActionData getActionData() {
        return actionData;
    }

    /** The action of an event; its key names what to run. */
    public static class ActionData {

        private String key;

        public String getKey() {
            return key;
        }
    }
}
