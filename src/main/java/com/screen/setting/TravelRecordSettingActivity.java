package com.screen.setting;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.welmevex.base.activity.BaseActivity;
import com.zalsaria.entity.ItineraryInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.ads9.Throttle;
import navigate.gnskchdt.gaonengdrive.R;
import storage.ConfigCallback;

/**
 * The new travel-record form (opened by com.welmevex.main.TravelRecordFragment's add button): the user names
 * the trip and enters it day by day (date, from and to city, morning, noon, afternoon, night, hotel); "add day"
 * keeps the day and moves the date on by one; saving keeps the record in storage.ConfigCallback and closes the
 * page. A day needs its start city; a record needs its name and at least one day.
 */
public class TravelRecordSettingActivity extends BaseActivity {

    private EditText titleInput;
    private TextView dateText;
    private EditText startCityInput;
    private EditText endCityInput;
    private EditText morningInput;
    private EditText noonInput;
    private EditText afternoonInput;
    private EditText nightInput;
    private EditText hotelInput;
    private TextView dayCountText;

    private final Calendar dayDate = Calendar.getInstance();
    private final List<ItineraryInfo.DetailBean> days = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_travel_record_setting;
    }

    @Override
    public void initViews() {
        titleInput = findViewById(R.id.et_title);
        dateText = findViewById(R.id.tv_date);
        startCityInput = findViewById(R.id.et_start_city);
        endCityInput = findViewById(R.id.et_end_city);
        morningInput = findViewById(R.id.et_morning);
        noonInput = findViewById(R.id.et_noon);
        afternoonInput = findViewById(R.id.et_afternoon);
        nightInput = findViewById(R.id.et_night);
        hotelInput = findViewById(R.id.et_hotel);
        dayCountText = findViewById(R.id.tv_day);
    }

    @Override
    public void initData() {
        showDate();
        dayCountText.setText(String.valueOf(days.size()));
    }

    @Override
    public void setListeners() {
        Throttle.setClickThrottle(findViewById(R.id.iv_back), this::finish);
        Throttle.setClickThrottle(dateText, this::pickDate);
        Throttle.setClickThrottle(findViewById(R.id.tv_add_day), this::addDay);
        Throttle.setClickThrottle(findViewById(R.id.tv_action), this::save);
    }

    private void pickDate() {
        DatePickerDialog picker = new DatePickerDialog(this);
        picker.setOnDateSetListener((view, year, month, dayOfMonth) -> {
            dayDate.set(year, month, dayOfMonth);
            showDate();
        });
        picker.show();
    }

    private void showDate() {
        dateText.setText(String.format(Locale.US, "%04d-%02d-%02d", dayDate.get(Calendar.YEAR),
                dayDate.get(Calendar.MONTH) + 1, dayDate.get(Calendar.DAY_OF_MONTH)));
    }

    /** Keeps the day being entered, if it has its start city; clears the fields for the next day. */
    private boolean addDay() {
        if (TextUtils.isEmpty(text(startCityInput))) {
            return false;
        }
        ItineraryInfo.DetailBean day = new ItineraryInfo.DetailBean();
        day.date = dateText.getText().toString();
        day.startCity = text(startCityInput);
        day.endCity = text(endCityInput);
        day.morning = text(morningInput);
        day.noon = text(noonInput);
        day.afternoon = text(afternoonInput);
        day.night = text(nightInput);
        day.hotel = text(hotelInput);
        days.add(day);
        dayCountText.setText(String.valueOf(days.size()));

        EditText[] inputs = {startCityInput, endCityInput, morningInput, noonInput, afternoonInput, nightInput, hotelInput};
        for (EditText input : inputs) {
            input.setText("");
        }
        dayDate.add(Calendar.DAY_OF_MONTH, 1);
        showDate();
        return true;
    }

    private void save() {
        String title = text(titleInput);
        if (TextUtils.isEmpty(title)) {
            return;
        }
        addDay();
        if (days.isEmpty()) {
            return;
        }
        ItineraryInfo record = new ItineraryInfo();
        record.title = title;
        record.mDetailBeanList = new ArrayList<>(days);
        ConfigCallback.getInstance().addRecord(record);
        finish();
    }

    private static String text(EditText input) {
        return input.getText().toString().trim();
    }
}
