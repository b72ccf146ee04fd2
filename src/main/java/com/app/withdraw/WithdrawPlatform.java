package com.app.withdraw;

/**
 * The withdraw ways a withdraw item supports (WithdrawItem.withdrawPlatform, JSON key "drawtypesupport");
 * no caller reads its fields.
 */
public class WithdrawPlatform {
}
