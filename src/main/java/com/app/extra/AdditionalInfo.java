package com.app.extra;

/**
 * The extra part of the withdraw JSON (WithdrawData.additional, WithdrawItem.additional); no caller reads its fields.
 */
public class AdditionalInfo {
}
