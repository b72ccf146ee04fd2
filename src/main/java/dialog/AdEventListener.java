package dialog;

import android.app.Activity;
import android.app.AlertDialog;

import navigate.gnskchdt.gaonengdrive.R;

/**
 * Asks the user to confirm deleting one entry of a list; on "ok" it hands the entry's position to the
 * callback, on "cancel" nothing happens.
 */
public class AdEventListener {

    public interface OnConfirmListener {
        void onConfirm(int position);
    }

    private final Activity activity;
    private final OnConfirmListener listener;

    public AdEventListener(Activity activity, OnConfirmListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show(int position) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.c1rest_delete_confirm)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onConfirm(position);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
