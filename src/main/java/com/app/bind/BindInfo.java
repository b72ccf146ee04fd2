package com.app.bind;

/**
 * The account-binding part of the withdraw page's JSON (WithdrawData.bind); no caller reads its fields.
 */
public class BindInfo {
}
