package app.ads7;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import navigate.gnskchdt.gaonengdrive.R;

/** Picks the means of transport of a travel leg (TravelTransportDialog) from a list. */
public class TransportSelectDialog {
    private final Context context;

    public TransportSelectDialog(Context context) {
        this.context = context;
    }

    public void show(OnModeSelectedListener listener) {
        String[] modes = context.getResources().getStringArray(R.array.r2c_transport_modes);
        new AlertDialog.Builder(context)
                .setTitle(R.string.r2c_transport_title)
                .setItems(modes, (dialog, which) -> listener.onModeSelected(modes[which]))
                .show();
    }

    public interface OnModeSelectedListener {
        void onModeSelected(String mode);
    }
}
