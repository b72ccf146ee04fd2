/*
 * Shows saved travel records as a vertical list and opens an add screen or a detail screen on tap.
 * initViews builds the adapter with no items. The list is filled only in setVisible, which reads
 * the records from ConfigCallback again each time the fragment becomes visible. setVisible also
 * switches between the list and an empty placeholder. setListeners needs the adapter that
 * initViews creates.
 */
package com.welmevex.main;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmevex.home.BaseFragment;
import com.zalsaria.entity.ItineraryInfo;
import com.quasanex.tutahi.TravelRecordDetailActivity;
import navigate.gnskchdt.gaonengdrive.R;
import com.app.ui.main.TravelRecordAdapter;
import com.screen.setting.TravelRecordSettingActivity;

import java.util.List;

import storage.ConfigCallback;

import app.ads9.Throttle;

import strings.StringDecoder;

public class TravelRecordFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    private TravelRecordAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_travel_record;
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        emptyView = (LinearLayout) findViewById(R.id.ll_empty);

        // Starts with null items; the rows arrive in setVisible, so the list stays empty until the
        // fragment is first shown.
        adapter = new TravelRecordAdapter(getActivity(), null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setListeners() {
        Throttle.setClickThrottle(findViewById(R.id.iv_add), () -> openAddPage());

        adapter.setItemTouchListener((v, position) -> openRecordDetail(v, position));
    }

    private void openAddPage() {
        Intent intent = new Intent(getActivity(), TravelRecordSettingActivity.class);
        startActivity(intent);
    }

    private void openRecordDetail(View v, int position) {
        // The whole record at the tapped position goes into the intent under a decoded key, so
        // ItineraryInfo must be a type Intent.putExtra accepts, such as Parcelable or
        // Serializable.
        ItineraryInfo model = adapter.getItem(position);
        Intent intent = new Intent(getActivity(), TravelRecordDetailActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), model);
        startActivity(intent);
    }

    /**
     * Does nothing; records load in setVisible, so they are refreshed on every show instead of
     * once.
     */
    @Override
    public void loadData() {
    }

    @Override
    public void setVisible(boolean isVisibleToUser) {
        super.setVisible(isVisibleToUser);
        if(isVisibleToUser){
            List<ItineraryInfo> models = ConfigCallback.getInstance().getRecords();

            // Show the empty placeholder instead of the list when there are no records
            if (models.isEmpty()){
               emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else{
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            // An empty list is passed too, which replaces rows left from the previous show.
            adapter.setItems(models, true);
        }
    }
}
