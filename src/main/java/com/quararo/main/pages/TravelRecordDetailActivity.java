/*
 * Shows one saved travel plan from the launching intent, with its title, start date, day count and
 * list of day entries, and lets the user append detail items to a day. Tapping a row's add view
 * opens a type picker, and the chosen type opens a transport, stay or spot dialog whose result is
 * appended to that day. Each append saves the whole plan through HistoryStore and reloads the
 * adapter from the plan's day list. The adapter is created in initData but its listener is
 * attached in setListeners, so initData must run first.
 */
package com.quararo.main.pages;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.model3.TravelPlan;
import com.zalsaria.model3.TravelPlan.TravelDateBean;
import com.zalsaria.model3.TravelPlan.TravelDateBean.DetailBean;
import navigate.gnskchdt.gaonengdrive.R;
import com.app.record.TravelDateAdapter;
import com.welmevex.base.activity.BaseActivity;

import java.util.ArrayList;

import shared.TravelStayDialog;

import spot.TravelSpotDialog;

import app.ui.dialog2.TravelTypeDialog;

import app.storage.HistoryStore;

import ads.factory.TravelTransportDialog;

import app.ads9.Throttle;

import strings.StringDecoder;

public class TravelRecordDetailActivity extends BaseActivity {

    private TextView titleView;
    private TextView dateView;
    private TextView dayView;
    private TravelDateAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * This is the plan loaded in initData. Day entries are changed in place and the whole object
     * is saved after each change.
     */
    private TravelPlan travelRecord;

    @Override
    public int getLayoutId() {
        return R.layout.activity_travel_record_detail_v2;
    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.tv_title);
        dateView = findViewById(R.id.tv_date);
        dayView = findViewById(R.id.tv_day);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    public void setListeners() {
        Throttle.onClick(findViewById(R.id.iv_back), this::finish);
        // The callback gets the clicked view, the holder and the position, and pos indexes both
        // the adapter and travelRecord.mDetailBeanList.
        adapter.setHolderEventListener((view, holder, pos) -> {
            TravelDateBean dateBean = adapter.getItem(pos);
            // A day entry may arrive without a detail list. One is created here, for a click on
            // any view in the row, so the add methods can append without checking.
            if (dateBean.mDetailBeanList == null) {
                dateBean.mDetailBeanList = new ArrayList<>();
            }
            if (view.getId() == R.id.tv_add) {
                new TravelTypeDialog(this)
                        .showWithListener((int type) -> showDetailDialog(dateBean, pos, type));
            }
        });
    }

    @Override
    public void initData() {
        // The cast assumes a TravelPlan was stored under this decoded key.
        travelRecord = (TravelPlan) getIntent().getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        titleView.setText(travelRecord.title);
        dateView.setText(travelRecord.startDate + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Concatenating with "" turns the numeric day count into text before the decoded suffix is
        // added.
        dayView.setText("" + travelRecord.day + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The adapter receives the plan's own day list, which the add methods later reload from.
        adapter = new TravelDateAdapter(this, travelRecord.mDetailBeanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void showDetailDialog(TravelDateBean dateBean, int pos, int type) {
        // Type 1 opens transport and type 2 opens stay. Every other value, such as 0 or 5, opens
        // the spot dialog.
        if (type == 1) {
            new TravelTransportDialog(this)
                    .showWithListener((Object object) -> {
                        addTransportDetail(dateBean, pos, object);
                    });
        } else if (type == 2) {
            new TravelStayDialog(this)
                    .showWithListener((Object object) -> {
                        addStayDetail(dateBean, pos, object);
                    });
        } else {
            new TravelSpotDialog(this)
                    .showWithListener((Object object) -> {
                        addSpotDetail(dateBean, pos, object);
                    });
        }
    }

    private void addSpotDetail(TravelDateBean dateBean, int pos, Object object) {
        // The dialog result is cast to DetailBean. addStayDetail and addTransportDetail follow the
        // same steps: append to the day, put the day back at pos, save, then refresh.
        DetailBean detailBean = (DetailBean) object;
        dateBean.mDetailBeanList.add(detailBean);
        // dateBean was read from the adapter at pos, and writing it back at the same index keeps
        // the plan's list holding this entry before it is saved.
        travelRecord.mDetailBeanList.set(pos, dateBean);
        // The whole plan is saved, not only the changed day.
        HistoryStore.getInstance().save(travelRecord);
        // Reloading from the plan's list makes the new detail row visible.
        adapter.setItems(travelRecord.mDetailBeanList, true);
    }

    private void addStayDetail(TravelDateBean dateBean, int pos, Object object) {
        DetailBean detailBean = (DetailBean) object;
        dateBean.mDetailBeanList.add(detailBean);
        travelRecord.mDetailBeanList.set(pos, dateBean);
        HistoryStore.getInstance().save(travelRecord);
        adapter.setItems(travelRecord.mDetailBeanList, true);
    }

    private void addTransportDetail(TravelDateBean dateBean, int pos, Object object) {
        DetailBean detailBean = (DetailBean) object;
        dateBean.mDetailBeanList.add(detailBean);
        travelRecord.mDetailBeanList.set(pos, dateBean);
        HistoryStore.getInstance().save(travelRecord);
        adapter.setItems(travelRecord.mDetailBeanList, true);
    }
}
