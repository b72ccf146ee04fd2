/*
 * Lists the user's stored flowers, or shows an empty state with an add action when none are
 * stored. The flower data is kept as one JSON string in MMKV and is read and parsed again each
 * time the fragment becomes visible, so changes made on other screens show up on return. The add
 * button and the empty-state action both open the add screen. Tapping a flower opens its detail
 * screen and passes only the list position.
 */
package com.meltafen.flower;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bean.FlowerDataContainer;
import com.quasanex.feature.FlowerPlantDetailActivity;
import com.quasanex.gigunojod.ocuc.AddFlowerActivity;
import com.app.feature.ui.FlowerDataAdapter;
import navigate.gnskchdt.gaonengdrive.R;
import com.welmevex.home.BaseFragment;
import com.tencent.mmkv.MMKV;

import ad.report.JsonUtils;

import cipher.StringDecoder;

import app.ads9.Throttle;

/**
 * 花草植物世界
 */
public class FlowerPlantFragment extends BaseFragment {
    /**
     * emptyLayout is shown when nothing is stored, and contentLayout holds the list. After
     * loadFlowers runs, exactly one of the two is visible.
     */
    private RelativeLayout emptyLayout;
    private RelativeLayout contentLayout;
    private FlowerDataAdapter flowerAdapter;
    private RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_flower_plant_world;
    }

    /**
     * 新建花
     */
    private void onAddClick() {
        startActivity(new Intent(getActivity(), AddFlowerActivity.class));
    }

    @Override
    public void initViews() {
        emptyLayout = findViewById(R.id.rl_action);
        contentLayout = findViewById(R.id.rl_flower);
        recyclerView = findViewById(R.id.recyclerView);
        // Starts with no items; loadFlowers fills it when the fragment becomes visible.
        flowerAdapter = new FlowerDataAdapter(getActivity(), null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(flowerAdapter);
    }

    /**
     * Nothing is loaded here; the data is read in setVisible instead, so it is refreshed every
     * time the page is shown.
     */
    @Override
    public void loadData() {
    }

    @Override
    public void setListeners() {
        // Both this button and the empty-state action open the same add screen.
        Throttle.setClickThrottle(findViewById(R.id.rl_add), () -> onAddClick());
        Throttle.setClickThrottle(findViewById(R.id.tv_action), () -> onActionClick());
        flowerAdapter.setItemTouchListener((view, position) -> onFlowerClick(view, position));
    }

    /**
     * 加载界面数据
     */
    private void loadFlowers() {
        // All flower data sits under a single key in the default MMKV instance, as one JSON
        // string.
        MMKV mmkv = MMKV.defaultMMKV();
        String json = mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // TextUtils.isEmpty treats both null and "" as empty, so a missing key also shows the
        // empty state.
        if (TextUtils.isEmpty(json)) {
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // The whole stored container is parsed on every visible transition, and the list
            // inside it becomes the adapter's items.
            FlowerDataContainer mFlowerResponse = JsonUtils.fromJson(json, FlowerDataContainer.class);
            flowerAdapter.setItems(mFlowerResponse.mFlowerDataList, true);
        }
    }

    @Override
    public void setVisible(boolean isVisibleToUser) {
        super.setVisible(isVisibleToUser);
        // Reloading each time the fragment is shown picks up any change to the stored JSON made
        // while another screen was in front.
        if (isVisibleToUser) {
            loadFlowers();
        }
    }

    /**
     * 花被点击
     *
     * @param view
     * @param position
     */
    private void onFlowerClick(View view, int position) {
        Intent intent = new Intent(getActivity(), FlowerPlantDetailActivity.class);
        // Only the list index is passed, so the detail screen must find the flower in the same
        // stored list order.
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), position);
        startActivity(intent);
    }

    /**
     * 新建花
     */
    private void onActionClick() {
        startActivity(new Intent(getActivity(), AddFlowerActivity.class));
    }
}
