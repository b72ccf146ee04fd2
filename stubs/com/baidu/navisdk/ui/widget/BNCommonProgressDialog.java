package com.baidu.navisdk.ui.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for Baidu navigation SDK's BNCommonProgressDialog: a plain dialog.
 */
public class BNCommonProgressDialog extends Dialog {

    public BNCommonProgressDialog(Context context) {
        super(context);
    }
}
