/*
 * Holds two integer flags and reports each one as bound only when its value equals 1.
 */
package com.zalsaria.account;

public class BindStatus {

    public int alipay;
    public int wechat;

    public boolean isBindAliPay() {
        return alipay == 1;
    }

    public boolean isBindWechat() {
        return wechat == 1;
    }

}
