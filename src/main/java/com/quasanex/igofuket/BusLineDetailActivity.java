/*
 * Shows one bus line. After checking the stored city profile it searches for the line by the uid
 * from the intent, then fills in the name, the terminal stations, service hours and price, and
 * draws the stations. initData starts the flow, and TransitSearch calls back onGetBusLineResult,
 * which rebuilds the header only when the uid changes but refreshes the station data on every
 * result. An optional station name from the intent picks the station to mark, and onDestroy
 * releases the search resources held by TransitSearch.
 */
package com.quasanex.igofuket;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.SearchResult;
import com.data.bus.bean.BusLineInfo;
import com.zalsaria.keqived.himir.LocationInfo;
import com.lorvaren.ui.BusLineView;
import com.app.ads.AdHelper;
import com.welmevex.base.activity.BaseActivity;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import app.ui2.RealTimeBusDataAdapter;

import app.toast.ToastUtil;

import app.transit.TransitSearch;

import util.DateFormatter;

import ad.report.JsonUtils;

import app.crypto.StringDecoder;

import app.ads9.Throttle;

import ad.jsbridge.AdUtils;

import app.core.KvStore;

public class BusLineDetailActivity extends BaseActivity implements RealTimeBusDataAdapter, OnGetBusLineSearchResultListener {

    private BusLineInfo busLineInfo;
    private LocationInfo cityInfo;
    private String targetStation;
    /**
     * Both start at -1, meaning no station, and are reset to -1 whenever a result for a different
     * line arrives.
     */
    private int selectedIndex = -1, highlightIndex = -1;
    /**
     * True only for the first drawing after a new line uid, so the view can tell a new line from a
     * refresh; it is cleared right after setBusLineData.
     */
    private boolean lineChanged;
    private BusLineResult busLineResult;
    private TextView nameView, startStationView, endStationView, headerView, timeView, extraView, tipView;
    private BusLineView busLineView;
    private ImageView iconView;

    private void requestBusLine(String uid) {
        // The uid is stored on cityInfo before the search, which runs in that profile's city with
        // this activity as the listener.
        cityInfo.setUid(uid);
        TransitSearch.getInstance().searchBusLine2(cityInfo.getCity(), uid, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TransitSearch.getInstance().releasePoiSearch();
        TransitSearch.getInstance().destroyRealTimeBusLine2();
    }

    private void clearSelection() {
    }

    @Override
    public void onGetBusLineResult(BusLineResult result) {

        // A null result or any error code shows a toast and leaves the screen as it was.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtil.show(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        String uid = result.getUid();
        // The header is rebuilt only for the first result or when the uid differs from the current
        // line, so repeated results for the same line keep the current header and selection.
        if (busLineInfo == null || !TextUtils.equals(busLineInfo.lineUid, uid)) {

            //更新界面信息
            busLineInfo = new BusLineInfo(uid, result.getBusLineName());
            nameView.setText(busLineInfo.name);
            startStationView.setText(busLineInfo.startStation);
            endStationView.setText(busLineInfo.endStation);
            // Fills one pattern with the formatted start time, the formatted end time and the base
            // price of the line.
            timeView.setText(JsonUtils.formatText(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    DateFormatter.format(result.getStartTime(), StringDecoder.decode(new byte[]{}, new byte[]{})),
                    DateFormatter.format(result.getEndTime(), StringDecoder.decode(new byte[]{}, new byte[]{})),
                    result.getBasePrice()));

            //重置选择位置
            selectedIndex = -1;
            highlightIndex = -1;
            lineChanged = true;
        }

        //更新路线数据
        busLineResult = result;

        List<BusLineResult.BusStation> stations = result.getStations();
        //如果指定了当前点，这找到对应站的位置
        if (!TextUtils.isEmpty(targetStation)) {
            // The loop does not stop at the first match, so the last station with the target title
            // wins: titles A, B, A with target A give selectedIndex 2. If no title matches, the
            // previous selectedIndex stays.
            for (int i = 0; i < stations.size(); i++) {
                if (stations.get(i).getTitle().equals(targetStation)) {
                    selectedIndex = i;
                }
            }
        }
        // highlightIndex is only ever set to -1 in this class, so the view always receives -1 for
        // it.
        busLineView.setBusLineData(stations, selectedIndex, highlightIndex, lineChanged);
        lineChanged = false;


    }

    @Override
    public void initViews() {

        iconView = findViewById(R.id.llii9);
        nameView = findViewById(R.id.liiillil82);
        startStationView = findViewById(R.id.liiillil56);
        endStationView = findViewById(R.id.liilllilii1);
        headerView = findViewById(R.id.llli3l);
        timeView = findViewById(R.id.llli38);
        extraView = findViewById(R.id.llli39);
        tipView = findViewById(R.id.liiillilll);
        busLineView = findViewById(R.id.llliiill56);
    }

    @Override
    public void initStatusBar() {
        AdUtils.launchAppStore(this, true, "", true);
    }

    @Override
    public void setListeners() {
        Throttle.setClickThrottle(findViewById(R.id.llililiiil), this::finish);
    }

    @Override
    public void initData() {
        //广告
        if (!KvStore.getInstance().getFlag()) {
            AdHelper.showAdSimple(this, 0, StringDecoder.decode(new byte[]{},new byte[]{}), false);
        }
        cityInfo = KvStore.getInstance().getProfile();
        // Without a valid city profile the line cannot be searched, so the screen closes before
        // any intent extras are read.
        if (cityInfo == null || cityInfo.isInValid()) {
            ToastUtil.show(this, StringDecoder.decode(new byte[]{},new byte[]{}));
            finish();
            return;
        }
        // The line uid comes from an extra keyed by this class's simple name; if that extra is
        // missing, null is passed on to requestBusLine.
        String lineUid = getIntent().getStringExtra(BusLineDetailActivity.class.getSimpleName());
        targetStation = getIntent().getStringExtra(StringDecoder.decode(new byte[]{},new byte[]{}));
        //请求数据
        requestBusLine(lineUid);
    }

    @Override
    public void onGetRealTimeBusLineDataListener(RealTimeBusLineResult result) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.illilliil;
    }


}
