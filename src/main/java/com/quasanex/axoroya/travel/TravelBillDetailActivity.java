/*
 * Detail screen for one expense record. initData reads the record from the intent and fills in the
 * title, date, total and date-group list. onResume reloads the record list from MMKV every time
 * and shows the record at the saved index, so edits made in TravelBillCreateActivity appear on
 * return. The delete icon asks for confirmation, removes the record at that index from the stored
 * list and closes the screen; the floating button opens the edit page with the current record.
 * Every read and write goes through the same serialized list of ExpenseRecord in MMKV, addressed
 * by the record's position.
 */
package com.quasanex.axoroya.travel;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.zalsaria.model2.ExpenseRecord;
import navigate.gnskchdt.gaonengdrive.R;
import com.quasanex.opi.anurasisux.DateGroupAdapter;
import com.quasanex.zavacu.FloatingView;
import com.app.pages.TravelBillCreateActivity;
import com.tencent.mmkv.MMKV;
import com.welmevex.base.activity.BaseActivity;

import java.util.List;

import ad.report.JsonUtils;

import app.ads9.Throttle;

import dialog.TipsDialog;

import StringCipher.StringDecoder;

public class TravelBillDetailActivity extends BaseActivity {

    private ImageView backIcon;
    /**
     * Bound to the delete icon and wired to confirmDelete, not to back navigation.
     */
    private ImageView backButton;
    private TextView titleText;
    private TextView dateText;
    private TextView totalAmountText;
    private RecyclerView detailRecyclerView;
    private FloatingView addButton;
    private LinearLayout emptyLayout;
    private DateGroupAdapter detailAdapter;
    private ExpenseRecord currentBill;
    /**
     * Index of this record in the stored list, taken from the intent in initData and written back
     * onto each reloaded copy.
     */
    private int currentPosition = 0;

    private void openEditPage(View view) {
        Intent intent = new Intent(this, TravelBillCreateActivity.class);
        // Passes the record as last loaded; onResume picks up any saved edits when this screen
        // returns.
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), currentBill);
        startActivity(intent);
    }

    private void confirmDelete() {
        new TipsDialog(this, StringDecoder.decode(new byte[]{}, new byte[]{})).showWithListener(new TipsDialog.TipsDialogListener() {

            @Override
            public void onConfirm() {
                // 删除账单
                String json = MMKV.defaultMMKV().decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The whole list is decoded, changed and encoded again under the same key.
                List<ExpenseRecord> records = (List<ExpenseRecord>) JsonUtils.fromJsonType(json, new TypeToken<List<ExpenseRecord>>() {}.getType());
                // position is an int, so List.remove(int) removes by index, and every record after
                // it moves down one place.
                records.remove(getCurrentBill(TravelBillDetailActivity.this).position);
                MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        JsonUtils.toJson2(records));
                // Closes right after saving, so this screen never reloads the removed index.
                finish();
            }

            @Override
            public void cancel() {}
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_travel_bill_detail;
    }

    public static ExpenseRecord getCurrentBill(TravelBillDetailActivity activity) {
        return activity.currentBill;
    }

    @Override
    public void onResume() {
        super.onResume();
        String json = MMKV.defaultMMKV().decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ExpenseRecord> records = (List<ExpenseRecord>) JsonUtils.fromJsonType(json, new TypeToken<List<ExpenseRecord>>() {}.getType());
        // onResume reads currentBill, so initData must have run first; the stored record at the
        // same index then replaces the intent copy.
        currentBill = records.get(currentBill.position);
        // The stored copy's position is overwritten with the index from initData, so later reloads
        // and the delete use that index.
        currentBill.position = currentPosition;
        List<ExpenseRecord.DateGroupBean> dateGroups = currentBill.dateGroups;
        // With no date groups the list is hidden and the total keeps its previous text.
        if (dateGroups == null || dateGroups.isEmpty()) {
            detailRecyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            detailRecyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            totalAmountText.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), currentBill.totalAmount));
            // Sorts in place with the arguments swapped, which gives descending order of the date
            // strings under String.compareTo.
            currentBill.dateGroups.sort((dateGroup, dateGroup2) -> dateGroup2.date.compareTo(dateGroup.date));
            detailAdapter.setItems(currentBill.dateGroups, true);
        }
    }

    @Override
    public void initViews() {
        backIcon = findViewById(R.id.iv_back);
        backButton = findViewById(R.id.iv_delete);
        titleText = findViewById(R.id.tv_title);
        dateText = findViewById(R.id.tv_date);
        totalAmountText = findViewById(R.id.tv_total_amount);
        detailRecyclerView = findViewById(R.id.recyclerView);
        addButton = findViewById(R.id.floatView);
        emptyLayout = findViewById(R.id.ll_empty);
        addButton.setImageResource(R.mipmap.ic_create_one);
    }

    @Override
    public void setListeners() {
        Throttle.setClickThrottle(backIcon, this::finish);
        Throttle.setClickThrottle(backButton, () -> confirmDelete());
        addButton.setClickListener(view -> openEditPage(view));
    }

    @Override
    public void initData() {
        // The extra must be present; both currentBill and currentPosition are set here before
        // onResume reads them.
        currentBill = (ExpenseRecord) getIntent().getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        currentPosition = currentBill.position;
        titleText.setText(currentBill.title);
        dateText.setText(currentBill.date);
        totalAmountText.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), currentBill.totalAmount));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        detailRecyclerView.setLayoutManager(layoutManager);
        detailAdapter = new DateGroupAdapter(this, currentBill.dateGroups);
        detailRecyclerView.setAdapter(detailAdapter);
    }
}
