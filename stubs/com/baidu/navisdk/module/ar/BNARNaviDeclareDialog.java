package com.baidu.navisdk.module.ar;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for Baidu navigation SDK's BNARNaviDeclareDialog (AR-navigation notice): a plain dialog.
 */
public class BNARNaviDeclareDialog extends Dialog {

    public BNARNaviDeclareDialog(Context context) {
        super(context);
    }
}
