/*
 * Lets the user pick a city from LocationHelper.providers, filtering the list as they type, and
 * returns the chosen name to the caller through setResult with RESULT_OK before finishing. When
 * the launching intent carries a boolean flag, it also shows either a current-city row (if
 * location is already ready) or a permission row. Tapping the permission row requests permission
 * and, once granted, returns the locality of the looked-up address instead. setListeners uses the
 * adapter and edit text created in initViews, so initViews must run first.
 */
package com.app.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.common.R;
import com.app.ui.main.BaseRecyclerAdapter;
import com.app.city.CityAdapter;
import com.welmevex.base.activity.BaseActivity;

import java.util.List;
import java.util.stream.Collectors;

import cipher.StringDecoder;

import app.resource.PermissionHelper;

import app.ads9.Throttle;

import app.glide.LocationHelper;

public class CitySearchActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private CityAdapter cityAdapter;
    private EditText searchEditText;
    /** 当前用户输入的关键字 */
    private String keyword;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isStatusBarPaddingEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_travel_search_city;
    }

    @Override
    public void initViews() {
        // The flag is read under a decoded key and defaults to false. In that case neither row's
        // visibility is touched here, and both keep the layout's default.
        boolean isSupportCurLocation = getIntent()
                .getBooleanExtra(StringDecoder.decode(new byte[] {},
                        new byte[] {}), false);

        if (isSupportCurLocation) {
            LinearLayout llPermission = findViewById(R.id.ll_permission);
            LinearLayout llCurrentCity = findViewById(R.id.ll_current_city);
            if (LocationHelper.isLocationReady(this)) {// 如果已经定位过，则直接显示
                llCurrentCity.setVisibility(View.VISIBLE);
                llPermission.setVisibility(View.GONE);
            } else {
                llCurrentCity.setVisibility(View.GONE);
                llPermission.setVisibility(View.VISIBLE);
            }
        }

        recyclerView = findViewById(R.id.recyclerView);
        searchEditText = findViewById(R.id.ed_city);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // 创建CityAdapter并设置数据
        cityAdapter = new CityAdapter(this, LocationHelper.providers);
        recyclerView.setAdapter(cityAdapter);
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListeners() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input is trimmed, so input made only of spaces counts as empty and restores the
                // full list.
                String text = s.toString().trim();
                if (TextUtils.isEmpty(text)) {// 关键字为空，则显示全部城市列表
                    // The full list is reloaded only if the previous keyword was non-empty, so an
                    // input that stays empty does not reload the list again.
                    if (!TextUtils.isEmpty(keyword)) {
                        cityAdapter.setItems(LocationHelper.providers, true);
                    }
                    keyword = text;
                    return;
                }
                keyword = text;
                // Each change filters the full provider list, not the last result, so deleting
                // characters widens the matches. The match is a case-sensitive substring test:
                // typing "an" keeps every city whose name contains "an".
                List<String> searchResults = LocationHelper.providers.stream()
                        .filter(city -> city.contains(text))
                        .collect(Collectors.toList());
                cityAdapter.setItems(searchResults, true);
            }
        });
        cityAdapter.setItemTouchListener(new BaseRecyclerAdapter.OnItemTouchListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's current items, which may be the filtered list.
                String city = cityAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(new byte[] {},
                        new byte[] {}), city);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The back button finishes without calling setResult, so the caller receives the default
        // cancelled result.
        Throttle.setClickThrottle(findViewById(R.id.iv_back), this::finish);
        Throttle.setClickThrottle(findViewById(R.id.ll_permission), () -> requestLocationPermission());
    }

    private void requestLocationPermission() {
        PermissionHelper.requestPhonePermission(this, (permissions, grantResults) -> onPermissionResult(permissions, grantResults));
    }

    private void onPermissionResult(String[] permissions, int[] grantResults) {
        // Only the first grant result is checked; if it is denied, the screen stays open.
        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
            return;
        }
        // The looked-up address's locality is returned as the result extra, in place of a city
        // picked from the list.
        Address address = LocationHelper.lookupAddress(this);
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.decode(new byte[] {},
                new byte[] {}), address.getLocality());
        setResult(RESULT_OK, intent);
        finish();
    }
}
