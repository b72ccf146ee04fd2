/*
 * Holds the activity, condition listener, progress dialog and declare dialog used to enter AR
 * navigation, and releases them on destroy. callOnDestroy routes to the private onDestroy.
 * onDestroy logs when PRO_NAV logging is on, clears the listener, dismisses each dialog that is
 * showing, and drops the activity last.
 */
package com.baidu.navisdk.module.ar;

import android.app.Activity;

import com.baidu.navisdk.ui.widget.BNCommonProgressDialog;
import com.baidu.navisdk.util.common.LogModule;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BNARNaviEntrance {
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new Companion(null);
    }

    public interface OnEnterConditionListener {
    }

    @Nullable
    private Activity mActivity;
    @Nullable
    private OnEnterConditionListener mConditionListener;
    @Nullable
    private BNCommonProgressDialog mLoadDialog;
    @Nullable
    private BNARNaviDeclareDialog mDeclareDialog;

    // Lets other classes trigger the private cleanup.
    public static final void callOnDestroy(BNARNaviEntrance entrance) {
        // entrance must be non-null, or this call throws NullPointerException.
        entrance.onDestroy();
    }

    private void closeLoadingDialog() {
        BNCommonProgressDialog bNCommonProgressDialog = this.mLoadDialog;
        // A dialog that was never created counts as not showing, so the method does nothing.
        if (bNCommonProgressDialog == null ? false : bNCommonProgressDialog.isShowing()) {
            Activity activity = this.mActivity;
            // Dismiss is skipped while the activity is finishing. In that case mLoadDialog keeps
            // its reference.
            if (!(activity != null && activity.isFinishing())) {
                BNCommonProgressDialog bNCommonProgressDialog2 = this.mLoadDialog;
                Intrinsics.checkNotNull(bNCommonProgressDialog2);
                bNCommonProgressDialog2.dismiss();
                this.mLoadDialog = null;
            }
        }
    }

    /**
     * The order matters: the activity is cleared only after closeLoadingDialog, which reads it to
     * check isFinishing.
     */
    private void onDestroy() {
        LogModule logModule = LogModule.PRO_NAV;
        if (logModule.isEnabled()) {
            logModule.e("BNARNaviEntrance", "onDestroy ");
        }
        this.mConditionListener = null;
        closeLoadingDialog();
        closeDeclareDialog();
        this.mActivity = null;
    }

    private void closeDeclareDialog() {
        BNARNaviDeclareDialog bNARNaviDeclareDialog = this.mDeclareDialog;
        // Only a showing dialog is dismissed and cleared. A hidden one stays referenced.
        if (bNARNaviDeclareDialog != null && bNARNaviDeclareDialog.isShowing()) {
            BNARNaviDeclareDialog bNARNaviDeclareDialog2 = this.mDeclareDialog;
            if (bNARNaviDeclareDialog2 != null) {
                bNARNaviDeclareDialog2.dismiss();
            }
            this.mDeclareDialog = null;
        }
    }
}
