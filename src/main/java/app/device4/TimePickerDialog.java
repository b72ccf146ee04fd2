package app.device4;

import android.app.Activity;
import android.app.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Asks for the date of a new entry (the flower-status records of FlowerPlantDetailActivity): a date
 * picker opened on today, titled with the entry's name; the chosen day goes back as yyyy-MM-dd.
 * Cancelling hands back nothing.
 */
public class TimePickerDialog {

    public interface OnTimeSelectedListener {
        void onTimeSelected(String time);
    }

    private final Activity activity;

    public TimePickerDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(String title, OnTimeSelectedListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month, day) -> {
            Calendar chosen = Calendar.getInstance();
            chosen.set(year, month, day);
            if (listener != null) {
                listener.onTimeSelected(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(chosen.getTime()));
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(title);
        dialog.show();
    }
}
