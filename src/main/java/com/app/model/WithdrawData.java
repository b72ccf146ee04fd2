/*
 * Withdrawal page data: a list of withdraw items, a wechat int, bind info and additional info.
 */
package com.app.model;

import com.app.bind.BindInfo;
import com.app.extra.AdditionalInfo;

import java.util.List;

public class WithdrawData {
    public List<WithdrawItem> list;
    @Deprecated
    public int todayVideoTime;
    public int wechat;
    public BindInfo bind;
    public AdditionalInfo additional;
}
