package dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.zalsaria.model2.ExpenseRecord;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import ad.report.JsonUtils;
import app.ads9.Throttle;
import app.ui8.BaseDialog;
import cipher.StringDecoder;
import navigate.gnskchdt.gaonengdrive.R;

/**
 * The travel bill page's new-bill dialog (com.main.ui.BillFragment): the user names a trip's bill and picks
 * its date; saving adds the new, empty bill (no expenses yet) to the stored bill list that the page reads,
 * calls the caller's listener and closes the dialog. A bill without a name is not saved.
 */
public class BillDialog extends BaseDialog {

    /** Called when a bill is saved. */
    public interface OnSaveListener {
        void onSaved();
    }

    private EditText titleInput;
    private TextView dateText;
    private OnSaveListener listener;

    public BillDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bill;
    }

    @Override
    public void initView() {
        titleInput = findViewById(R.id.et_title);
        dateText = findViewById(R.id.tv_date);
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

    public void show(OnSaveListener listener) {
        this.listener = listener;
        super.show();
    }

    private void pickDate() {
        DatePickerDialog picker = new DatePickerDialog(getContext());
        picker.setOnDateSetListener((view, year, month, dayOfMonth) -> dateText.setText(formatDate(year, month, dayOfMonth)));
        picker.show();
    }

    private void save() {
        String title = titleInput.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            return;
        }
        ExpenseRecord bill = new ExpenseRecord(title, dateText.getText().toString());
        bill.dateGroups = new ArrayList<>();
        // added to the list under the key BillFragment.loadBills reads, written as TravelBillCreateActivity.saveBill writes it
        List<ExpenseRecord> bills = (List<ExpenseRecord>) JsonUtils.fromJsonType(MMKV.defaultMMKV().decodeString(StringDecoder.decode(new byte[]{}, new byte[]{})), new TypeToken<List<ExpenseRecord>>() {
        }.getType());
        if (bills == null) {
            bills = new ArrayList<>();
        }
        bills.add(bill);
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.toJson2(bills));
        if (listener != null) {
            listener.onSaved();
        }
        dismiss();
    }

    /** yyyy-MM-dd; the month is zero-based as DatePicker and Calendar give it. */
    private static String formatDate(int year, int month, int dayOfMonth) {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
    }
}
