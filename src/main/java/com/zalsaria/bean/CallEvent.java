/*
 * Pairs a string event code with an untyped message; the two code constants and the toString
 * labels all come from StringDecoder.decode.
 */
package com.zalsaria.bean;

import com.zalsaria.decoder.StringDecoder;

public class CallEvent {

    /**
     * Both constants are decoded once, during class initialization, and shared after that.
     */
    public static final String START_CALL_LISTENER=StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String INCOMING_PHONE_NUMBER=StringDecoder.decode(new byte[]{},new byte[]{});

    public String code;
    public Object message;


    public CallEvent(String code, Object message){
        this.code=code;
        this.message=message;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + code + StringDecoder.decode(new byte[]{},new byte[]{}) + message;
    }
}
