/*
 * Lets the user filter a city list and pick one, then hands the choice back through the event bus.
 * initData loads the cities through TaskRunner by flattening grouped lists from a JSON asset, and
 * showCities stores them in allCities and fills the adapter. Typing narrows the adapter's items by
 * matching city names, while keyword holds the last trimmed query so that clearing the box
 * restores the full list only when a filter was active. Picking a city, or being granted the
 * permission, posts a MessageEvent and closes the activity.
 */
package com.quasanex.feature.rid;

import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.data.event.MessageEvent;
import com.app.entity.CityList;
import com.zalsaria.common.entity.CityInfo;
import com.core.search.adapter.CityAdapter;
import com.welmevex.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import navigate.gnskchdt.gaonengdrive.R;

import ads.AssetUtils;

import bus.EventBusHelper;

import app.task.TaskRunner;

import app.resource.PermissionHelper;

import ad.report.JsonUtils;

import app.ads9.Throttle;

import cipher.StringCipher;

public class CitySearchActivity extends BaseActivity {
    private CityAdapter adapter;
    private RecyclerView listView;
    private EditText searchInput;
    private List<CityInfo> allCities;
    private String keyword;

    /**
     * Static accessors let code outside the instance read the adapter, keyword and full city list;
     * setKeyword returns the value it stored.
     */
    public static CityAdapter getAdapter(CitySearchActivity citySearchActivity) {
        return citySearchActivity.adapter;
    }



    public static String setKeyword(CitySearchActivity citySearchActivity,String keyword) {
        citySearchActivity.keyword = keyword;
        return keyword;
    }

    public static List getAllCities(CitySearchActivity citySearchActivity) {
        return citySearchActivity.allCities;
    }



    private void requestLocationPermission() {
        PermissionHelper.requestPhonePermission(this,
                (permissions, grantResults) -> onPermissionResult(permissions, grantResults));
    }

    private void onPermissionResult(String[] permissions, int[] grantResults) {

        // Only the first result is checked. Any value other than PERMISSION_DENIED posts the event
        // and closes the screen, while a denial leaves the screen open.
        if (grantResults[0] != PackageManager.PERMISSION_DENIED) {
            // Unlike onCityPicked, this event carries a null payload.
            EventBusHelper.getInstance().post(new MessageEvent(StringCipher.decode(new byte[]{}, new byte[]{}),null));
            finish();
        }
    }

    public static String getKeyword(CitySearchActivity citySearchActivity) {
        return citySearchActivity.keyword;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void initViews() {

        LinearLayout permissionContainer = findViewById(R.id.ll_permission);
        // The permission row is shown only while the decoded permission is not granted. It is
        // checked once, when the views are set up.
        permissionContainer.setVisibility(PermissionHelper.isPermissionGranted(this, StringCipher.decode(new byte[]{ }, new byte[]{ })) ? View.GONE : View.VISIBLE);


        listView = findViewById(R.id.rv_city);
        searchInput = findViewById(R.id.et_search);

        listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new CityAdapter();

        listView.setAdapter(adapter);

    }

    @Override
    public void setListeners() {

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                String searchText = s.toString().trim();
                // allCities stays null until showCities runs, so typing before the load finishes
                // is ignored; an empty load also disables filtering.
                if (CitySearchActivity.this.allCities == null || CitySearchActivity.this.allCities.isEmpty()) return;

                if (TextUtils.isEmpty(searchText)) {
                    // The full list is restored only if a filter was applied before. For example,
                    // keyword "Be" followed by an empty box resets the list, but typing only
                    // spaces onto an already empty query does nothing.
                    if (!TextUtils.isEmpty(CitySearchActivity.this.keyword)) {
                        CitySearchActivity.this.adapter.setItems(CitySearchActivity.this.allCities);
                    }
                    CitySearchActivity.this.keyword = searchText;
                } else {
                    CitySearchActivity.this.keyword = searchText;
                    // Matching is a case-sensitive substring test on each name, and the result is
                    // a new list, so allCities itself is never narrowed.
                    List<CityInfo> result = CitySearchActivity.this.allCities.stream()
                            .filter(city -> city.name.contains(searchText))
                            .collect(Collectors.toList());
                    CitySearchActivity.this.adapter.setItems(result);
                }
            }
        });

        adapter.setOnItemClickListener( item ->{
            onCityPicked(item);
        });

        // The back button and the permission row both use throttled click handlers.
        Throttle.setClickThrottle(findViewById(R.id.btn_back), this::finish);
        Throttle.setClickThrottle(findViewById(R.id.ll_permission), this::requestLocationPermission);
    }

    @Override
    public void initData() {
        // loadCities is passed as the work and showCities as the receiver of its result.
        TaskRunner.execute(this::loadCities, this::showCities);
    }


    private List<CityInfo> loadCities() {


        String json = AssetUtils.readAssetText(StringCipher.decode(new byte[]{}, new byte[]{}));

        // A null or empty parse result falls through to an empty list, not null.
        List<CityList> cityLists = (List<CityList>) JsonUtils.fromJsonType(json, new TypeToken<List<CityList>>() {
        }.getType());

        List<CityInfo> cities = new ArrayList<>();
        if (cityLists != null && !cityLists.isEmpty()) {
            for (CityList cityList : cityLists) {
                // The groups are concatenated in the order they appear in the file.
                cities.addAll(cityList.city);
            }
        }

        return cities;
    }

    private void showCities(List<CityInfo> cities) {
        // allCities is stored before the adapter is filled, so the text watcher can filter against
        // it.
        allCities = cities;
        adapter.setItems(cities);
    }

    private void onCityPicked(CityInfo city) {

        // city.transform() converts the picked CityInfo into the event payload before the activity
        // closes.
        EventBusHelper.getInstance().post(new MessageEvent(StringCipher.decode(new byte[]{}, new byte[]{}),city.transform()));

        finish();
    }


    @Override
    public boolean isStatusBarPaddingEnabled() {
        // Status bar padding is turned off for this screen.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_search;
    }

}
