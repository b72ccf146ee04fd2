// Stand-in for an Alipay SDK internal task class: no payment task ever runs here, so cancelling does nothing.
package com.alipay.sdk.m.c0;

public class e {
    public void ᓥ() {
    }
}
