package com.baidu.navisdk.model.datastruct.destrec;

/**
 * Stand-in for Baidu navigation SDK's DestRecElementData: one element of a destination recommendation (its
 * kind, text and value).
 */
public class DestRecElementData {

    public int type;
    public String text = "";
    public String value;

    @Override
    public String toString() {
        return "DestRecElementData(type=" + type + ", text=" + text + ", value=" + value + ")";
    }
}
