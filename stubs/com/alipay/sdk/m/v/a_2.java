// Stand-in for an Alipay SDK internal enum of bridge operations: the code names only None, and no payment
// operation is known here, so every command name maps to None.
package com.alipay.sdk.m.v;

public enum a_2 {
    None;

    public static a_2 a(String name) {
        return None;
    }
}
