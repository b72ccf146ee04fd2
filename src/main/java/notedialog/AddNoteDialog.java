package notedialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.app.ad.model.DatedContent;

import java.util.Calendar;
import java.util.Locale;

import app.ads9.Throttle;
import app.ui8.BaseDialog;
import navigate.gnskchdt.gaonengdrive.R;

/**
 * The pet notebook's add-note dialog (com.evralin.ui.EvraLinBookFragment): the user picks a date and writes
 * the note of the current tab (weight, vaccine or deworming); saving hands the note back to the caller's
 * listener and closes the dialog. An empty note is not saved.
 */
public class AddNoteDialog extends BaseDialog {

    /** Called when a note is saved; a caller that keeps the note overrides onSaved(tab, note). */
    public interface OnSaveListener {
        void onSaved();

        default void onSaved(int tab, DatedContent note) {
            onSaved();
        }
    }

    private TextView dateText;
    private EditText contentInput;
    private int tab;
    private OnSaveListener listener;

    public AddNoteDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_add_note;
    }

    @Override
    public void initView() {
        dateText = findViewById(R.id.tv_date);
        contentInput = findViewById(R.id.et_content);
    }

    @Override
    public void initData() {
        Calendar today = Calendar.getInstance();
        dateText.setText(formatDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)));
    }

    @Override
    public void initListener() {
        Throttle.setClickThrottle(findViewById(R.id.iv_back), this::dismiss);
        Throttle.setClickThrottle(dateText, this::pickDate);
        Throttle.setClickThrottle(findViewById(R.id.tv_action), this::save);
    }

    public void show(int tab, OnSaveListener listener) {
        this.tab = tab;
        this.listener = listener;
        super.show();
    }

    private void pickDate() {
        DatePickerDialog picker = new DatePickerDialog(getContext());
        picker.setOnDateSetListener((view, year, month, dayOfMonth) -> dateText.setText(formatDate(year, month, dayOfMonth)));
        picker.show();
    }

    private void save() {
        String content = contentInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        DatedContent note = new DatedContent(dateText.getText().toString(), content);
        if (listener != null) {
            listener.onSaved(tab, note);
        }
        dismiss();
    }

    /** yyyy-MM-dd; the month is zero-based as DatePicker and Calendar give it. */
    private static String formatDate(int year, int month, int dayOfMonth) {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
    }
}
