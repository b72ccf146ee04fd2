/*
 * Shows one flower entry, chosen by an index from the launching intent, out of a JSON container
 * kept in MMKV, and lets the user append status records to it. initData reads the index and calls
 * refreshData, which parses the stored container, sets the title and either fills the adapter or
 * shows the empty layout. The action button chains two dialogs: the status picked in the first is
 * handed to the second, and its confirmed detail goes to addDetail. addDetail re-reads the stored
 * JSON, appends one record, writes the whole container back and refreshes, so storage is the only
 * state shared between reads and writes.
 */
package com.quasanex.feature;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bean.FlowerDataContainer;
import com.app.ui.FlowerDetailAdapter;
import navigate.gnskchdt.gaonengdrive.R;
import com.tencent.mmkv.MMKV;
import com.welmevex.base.activity.BaseActivity;

import java.util.ArrayList;

import app.common2.FlowerStatusDialog;

import ad.report.JsonUtils;

import StringCipher.StringDecoder;

import app.device4.TimePickerDialog;

import app.ads9.Throttle;

public class FlowerPlantDetailActivity extends BaseActivity {

    /**
     * Index into the stored container's flower list, 0 when the intent has no extra; it must be
     * inside the list bounds, since both refreshData and addDetail call get() with it.
     */
    private int position;
    private TextView titleView;
    private LinearLayout emptyView;
    private RecyclerView recyclerView;

    private FlowerDetailAdapter adapter;

    private FlowerStatusDialog nameDialog;
    private TimePickerDialog detailDialog;

    private void showNameDialog() {
        // The cast selects the StatusListener form for the method reference, so the status string
        // chosen here becomes the data argument of showDetailDialog.
        nameDialog.showWithListener((FlowerStatusDialog.StatusListener) this::showDetailDialog);
    }

    private void showDetailDialog(String data) {
        // data is captured in the lambda so the confirmed detail is stored together with the
        // status that led to it.
        detailDialog.show(data, detail -> onDetailConfirmed(data, detail));
    }

    private void refreshData() {
        // The whole container is parsed again on every call, so the screen always reflects the
        // last value written by addDetail.
        String json = MMKV.defaultMMKV().decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        FlowerDataContainer data = JsonUtils.fromJson(json, FlowerDataContainer.class);
        FlowerDataContainer.FlowerData flowerData = data.mFlowerDataList.get(position);
        titleView.setText(flowerData.name);
        // A null list and an empty list are treated alike and both show the empty layout.
        if (flowerData.mFlowerDataList != null && !flowerData.mFlowerDataList.isEmpty()) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setData(flowerData.mFlowerDataList, true);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void addDetail(String data, String detail) {
        // Works on a fresh parse of the stored value rather than on anything refreshData loaded,
        // so the append applies to the current stored state.
        FlowerDataContainer cache = JsonUtils.fromJson(MMKV.defaultMMKV().decodeString(StringDecoder.decode(new byte[]{}, new byte[]{})), FlowerDataContainer.class);
        FlowerDataContainer.FlowerData flowerData = cache.mFlowerDataList.get(position);
        // Only the null case changes anything here; an empty list is simply swapped for another
        // empty one before the add below.
        if (flowerData.mFlowerDataList == null || flowerData.mFlowerDataList.isEmpty()) {
            flowerData.mFlowerDataList = new ArrayList<>();
        }
        // 按状态名选择对应图标
        int resId = 0;
        // When no branch matches, resId stays 0 and the record is saved with that value.
        if (data.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            resId = R.mipmap.ic_flower_status_3;
        } else if (data.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            resId = R.mipmap.ic_flower_status_2;
        } else if (data.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            resId = R.mipmap.ic_flower_status_1;
        } else if (data.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            resId = R.mipmap.ic_flower_status_5;
        } else if (data.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            resId = R.mipmap.ic_flower_status_4;
        }
        // Appends at the end, so records keep their insertion order; an identical status and
        // detail is added again without any check.
        flowerData.mFlowerDataList.add(new FlowerDataContainer.FlowerData.FlowerDetailBean(data, resId, detail));
        // Serializes the entire container, including every other flower's entries, and the next
        // line overwrites the stored value with it.
        String json = JsonUtils.toJson2(cache);
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        refreshData();
    }

    private void onDetailConfirmed(String data, String detail) {
        addDetail(data, detail);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_flower_plant_detail;
    }

    /**
     * Must run before initData, because refreshData uses these views and the adapter; the adapter
     * starts with null data until refreshData supplies a list.
     */
    @Override
    public void initViews() {
        titleView = findViewById(R.id.tv_title);
        emptyView = findViewById(R.id.ll_empty);
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new FlowerDetailAdapter(FlowerPlantDetailActivity.this, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(FlowerPlantDetailActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        nameDialog = new FlowerStatusDialog(FlowerPlantDetailActivity.this);
        detailDialog = new TimePickerDialog(FlowerPlantDetailActivity.this);
    }

    @Override
    public void setListeners() {
        Throttle.setClickThrottle(findViewById(R.id.iv_back), this::finish);
        Throttle.setClickThrottle(findViewById(R.id.iv_action), () -> showNameDialog());
    }

    @Override
    public void initData() {
        position = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        refreshData();
    }

}
