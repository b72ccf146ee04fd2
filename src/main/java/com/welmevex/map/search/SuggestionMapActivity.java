/*
 * Shows place suggestions for a city and keyword taken from the launching intent, both as a list
 * and as markers on a Baidu map. initData starts the suggestion request with this activity as
 * listener. onGetSuggestionResult then centers the map on the first result, fills the adapter, and
 * adds one marker per result through markerMap. The base class runs initViews before initData and
 * setListeners, so mapView, baiduMap and the adapter exist before the request starts or the click
 * listener is attached. The lifecycle methods forward pause, resume and destroy to the MapView.
 */
package com.welmevex.map.search;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.data.auth.AuthResult;
import com.app.travel.SpotItem;
import com.meltafen.arob.traffic.SuggestionAdapter;
import com.dortatia.planner.ui.SlidingPanelLayout;
import com.welmevex.base.activity.BaseActivity;

import app.map2.MapAuthManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import ad.report.JsonUtils;

import codec.StringDecoder;

import app.ads9.Throttle;

public class SuggestionMapActivity extends BaseActivity implements OnGetSuggestionResultListener {
    private RecyclerView recyclerView;
    private SuggestionAdapter suggestionAdapter;
    private SuggestionSearch suggestionSearch;
    private SlidingPanelLayout searchBar;
    private BaiduMap baiduMap;
    private MapView mapView;
    /**
     * Marker options keyed by suggestion; this is the source used when every overlay is redrawn.
     * Created in initData.
     */
    private HashMap<SuggestionResult.SuggestionInfo, MarkerOptions> markerMap;
    private SuggestionResult.SuggestionInfo selectedInfo;
    private int markerIcon = R.mipmap.ll;

    @Override
    public int getLayoutId() {
        return R.layout.lilill;
    }

    /**
     * 添加地点标记
     */
    private void addMarker(SuggestionResult.SuggestionInfo poiInfo, int resId) {
        // Each marker carries a Bundle holding its suggestion under a decoded key, attached as
        // extra info.
        MarkerOptions options = markerMap.get(poiInfo);
        Bundle bundle = new Bundle();
        bundle.putParcelable(StringDecoder.decode(new byte[]{},new byte[]{}), poiInfo);
        // 地标不存在则添加到地图上
        if (options == null) {
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(resId);
            options = new MarkerOptions().position(poiInfo.pt).icon(bitmapDescriptor).draggable(false).perspective(false).extraInfo(bundle).flat(false).alpha(1.0f);
            markerMap.put(poiInfo, options);
            baiduMap.addOverlay(options);
        } else { // 存在则更新图标
            baiduMap.clear();
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(resId);
            options = new MarkerOptions().position(poiInfo.pt).icon(bitmapDescriptor).draggable(false).perspective(false).extraInfo(bundle).flat(false).alpha(1.0f);
            markerMap.put(poiInfo, options);
            Iterator<MarkerOptions> iterator = markerMap.values().iterator();
            while (iterator.hasNext()) {
                baiduMap.addOverlay(iterator.next());
            }
        }
    }

    @Override
    public void initViews() {
        mapView = findViewById(R.id.liilililil26);
        recyclerView = findViewById(R.id.lllllliill19);
        searchBar = findViewById(R.id.ililil48);
        baiduMap = mapView.getMap();

        TextView statusText = findViewById(R.id.llli37);
        // Auth callback writes the result's code and message into the status text through a
        // decoded format string. It returns false.
        MapAuthManager.getInstance().fetchAuth(mapView, msg -> {
            AuthResult locationStatusMessage = (AuthResult) msg.obj;
            statusText.setText(JsonUtils.formatText(StringDecoder.decode(new byte[]{},new byte[]{}), locationStatusMessage.code, locationStatusMessage.message));
            return false;
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        suggestionAdapter = new SuggestionAdapter(2);

        recyclerView.setAdapter(suggestionAdapter);
        searchBar.setRecyclerView(recyclerView);
        searchBar.animateToState(false);
    }

    /**
     * 点击位置对应的操作,跳转到详情页面
     */
    private void onSuggestionClick(SuggestionResult.SuggestionInfo suggestionInfo) {
        // Passes this activity, 0 and the tapped suggestion to the shared map helper's
        // startDetail.
        MapAuthManager.getInstance().getMapHelper().startDetail(this, 0, suggestionInfo);
    }

    @Override
    public void setListeners() {
        suggestionAdapter.setListener(this::onSuggestionClick);
        // Close button finishes the activity through Throttle's click wrapper.
        Throttle.setClickThrottle(findViewById(R.id.llililiiil), this::finish);
    }

    @Override
    public void initData() {
        markerMap = new HashMap<>();
        // Intent must carry a SpotItem under this key; a missing extra makes the next line throw
        // on spotItem.city.
        SpotItem spotItem = (SpotItem) getIntent().getSerializableExtra(StringDecoder.decode(new byte[]{},new byte[]{}));
        suggestionSearch = SuggestionSearch.newInstance();
        // Listener is set before the request, so the result reaches onGetSuggestionResult.
        suggestionSearch.setOnGetSuggestionResultListener(this);
        suggestionSearch
                .requestSuggestion(new SuggestionSearchOption().city(spotItem.city).keyword(spotItem.keyword));
    }

    /**
     * 获取建议 SuggestionResult包含了限定区域，搜索关键词和建议地点List
     * @param suggestionResult 建议搜索返回结果
     */
    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        List<SuggestionResult.SuggestionInfo> infoList = suggestionResult.getAllSuggestions();
        // A null or empty list returns early, leaving the map and the list unchanged.
        if (infoList == null || infoList.isEmpty()) {
            return;
        }
        SuggestionResult.SuggestionInfo selected = infoList.get(0);
        //移动地图中从current地点到selected地点
        mapView
                .getMap()
                .setMapStatus(MapStatusUpdateFactory.newLatLngZoom(selected.getPt(), 14.0f));

        suggestionAdapter.setData(infoList);
        for (SuggestionResult.SuggestionInfo info : infoList) {
            addMarker(info, markerIcon);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Search and map are released after the base class unregisters from the bus and clears the
        // handler.
        suggestionSearch.destroy();
        mapView.onDestroy();
    }
}
