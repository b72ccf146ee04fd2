/*
 * Shows the user's saved flowers, read as one JSON string from the default MMKV store, in a
 * vertical list. The list is re-read each time the fragment becomes visible; when nothing is
 * stored, the flower layout is hidden and the action layout is shown instead. The add button and
 * the action text both open AddFlowerActivity. Tapping a row opens FlowerPlantDetailActivity with
 * the row position. setListeners and loadFlowers use the views and adapter created in initViews.
 */
package com.app.flower;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmevex.home.BaseFragment;
import com.quasanex.feature.FlowerPlantDetailActivity;
import com.app.bean.FlowerDataContainer;
import com.app.feature.ui.FlowerDataAdapter;
import navigate.gnskchdt.gaonengdrive.R;
import com.tencent.mmkv.MMKV;
import com.meltafen.pumubede.AddFlowerActivity;

import cipher.StringCipher;

import app.ads9.Throttle;

import ad.report.JsonUtils;

public class FlowerWorldFragment extends BaseFragment {

    private RelativeLayout actionLayout, flowerLayout;
    private RecyclerView recyclerView;
    private FlowerDataAdapter flowerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fruit_plant_world;
    }

    @Override
    public void initViews() {
        this.actionLayout = (RelativeLayout) findViewById(R.id.rl_action);
        this.flowerLayout = (RelativeLayout) findViewById(R.id.rl_flower);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The adapter starts without a list; loadFlowers fills it once stored data exists.
        flowerAdapter = new FlowerDataAdapter(getActivity(), null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(flowerAdapter);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListeners() {
        Throttle.setClickThrottle(findViewById(R.id.rl_add), () -> openAddPage());
        Throttle.setClickThrottle(findViewById(R.id.tv_action), () -> openActionPage());
        flowerAdapter.setItemTouchListener((v, position) -> onFlowerClick(v, position));
    }

    @Override
    public void setVisible(boolean visible) {
        // Reloading on every show makes flowers added in AddFlowerActivity appear when the user
        // comes back.
        super.setVisible(visible);
        if (visible) {
            loadFlowers();
        }
    }

    private void openAddPage() {
        Intent intent = new Intent(getActivity(), AddFlowerActivity.class);
        startActivity(intent);
    }

    private void loadFlowers() {
        // A missing key and an empty stored string both count as no flowers.
        String flowerJson = MMKV.defaultMMKV().decodeString(StringCipher.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(flowerJson)) {
            flowerLayout.setVisibility(View.GONE);
            actionLayout.setVisibility(View.VISIBLE);
            return;
        }
        flowerLayout.setVisibility(View.VISIBLE);
        actionLayout.setVisibility(View.GONE);
        FlowerDataContainer flowerData = JsonUtils.fromJson(flowerJson, FlowerDataContainer.class);
        // The parsed list replaces the adapter contents as a whole.
        flowerAdapter.setItems(flowerData.mFlowerDataList, true);
    }

    private void onFlowerClick(View v, int position) {
        Intent intent = new Intent(getActivity(), FlowerPlantDetailActivity.class);
        // Only the list index is sent, not the flower itself.
        intent.putExtra(StringCipher.decode(new byte[]{}, new byte[]{}), position);
        startActivity(intent);
    }

    private void openActionPage() {
        Intent intent = new Intent(getActivity(), AddFlowerActivity.class);
        startActivity(intent);

    }
}
