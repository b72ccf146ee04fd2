package notedialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.app.ad.model.DatedContent;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import ad.report.JsonUtils;
import app.ads9.Throttle;
import app.ui8.BaseDialog;
import navigate.gnskchdt.gaonengdrive.R;
import textcodec.StringDecoder;

/**
 * The pet notebook's add-note dialog (com.evralin.ui.EvraLinBookFragment): the user picks a date and writes
 * the note of the current tab (weight, vaccine or deworming); saving adds the note to that tab's stored
 * list that the page reads, calls the caller's listener and closes the dialog. An empty note is not saved.
 */
public class AddNoteDialog extends BaseDialog {

    /** Called when a note is saved. */
    public interface OnSaveListener {
        void onSaved();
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
        List<DatedContent> notes = (List<DatedContent>) JsonUtils.fromJsonType(MMKV.defaultMMKV().decodeString(notesKey(tab)), new TypeToken<List<DatedContent>>() {
        }.getType());
        if (notes == null) {
            notes = new ArrayList<>();
        }
        notes.add(note);
        MMKV.defaultMMKV().encode(notesKey(tab), JsonUtils.toJson2(notes));
        if (listener != null) {
            listener.onSaved();
        }
        dismiss();
    }

    /** The key of the tab's note list, as EvraLinBookFragment.loadNotes reads it and deleteNote writes it. */
    private static String notesKey(int tab) {
        if (tab == 0) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (tab == 1) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /** yyyy-MM-dd; the month is zero-based as DatePicker and Calendar give it. */
    private static String formatDate(int year, int month, int dayOfMonth) {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
    }
}
