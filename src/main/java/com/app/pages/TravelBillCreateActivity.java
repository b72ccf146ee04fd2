/*
 * Adds one expense entry to an ExpenseRecord received through the intent, then writes the updated
 * record back into a JSON list kept in MMKV. The user picks one of five category icons, which sets
 * the shared fields billIconRes and billCategory. The user then picks a date in a
 * DatePickerDialog, which fills dateText as year-MM-dd, and enters an amount and a note. saveBill
 * checks the input, files the entry under the date group whose text matches dateText or in a new
 * group, recomputes totalAmount, replaces the record at its position in the stored list and closes
 * the screen.
 */
package com.app.pages;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.zalsaria.model2.ExpenseRecord;
import com.common.res.R;
import com.tencent.mmkv.MMKV;
import com.welmevex.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import app.toast.ToastUtil;

import ad.report.JsonUtils;

import strings.StringDecoder;

import app.ads9.Throttle;

public class TravelBillCreateActivity extends BaseActivity {
    /**
     * Mipmap id of the selected category icon, copied into each new expense detail.
     */
    private int billIconRes;
    /**
     * Record being edited, read from the intent in initData; its position field is the index it
     * replaces in the stored list.
     */
    private ExpenseRecord travelBill;
    private EditText moneyInput;
    private TextView dateText;
    private EditText contentInput;
    private ImageView icon1;
    private ImageView icon2;
    private ImageView icon3;
    private ImageView icon4;
    private ImageView icon5;
    /**
     * Category label set by the selectIcon methods and stored with each new expense detail.
     */
    private String billCategory;

    /**
     * Each selectIcon method gives only its own icon the circle background, clears the other four,
     * and sets the icon id and category used by the next save.
     */
    private void selectIcon2() {
        this.icon1.setBackgroundColor(Color.TRANSPARENT);
        this.icon2.setBackgroundResource(R.drawable.blue_cirlce);
        this.icon3.setBackgroundColor(Color.TRANSPARENT);
        this.icon4.setBackgroundColor(Color.TRANSPARENT);
        this.icon5.setBackgroundColor(Color.TRANSPARENT);
        this.billIconRes = R.mipmap.ic_travel_bill_selected_icon_2;
        this.billCategory = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private void selectIcon1() {
        this.icon1.setBackgroundResource(R.drawable.blue_cirlce);
        this.icon2.setBackgroundColor(Color.TRANSPARENT);
        this.icon3.setBackgroundColor(Color.TRANSPARENT);
        this.icon4.setBackgroundColor(Color.TRANSPARENT);
        this.icon5.setBackgroundColor(Color.TRANSPARENT);
        this.billIconRes = R.mipmap.ic_travel_bill_selected_icon_1;
        this.billCategory = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private void showDatePicker() {
        // Neither text field keeps focus while the date is being picked.
        this.moneyInput.clearFocus();
        this.contentInput.clearFocus();
        // The dialog is built with only a context; the chosen date reaches onDateSet, which also
        // dismisses it.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(this);
        datePickerDialog.setOnDateSetListener((datePicker, year, month, dayOfMonth) -> onDateSet(datePickerDialog, datePicker, year, month, dayOfMonth));
        datePickerDialog.show();
    }

    /**
     * Builds a new date group that holds only the current entry, so its dayTotal starts at this
     * one amount, and appends it to travelBill.dateGroups. Callers must already have made
     * dateGroups non-null and checked that the amount parses, because moneyInput is parsed again
     * here without a catch.
     */
    private void addNewDateGroup() {
        ExpenseRecord.DateGroupBean dateGroupBean = new ExpenseRecord.DateGroupBean();
        dateGroupBean.date = this.dateText.getText().toString();
        double amount = Double.parseDouble(this.moneyInput.getText().toString());
        dateGroupBean.dayTotal = amount;
        // Creates the detail list if the new bean did not make one.
        if (dateGroupBean.expenseDetails == null) {
            dateGroupBean.expenseDetails = new ArrayList();
        }
        dateGroupBean.expenseDetails.add(new ExpenseRecord.ExpenseDetailBean(this.billCategory, this.contentInput.getText().toString(), amount, this.billIconRes));
        this.travelBill.dateGroups.add(dateGroupBean);
    }

    private void selectIcon3() {
        this.icon3.setBackgroundResource(R.drawable.blue_cirlce);
        this.icon2.setBackgroundColor(Color.TRANSPARENT);
        this.icon1.setBackgroundColor(Color.TRANSPARENT);
        this.icon4.setBackgroundColor(Color.TRANSPARENT);
        this.icon5.setBackgroundColor(Color.TRANSPARENT);
        this.billIconRes = R.mipmap.ic_travel_bill_selected_icon_3;
        this.billCategory = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Formats the picked date as year-MM-dd with the month and day padded to two digits; for
     * example, month index 2 and day 7 give month text 03 and day text 07. saveBill matches date
     * groups on this text.
     */
    private void onDateSet(DatePickerDialog datePickerDialog, DatePicker datePicker, int year, int month, int dayOfMonth) {
        StringBuilder dayBuilder;
        String monthText;
        StringBuilder monthBuilder;
        // Days from 10 upward are written as they are, and smaller days get a leading zero.
        if (dayOfMonth > 9) {
            dayBuilder = new StringBuilder();
            dayBuilder.append(dayOfMonth);
            dayBuilder.append("");
        } else {
            dayBuilder = new StringBuilder();
            dayBuilder.append("0");
            dayBuilder.append(dayOfMonth);
        }
        String dayText = dayBuilder.toString();
        // DatePicker months are zero-based
        int monthNumber = month + 1;
        // The same two-digit padding is applied to the one-based month.
        if (monthNumber > 9) {
            monthBuilder = new StringBuilder();
            monthBuilder.append(monthNumber);
            monthBuilder.append("");
        } else {
            monthBuilder = new StringBuilder();
            monthBuilder.append("0");
            monthBuilder.append(monthNumber);
        }
        monthText = monthBuilder.toString();
        String dateString = year + "-" + monthText + "-" + dayText;
        this.dateText.setText(dateString);
        // The dialog is closed from here once dateText is filled.
        datePickerDialog.dismiss();
    }

    private void selectIcon5() {
        this.icon5.setBackgroundResource(R.drawable.blue_cirlce);
        this.icon2.setBackgroundColor(Color.TRANSPARENT);
        this.icon3.setBackgroundColor(Color.TRANSPARENT);
        this.icon4.setBackgroundColor(Color.TRANSPARENT);
        this.icon1.setBackgroundColor(Color.TRANSPARENT);
        this.billIconRes = R.mipmap.ic_travel_bill_selected_icon_5;
        this.billCategory = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private void selectIcon4() {
        this.icon4.setBackgroundResource(R.drawable.blue_cirlce);
        this.icon2.setBackgroundColor(Color.TRANSPARENT);
        this.icon3.setBackgroundColor(Color.TRANSPARENT);
        this.icon1.setBackgroundColor(Color.TRANSPARENT);
        this.icon5.setBackgroundColor(Color.TRANSPARENT);
        this.billIconRes = R.mipmap.ic_travel_bill_selected_icon_4;
        this.billCategory = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private void saveBill() {
        // Amount and date must both be non-empty; each missing field shows its own message and
        // nothing is saved.
        if (TextUtils.isEmpty(this.moneyInput.getText().toString())) {
            ToastUtil.showMessage(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (TextUtils.isEmpty(this.dateText.getText().toString())) {
            ToastUtil.showMessage(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // A record with no groups yet gets an empty list, so the lookup and append below can run.
        if (this.travelBill.dateGroups == null) {
            this.travelBill.dateGroups = new ArrayList();
        }
        final String selectedDate = this.dateText.getText().toString();
        double amount;
        // A non-numeric amount stops the save before any group or detail is added.
        try {
            amount = Double.parseDouble(this.moneyInput.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtil.showMessage(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // With no groups at all, the entry always starts a new group.
        if (this.travelBill.dateGroups.isEmpty()) {
            addNewDateGroup();
        } else {
            // Add to the group of the same date if there is one
            Optional<ExpenseRecord.DateGroupBean> existingGroup = this.travelBill.dateGroups.stream()
                    .filter(groupBean -> groupBean.date.equalsIgnoreCase(selectedDate)).findFirst();
            // Matching ignores case; the first group whose date text matches gets the amount added
            // to its dayTotal and a new detail added to its list.
            if (existingGroup.isPresent()) {
                ExpenseRecord.DateGroupBean dateGroupBean = existingGroup.get();
                dateGroupBean.dayTotal += amount;
                dateGroupBean.expenseDetails.add(new ExpenseRecord.ExpenseDetailBean(this.billCategory, this.contentInput.getText().toString(), amount, this.billIconRes));
            } else {
                // No group has this date, so a new one is appended for it.
                addNewDateGroup();
            }
        }
        // totalAmount is rebuilt from every detail in every group rather than by adding to the old
        // total; for example, one group with details of 10 and 5 plus another with 2.5 gives 17.5.
        double d = 0.0d;
        Iterator<ExpenseRecord.DateGroupBean> groupIterator = this.travelBill.dateGroups.iterator();
        while (groupIterator.hasNext()) {
            Iterator<ExpenseRecord.ExpenseDetailBean> detailIterator = groupIterator.next().expenseDetails.iterator();
            while (detailIterator.hasNext()) {
                d += detailIterator.next().amount;
            }
        }
        this.travelBill.totalAmount = d;
        // Replace the stored bill at its position and save the list back
        String savedJson = MMKV.defaultMMKV().decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        TypeToken<List<ExpenseRecord>> typeToken = new TypeToken<List<ExpenseRecord>>() {
        };
        // The stored list is parsed again here, and the element at travelBill.position is
        // overwritten, so that position must be a valid index in the list; the list size does not
        // change.
        List list = (List) JsonUtils.fromJsonType(savedJson, typeToken.getType());
        list.set(this.travelBill.position, this.travelBill);
        // The whole list is serialized and written back to MMKV under a decoded key before the
        // screen closes.
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.toJson2(list));
        finish();
    }

    private void closeActivity() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_travel_bill_create;
    }

    @Override
    public void initViews() {
        this.moneyInput = (EditText) findViewById(R.id.et_money);
        this.dateText = (TextView) findViewById(R.id.tv_date);
        this.contentInput = (EditText) findViewById(R.id.et_content);
        this.icon1 = (ImageView) findViewById(R.id.iv_icon_1);
        this.icon2 = (ImageView) findViewById(R.id.iv_icon_2);
        this.icon3 = (ImageView) findViewById(R.id.iv_icon_3);
        this.icon4 = (ImageView) findViewById(R.id.iv_icon_4);
        this.icon5 = (ImageView) findViewById(R.id.iv_icon_5);
    }

    @Override
    public void setListeners() {
        Throttle.setClickThrottle(findViewById(R.id.iv_back), new Runnable() {
            @Override
            public void run() {
                TravelBillCreateActivity.this.closeActivity();
            }
        });
        int firstIconId = R.id.ll_icon_1;
        Throttle.setClickThrottle(findViewById(firstIconId), new Runnable() {
            @Override
            public void run() {
                TravelBillCreateActivity.this.selectIcon1();
            }
        });
        Throttle.setClickThrottle(findViewById(R.id.ll_icon_2), new Runnable() {
            @Override
            public void run() {
                TravelBillCreateActivity.this.selectIcon2();
            }
        });
        Throttle.setClickThrottle(findViewById(R.id.ll_icon_3), new Runnable() {
            @Override
            public void run() {
                TravelBillCreateActivity.this.selectIcon3();
            }
        });
        Throttle.setClickThrottle(findViewById(R.id.ll_icon_4), new Runnable() {
            @Override
            public void run() {
                TravelBillCreateActivity.this.selectIcon4();
            }
        });
        Throttle.setClickThrottle(findViewById(R.id.ll_icon_5), new Runnable() {
            @Override
            public void run() {
                TravelBillCreateActivity.this.selectIcon5();
            }
        });
        // Clicks the first icon after all five icon listeners are set, so a category and icon id
        // are selected before the user saves anything.
        findViewById(firstIconId).performClick();
        Throttle.setClickThrottle(findViewById(R.id.tv_action), new Runnable() {
            @Override
            public void run() {
                TravelBillCreateActivity.this.saveBill();
            }
        });
        // Tapping the date text opens the picker; this is the only place in this class that sets
        // dateText.
        Throttle.setClickThrottle(this.dateText, new Runnable() {
            @Override
            public void run() {
                TravelBillCreateActivity.this.showDatePicker();
            }
        });
    }

    @Override
    public void initData() {
        // The record is read from the intent under a decoded key; saveBill reads and edits it
        // directly.
        this.travelBill = (ExpenseRecord) getIntent().getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
