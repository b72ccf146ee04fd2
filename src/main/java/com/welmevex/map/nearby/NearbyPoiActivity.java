/*
 * Shows points of interest for one keyword around the user on a Baidu map, with a paged list in a
 * sliding panel and a detail panel for one chosen place. initData reads the keyword and picks
 * icons, radius and zoom for it. It then either asks for a location or searches at once. The
 * location observer in setListeners centres the map and searches once. Each page arrives in
 * onGetPoiResult, which turns every PoiInfo into a SuggestionInfo, adds a marker and fills the
 * adapter. initData and setListeners use views and the adapter built in initViews, so initViews
 * has to run before them.
 */
package com.welmevex.map.nearby;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.data.auth.AuthResult;
import com.app.bean.LocationInfo;
import com.meltafen.arob.traffic.SuggestionAdapter;
import com.dortatia.planner.ui.SlidingPanelLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welmevex.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import app.map2.MapAuthManager;

import ad.report.JsonUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.ads9.Throttle;

import app.resource.PermissionHelper;

import cipher.StringDecoder;

public class NearbyPoiActivity extends BaseActivity implements OnGetPoiSearchResultListener {
    private BaiduMap baiduMap;
    /**
     * Latest MarkerOptions for each place drawn so far. showMarker uses it to tell a first draw
     * from a redraw, and to repaint every marker after BaiduMap.clear. It is created in initData,
     * so showMarker cannot run earlier, and nothing in this class ever empties it.
     */
    private HashMap<SuggestionResult.SuggestionInfo, MarkerOptions> markerOptionsMap;
    private TextView nameText;
    /**
     * Icon for a marker that is not selected. It is set once in initData from the keyword,
     * together with selectedIconRes, searchRadius and zoomLevel.
     */
    private int normalIconRes;
    private int searchRadius;
    private TextView titleText;
    private MapView mapView;
    private SuggestionAdapter suggestionAdapter;
    private PoiSearch poiSearch;
    /**
     * The place shown in the detail panel and handed to navigation. It is null until the first
     * marker or row tap.
     */
    private SuggestionResult.SuggestionInfo selectedSuggestion;
    private SlidingPanelLayout searchPanel;
    private android.widget.TextView contentText;
    private androidx.constraintlayout.widget.ConstraintLayout resultLayout;
    private androidx.recyclerview.widget.RecyclerView recyclerView;
    private com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    private String keyword;
    /**
     * Page index sent with every search. It starts at 0 and only loadNextPage changes it, by
     * adding one.
     */
    private int pageNum = 0;
    private int zoomLevel;
    private int selectedIconRes;

    /**
     * Starts an asynchronous nearby search for keyword at the current page, and the answer comes
     * back through onGetPoiResult. The centre is the last location the permission checker holds,
     * or fixed coordinates when it holds none. This lets a search run before any location fix, as
     * initData does without phone permission.
     */
    private void searchNearby() {
        if (MapAuthManager.getInstance().getPermissionChecker().getLastLocation() == null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            // No known location yet: search around a fixed default point
            LatLng latLng = new LatLng(39.915446d, 116.403869d);
            PoiNearbySearchOption option = new PoiNearbySearchOption().location(latLng).radius(this.searchRadius).keyword(this.keyword).pageNum(this.pageNum);
            this.poiSearch.searchNearby(option);
            return;
        }
        // getLastLocation is read again here, and the null check above is what lets this path use
        // its fields.
        LocationInfo location = MapAuthManager.getInstance().getPermissionChecker().getLastLocation();
        LatLng latLng2 = new LatLng(location.latitude, location.longitude);
        PoiNearbySearchOption option2 = new PoiNearbySearchOption().location(latLng2).radius(this.searchRadius).keyword(this.keyword).pageNum(this.pageNum);
        this.poiSearch.searchNearby(option2);
    }

    /**
     * Draws one place with the given icon and stores the place in the marker's extra bundle so
     * onMarkerClick can read it back. The first draw of a place adds a single overlay. A place
     * already in markerOptionsMap triggers a full clear and redraw, since only the options are
     * kept, not the Marker that was added.
     */
    private void showMarker(SuggestionResult.SuggestionInfo suggestion, int iconRes) {
        MarkerOptions alpha;
        MarkerOptions markerOptions = this.markerOptionsMap.get(suggestion);
        Bundle bundle = new Bundle();
        // onMarkerClick reads the place back with a key decoded the same way.
        bundle.putParcelable(StringDecoder.decode(new byte[]{}, new byte[]{}), suggestion);
        if (markerOptions == null) {
            BitmapDescriptor fromResource = BitmapDescriptorFactory.fromResource(iconRes);
            alpha = new MarkerOptions().position(suggestion.pt).icon(fromResource).draggable(false).perspective(false).extraInfo(bundle).flat(false).alpha(1.0f);
            this.markerOptionsMap.put(suggestion, alpha);
            this.baiduMap.addOverlay(alpha);
        } else {
            // Redraw every marker so the existing one picks up the new icon
            this.baiduMap.clear();
            BitmapDescriptor fromResource2 = BitmapDescriptorFactory.fromResource(iconRes);
            alpha = new MarkerOptions().position(suggestion.pt).icon(fromResource2).draggable(false).perspective(false).extraInfo(bundle).flat(false).alpha(1.0f);
            // The entry is replaced before the loop, so the redraw uses the new icon for this
            // place and the stored icon for every other place.
            this.markerOptionsMap.put(suggestion, alpha);
            for (MarkerOptions markerOptions2 : this.markerOptionsMap.values()) {
                this.baiduMap.addOverlay(markerOptions2);
            }
        }
    }

    /**
     * Click handler for a button. If the list panel is already visible, the activity finishes.
     * Otherwise it leaves the detail view for the list and redraws each listed place with the
     * normal icon, which removes any highlight. selectedSuggestion itself stays set.
     */
    private void toggleSearchPanel() {
        if (this.searchPanel.getVisibility() == View.VISIBLE) {
            finish();
            return;
        }
        this.searchPanel.setVisibility(View.VISIBLE);
        this.resultLayout.setVisibility(View.GONE);
        SuggestionAdapter suggestionAdapter = this.suggestionAdapter;
        for (SuggestionResult.SuggestionInfo suggestionInfo : suggestionAdapter.suggestions) {
            showMarker(suggestionInfo, this.normalIconRes);
        }
    }

    /**
     * Load-more callback. It raises pageNum before searching, so page 0 is followed by page 1,
     * then 2. onGetPoiResult ends the load-more state whether the page succeeds or not.
     */
    private void loadNextPage(RefreshLayout refreshEvent) {
        this.pageNum++;
        searchNearby();
    }

    /**
     * Passes the current selectedSuggestion to the map helper's startNavigation together with 0.
     */
    private void openNavigation() {
        MapAuthManager.getInstance().getMapHelper().startNavigation(this, 0, this.selectedSuggestion);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Releases the PoiSearch, detaches the location binding from the map view, and only then
     * destroys the map view, so detach is handed a view that has not yet been destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.poiSearch.destroy();
        MapAuthManager.getInstance().getPermissionChecker().detach(this.mapView);
        this.mapView.onDestroy();
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(JsonUtils.toJson2(poiResult));
        if (poiResult != null && poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            List<SuggestionResult.SuggestionInfo> arrayList = new ArrayList<>();
            for (PoiInfo poiInfo : poiResult.getAllPoi()) {
                SuggestionResult.SuggestionInfo suggestionInfo = new SuggestionResult.SuggestionInfo();
                suggestionInfo.setAddress(poiInfo.address);
                suggestionInfo.setUid(poiInfo.uid);
                suggestionInfo.setCity(poiInfo.city);
                suggestionInfo.setPt(poiInfo.location);
                suggestionInfo.setKey(poiInfo.name);
                arrayList.add(suggestionInfo);
                showMarker(suggestionInfo, this.normalIconRes);
            }
            // The zoom is reset to the keyword's level after every page, and the map centre is
            // left where the location observer put it.
            this.mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(this.zoomLevel));
            this.suggestionAdapter.updateData(arrayList, false);
            this.refreshLayout.finishLoadMore();
            return;
        }
        this.refreshLayout.finishLoadMore();
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.ll;
    }

    @Override
    public void onPause() {
        super.onPause();
        // MapView needs the activity's pause and resume forwarded to it.
        this.mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mapView.onResume();
    }

    /**
     * Binds the views and takes baiduMap from the map view for later marker work. The auth
     * callback writes the auth result's code and message into a status TextView.
     */
    @Override
    public void initViews() {
        this.mapView = (MapView) findViewById(R.id.liilililil26);
        this.nameText = (TextView) findViewById(R.id.llli61);
        this.titleText = (TextView) findViewById(plib.core.video_player.R.id.tv_title);
        this.contentText = (TextView) findViewById(com.baidu.navisdk.embed.R.id.tv_content);
        this.searchPanel = (SlidingPanelLayout) findViewById(R.id.ililil48);
        this.resultLayout = (ConstraintLayout) findViewById(R.id.iiillillll1);
        this.recyclerView = (RecyclerView) findViewById(R.id.lllllliill19);
        this.refreshLayout = (SmartRefreshLayout) findViewById(R.id.lllllliill22);
        this.baiduMap = this.mapView.getMap();
        final TextView textView = (TextView) findViewById(R.id.llli37);
        MapAuthManager.getInstance().fetchAuth(this.mapView, message -> {
            AuthResult authResult = (AuthResult) message.obj;
            textView.setText(JsonUtils.formatText(StringDecoder.decode(new byte[]{}, new byte[]{}), authResult.code, authResult.message));
            return false;
        });
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.suggestionAdapter = new SuggestionAdapter(1);
        this.recyclerView.setAdapter(this.suggestionAdapter);
        // Pull-to-refresh is turned off, so only load-more at the end of the list drives paging.
        this.refreshLayout.setEnableRefresh(false);
        this.searchPanel.setRecyclerView(this.recyclerView);
        this.searchPanel.animateToState(false);
    }

    @Override
    public void setListeners() {
        this.refreshLayout.setOnLoadMoreListener(refreshEvent -> loadNextPage(refreshEvent));
        // The observer removes itself on its first update, so centring the map, binding the
        // location and the first search happen once. Later pages come only from load-more.
        MapAuthManager.getInstance().getUserInfo().observe(this, new Observer<LocationInfo>() {
            @Override
            public void onChanged(LocationInfo locationInfo) {
                MapAuthManager.getInstance().getUserInfo().removeObserver(this);
                NearbyPoiActivity.this.mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(locationInfo.latitude, locationInfo.longitude)));
                MapAuthManager.getInstance().getPermissionChecker().bindLocation(NearbyPoiActivity.this.mapView, locationInfo);
                NearbyPoiActivity.this.searchNearby();
            }
        });
        this.baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The previous selection is drawn back with the normal icon before the tapped
                // place gets the selected icon, so tapping markers one after another moves the
                // highlight.
                if (NearbyPoiActivity.this.selectedSuggestion != null) {
                    NearbyPoiActivity activity = NearbyPoiActivity.this;
                    activity.showMarker(activity.selectedSuggestion, NearbyPoiActivity.this.normalIconRes);
                }
                // The extra bundle is the one showMarker attached, which holds the SuggestionInfo
                // the marker was drawn for.
                NearbyPoiActivity.this.selectedSuggestion = (SuggestionResult.SuggestionInfo) marker.getExtraInfo().getParcelable(StringDecoder.decode(new byte[]{}, new byte[]{}));
                NearbyPoiActivity activity2 = NearbyPoiActivity.this;
                activity2.showMarker(activity2.selectedSuggestion, NearbyPoiActivity.this.selectedIconRes);
                // The list panel is hidden and the detail panel shown, filled with the place's key
                // and address.
                NearbyPoiActivity.this.searchPanel.setVisibility(View.GONE);
                NearbyPoiActivity.this.resultLayout.setVisibility(View.VISIBLE);
                TextView textView = NearbyPoiActivity.this.nameText;
                NearbyPoiActivity activity3 = NearbyPoiActivity.this;
                textView.setText(activity3.selectedSuggestion.key);
                NearbyPoiActivity.this.contentText.setText(NearbyPoiActivity.this.selectedSuggestion.address);
                return false;
            }
        });
        this.suggestionAdapter.setListener(new SuggestionAdapter.OnSuggestionClickListener() {
            @Override
            public void onSuggestionClick(SuggestionResult.SuggestionInfo suggestionInfo) {
                // Unlike a marker tap, a row tap does not redraw the earlier selection with the
                // normal icon. Earlier highlights stay until toggleSearchPanel resets all listed
                // markers.
                NearbyPoiActivity.this.selectedSuggestion = suggestionInfo;
                NearbyPoiActivity activity = NearbyPoiActivity.this;
                activity.showMarker(suggestionInfo, activity.selectedIconRes);
                NearbyPoiActivity.this.searchPanel.setVisibility(View.GONE);
                NearbyPoiActivity.this.resultLayout.setVisibility(View.VISIBLE);
                NearbyPoiActivity.this.nameText.setText(suggestionInfo.key);
                NearbyPoiActivity.this.contentText.setText(suggestionInfo.address);
            }
        });
        // Both buttons are registered through Throttle: one starts navigation and the other runs
        // toggleSearchPanel.
        Throttle.setClickThrottle(findViewById(R.id.liiliiii6), () -> openNavigation());
        Throttle.setClickThrottle(findViewById(R.id.llililiiil), () -> toggleSearchPanel());
    }

    @Override
    public void initData() {
        // The marker map is created before any search is started below, because results call
        // showMarker.
        this.markerOptionsMap = new HashMap<>();
        // The keyword both drives every search and is shown as the title.
        this.keyword = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.titleText.setText(this.keyword);
        this.poiSearch = PoiSearch.newInstance();
        this.poiSearch.setOnGetPoiSearchResultListener(this);
        String str = this.keyword;
        byte iconType = -1;
        // The keyword is matched first by hash and then by equals against a decoded string, which
        // gives iconType 0 to 3. A keyword with no match keeps -1.
        switch (str.hashCode()) {
            case 1051409:
                if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    iconType = 0;
                    break;
                }
                break;
            case 21221344:
                if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    iconType = 1;
                    break;
                }
                break;
            case 20930032:
                if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    iconType = 3;
                    break;
                }
                break;
            case 20955209:
                if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    iconType = 2;
                    break;
                }
                break;
        }
        // Each type fixes both icons, the radius and the zoom. Type 0 uses radius 3000 and zoom
        // 18, types 1 and 2 use 10000 and 15, and type 3 uses 3000 and 16.
        if (iconType == 0) {
            this.normalIconRes = R.mipmap.iililll1;
            this.selectedIconRes = R.mipmap.iililll2;
            this.searchRadius = 3000;
            this.zoomLevel = 18;
        } else if (iconType == 1) {
            this.normalIconRes = R.mipmap.liillllii1;
            this.selectedIconRes = R.mipmap.liillllii2;
            this.searchRadius = 10000;
            this.zoomLevel = 15;
        } else if (iconType == 2) {
            this.normalIconRes = R.mipmap.iiillillll;
            this.selectedIconRes = R.mipmap.ilii;
            this.searchRadius = 10000;
            this.zoomLevel = 15;
        } else if (iconType != 3) {
            this.normalIconRes = R.mipmap.llllll2;
            this.selectedIconRes = R.mipmap.llllll4;
            this.searchRadius = 10000;
            this.zoomLevel = 14;
        } else {
            this.normalIconRes = R.mipmap.liillllii8;
            this.selectedIconRes = R.mipmap.liillllii9;
            this.searchRadius = 3000;
            this.zoomLevel = 16;
        }
        // With phone permission, a location request is made and the first search waits for the
        // observer in setListeners. Without it, the search runs at once, around the last known
        // point or the fixed coordinates.
        if (PermissionHelper.hasPhonePermission(this)) {
            MapAuthManager.getInstance().getPermissionChecker().requestLocation();
            return;
        } else {
            searchNearby();
            return;
        }
    }
}
