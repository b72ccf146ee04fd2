package com.data.event;

/**
 * An event posted on the EventBus: a code naming what happened and the object it carries.
 */
public class MessageEvent {

    public String code;
    public Object message;

    public MessageEvent(String code, Object message) {
        this.code = code;
        this.message = message;
    }
}
