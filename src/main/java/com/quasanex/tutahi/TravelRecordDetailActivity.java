/*
 * Shows an itinerary passed in the launching Intent, one day at a time. getLayoutId and initViews
 * bind the text views. initData reads the ItineraryInfo, shows its title and calls refreshDay.
 * refreshDay fills the city, date, hotel and four time-of-day fields for the day at dayIndex. The
 * back, previous and next buttons go through Throttle to limit repeated clicks; previous and next
 * move dayIndex by one and redraw.
 */
package com.quasanex.tutahi;

import android.view.View;
import android.widget.TextView;

import com.welmevex.base.activity.BaseActivity;
import com.zalsaria.entity.ItineraryInfo;
import com.quasanex.travel.R;

import stringcipher.StringDecoder;
import app.ads9.Throttle;

public class TravelRecordDetailActivity extends BaseActivity {

    private TextView tvTitle;
    private TextView tvDay;
    private TextView tvLastDay;
    private TextView tvNextDay;
    private TextView tvCity;
    private TextView tvDate;
    private TextView tvHotel;
    private TextView tvMorning;
    private TextView tvNoon;
    private TextView tvAfternoon;
    private TextView tvNight;

    /**
     * Zero-based index into detailData.mDetailBeanList; the day label shows dayIndex + 1.
     */
    private int dayIndex = 0;
    private ItineraryInfo detailData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_travel_record_detail;
    }

    @Override
    public void initViews() {
        tvTitle = findViewById(R.id.tv_title);
        tvDay = findViewById(R.id.tv_day);
        tvLastDay = findViewById(R.id.tv_last_day);
        tvNextDay = findViewById(R.id.tv_next_day);
        tvCity = findViewById(R.id.tv_city);
        tvDate = findViewById(R.id.tv_date);
        tvHotel = findViewById(R.id.tv_hotel);
        tvMorning = findViewById(R.id.tv_morning);
        tvNoon = findViewById(R.id.tv_noon);
        tvAfternoon = findViewById(R.id.tv_afternoon);
        tvNight = findViewById(R.id.tv_night);
    }

    @Override
    public void setListeners() {
        Throttle.setClickThrottle(findViewById(R.id.iv_back), () -> goBack());

        Throttle.setClickThrottle(tvLastDay, () -> previousDay());

        Throttle.setClickThrottle(tvNextDay, () -> nextDay());
    }

    @Override
    public void initData() {

        // tvTitle is used right after this, so initViews must have run first.
        detailData = (ItineraryInfo) getIntent().getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tvTitle.setText(detailData.title);
        refreshDay();
    }

    private void refreshDay() {
        // Hiding the previous button on the first day and the next button on the last keeps
        // dayIndex inside the list, since those buttons are the only way it changes. With three
        // days, index 0 hides previous and index 2 hides next; a single day hides both.
        if (dayIndex == 0) {
            tvLastDay.setVisibility(View.GONE);
        } else {
            tvLastDay.setVisibility(View.VISIBLE);
        }

        if (dayIndex == detailData.mDetailBeanList.size() - 1) {
            tvNextDay.setVisibility(View.GONE);
        } else {
            tvNextDay.setVisibility(View.VISIBLE);
        }

        ItineraryInfo.DetailBean detailBean = detailData.mDetailBeanList.get(dayIndex);

        // The decoded format string receives the one-based day number, so index 0 is shown as day
        // 1.
        tvDay.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), dayIndex + 1));
        tvCity.setText(detailBean.startCity + "" + detailBean.endCity);
        tvDate.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + detailBean.date);
        tvHotel.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + detailBean.hotel);
        tvMorning.setText(detailBean.morning);
        tvNoon.setText(detailBean.noon);
        tvAfternoon.setText(detailBean.afternoon);
        tvNight.setText(detailBean.night);
    }

    private void previousDay() {
        // Stays in range only because refreshDay hides the previous button on day 0.
        dayIndex--;
        refreshDay();
    }

    private void nextDay() {
        dayIndex++;
        refreshDay();
    }

    private void goBack() {
        finish();
    }
}
