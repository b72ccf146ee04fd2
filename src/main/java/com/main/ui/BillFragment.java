/*
 * Shows expense records that are stored as one JSON array string in the default MMKV store, and
 * reloads them each time the fragment becomes visible. Two clickable views open a BillDialog whose
 * callback reloads the list, and tapping a record opens TravelBillDetailActivity with that record.
 * Loading is driven by setVisible(true); loadData does nothing.
 */
package com.main.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.res.R;
import com.quasanex.axoroya.travel.TravelBillDetailActivity;
import com.app.adapter.TravelBillAdapter;
import com.zalsaria.model2.ExpenseRecord;
import com.google.gson.reflect.TypeToken;
import com.welmevex.home.BaseFragment;
import com.tencent.mmkv.MMKV;

import java.util.List;

import ad.report.JsonUtils;

import cipher.StringDecoder;

import app.ads9.Throttle;

import dialog.BillDialog;

public class BillFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private TravelBillAdapter billAdapter;

    private RelativeLayout emptyLayout;
    private RelativeLayout dataLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_travel_bill;
    }

    @Override
    public void initViews() {
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_empty);
        dataLayout = (RelativeLayout) findViewById(R.id.rl_data);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Starts with no items; loadBills fills it.
        billAdapter = new TravelBillAdapter(getActivity(), null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(billAdapter);
    }

    @Override
    public void setListeners() {
        Throttle.setClickThrottle(findViewById(R.id.tv_action), () -> {
            refreshOnAction();
        });
        Throttle.setClickThrottle(findViewById(R.id.tv_content), () -> {
            refreshOnContent();
        });
        billAdapter.setItemTouchListener((view, position) -> {
            openBillDetail(view, position);
        });
    }

    @Override
    public void setVisible(boolean isVisible) {
        super.setVisible(isVisible);
        // Reloading on every show picks up records written elsewhere since the last visit.
        if (isVisible) {
            loadBills();
        }

    }

    private void loadBills() {
        MMKV defaultMMkv = MMKV.defaultMMKV();
        String records = defaultMMkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Missing or empty storage shows the empty layout and leaves the adapter's old items in
        // place.
        if (TextUtils.isEmpty(records)) {
            emptyLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(View.VISIBLE);
            // The TypeToken carries the full List<ExpenseRecord> type, so the parser builds
            // ExpenseRecord elements rather than plain maps.
            List<ExpenseRecord> expenseRecords = (List<ExpenseRecord>) JsonUtils.fromJsonType(records, new TypeToken<List<ExpenseRecord>>() {}.getType());
            billAdapter.setItems(expenseRecords, true);
        }

    }

    private void refreshOnContent() {
        // loadBills is passed as the dialog's callback, so the list re-reads storage after the
        // dialog reports back.
        new BillDialog(getActivity()).show(this::loadBills);
    }

    private void refreshOnAction() {
        new BillDialog(getActivity()).show(this::loadBills);
    }

    private void openBillDetail(View view, int position) {
        ExpenseRecord record = billAdapter.getItem(position);
        Intent intent = new Intent(getActivity(), TravelBillDetailActivity.class);
        // The list index is written onto the record, which is also the adapter's own item, before
        // the record goes into the intent, so the detail screen knows which entry it came from.
        record.position = position;
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), record);
        startActivity(intent);
    }

    @Override
    public void loadData() {

    }
}
