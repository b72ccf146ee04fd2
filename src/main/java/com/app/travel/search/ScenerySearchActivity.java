/*
 * Search screen. The user picks one of three tabs (scenery, province or city), enters a keyword or
 * taps a hot item to fill the box, then submits to open SearchResultActivity. The tab handlers set
 * the shared searchType field and restyle all three tabs, so exactly one tab looks selected.
 * search() reads searchType and the box text and either shows a toast, shows confirmDialog or
 * starts the result screen. setListeners dereferences fields assigned in initViews, so initViews
 * must run first.
 */
package com.app.travel.search;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.core.res.Res;
import com.quasanex.oqah.orowagu.SearchResultActivity;
import com.welmevex.base.activity.BaseActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.strings.SearchErrorDialog;

import app.toast.ToastUtil;

import decoder.StringDecoder;

import app.ads9.Throttle;

public class ScenerySearchActivity extends BaseActivity {

    /**
     * The set is unmodifiable, so its contents are fixed when the class loads. search() checks the
     * typed keyword against it with exact, case-sensitive HashSet matching.
     */
    private static final Set<String> blockedKeywords = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new String[]{})));

    private EditText searchBox;
    private TextView sceneryTab;
    private TextView provinceTab;
    private TextView cityTab;
    private TextView hotScenery1;
    private TextView hotScenery2;
    private TextView hotScenery3;
    private TextView hotScenery4;
    private TextView hotProvince1;
    private TextView hotProvince2;
    private TextView hotProvince3;
    private TextView hotProvince4;
    private TextView hotCity1;
    private TextView hotCity2;
    private TextView hotCity3;
    private TextView hotCity4;
    /**
     * Stays null until a tab is selected. search() stops with a toast while it is null or empty.
     */
    private String searchType;
    /**
     * Created once in initViews and reused each time search() shows it.
     */
    private SearchErrorDialog confirmDialog;

    /**
     * A selected tab gets the ebf9ff background drawable and an unselected tab gets the f5f5f5
     * one. Color.parseColor throws IllegalArgumentException if the decoded text is not a valid
     * color string.
     */
    private void highlightCity(boolean highlight) {
        if (highlight) {
            cityTab.setBackgroundResource(Res.drawable.shape_8dp_ebf9ff_bg);
            cityTab.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            cityTab.setBackgroundResource(Res.drawable.shape_8dp_f5f5f5_bg);
            cityTab.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Hot-item taps only fill the search box. The user still has to press the action button to run
     * search().
     */
    private void onHotScenery2Click(View view) {
        //热门景区2点击功能
        searchBox.setText(hotScenery2.getText().toString());
    }

    /**
     * Each select method sets searchType and then highlights its own tab and clears the other two.
     * Any new tab must be added to all three methods.
     */
    private void selectScenery() {
        searchType = StringDecoder.decode(new byte[]{}, new byte[]{});
        highlightScenery(true);
        highlightProvince(false);
        highlightCity(false);
    }

    /**
     * The type check runs before the keyword check, so with neither set the user only sees the
     * type toast.
     */
    private void search() {
        String keyword = searchBox.getText().toString();

        if (TextUtils.isEmpty(searchType)) {
            ToastUtil.show(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // TextUtils.isEmpty is true only for null or zero length. A keyword of spaces, such as "
        // ", passes and is sent as typed, without trimming.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.show(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // The type match ignores case. For the matching type, the dialog shows and navigation
        // stops unless the keyword is in blockedKeywords. Other types go straight to the intent.
        if (searchType.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (!blockedKeywords.contains(keyword)) {
                confirmDialog.show();
                return;
            }
        }

        Intent intent = new Intent(this, SearchResultActivity.class);
        // SearchResultActivity must read extras under these same decoded keys, one for the type
        // and one for the keyword.
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), searchType);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), keyword);
        startActivity(intent);
    }

    /**
     * Calls finish(), which closes this screen and returns to whatever started it.
     */
    private void closePage() {
        finish();
    }

    private void selectProvince() {
        searchType = StringDecoder.decode(new byte[]{}, new byte[]{});
        highlightScenery(false);
        highlightProvince(true);
        highlightCity(false);
    }

    /**
     * Like the other hot-item handlers, this copies the tapped view's text into the box and
     * ignores the View argument.
     */
    private void onHotCity2Click(View view) {
        //热门城市2点击功能
        searchBox.setText(hotCity2.getText().toString());
    }

    private void highlightScenery(boolean highlight) {
        if (highlight) {
            sceneryTab.setBackgroundResource(Res.drawable.shape_8dp_ebf9ff_bg);
            sceneryTab.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            sceneryTab.setBackgroundResource(Res.drawable.shape_8dp_f5f5f5_bg);
            sceneryTab.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    private void onHotCity4Click(View view) {
        //热门城市4点击功能
        searchBox.setText(hotCity4.getText().toString());
    }

    private void onHotProvince3Click(View view) {
        //热门省份3点击功能
        searchBox.setText(hotProvince3.getText().toString());
    }

    private void onHotProvince4Click(View view) {
        //热门省份4点击功能
        searchBox.setText(hotProvince4.getText().toString());
    }

    private void onHotScenery1Click(View view) {
        //热门景区1点击功能
        searchBox.setText(hotScenery1.getText().toString());
    }

    /**
     * searchType keeps whatever value the last tab selection set until another tab is tapped.
     */
    private void selectCity() {
        searchType = StringDecoder.decode(new byte[]{}, new byte[]{});
        highlightScenery(false);
        highlightProvince(false);
        highlightCity(true);
    }

    private void onHotScenery3Click(View view) {
        //热门景区3点击功能
        searchBox.setText(hotScenery3.getText().toString());
    }

    private void onHotScenery4Click(View view) {
        //热门景区4点击功能
        searchBox.setText(hotScenery4.getText().toString());
    }

    private void highlightProvince(boolean highlight) {
        if (highlight) {
            provinceTab.setBackgroundResource(Res.drawable.shape_8dp_ebf9ff_bg);
            provinceTab.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            provinceTab.setBackgroundResource(Res.drawable.shape_8dp_f5f5f5_bg);
            provinceTab.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    private void onHotProvince1Click(View view) {
        //热门省份1点击功能
        searchBox.setText(hotProvince1.getText().toString());
    }

    private void onHotProvince2Click(View view) {
        //热门省份2点击功能
        searchBox.setText(hotProvince2.getText().toString());
    }

    private void onHotCity3Click(View view) {
        //热门城市3点击功能
        searchBox.setText(hotCity3.getText().toString());
    }

    private void onHotCity1Click(View view) {
        //热门城市1点击功能
        searchBox.setText(hotCity1.getText().toString());
    }

    @Override
    public int getLayoutId() {
        return Res.layout.activity_scenery_search;
    }

    @Override
    public void initViews() {
        // Every lookup id must exist in activity_scenery_search, which getLayoutId supplies.
        searchBox = findViewById(Res.id.et_search);
        sceneryTab = findViewById(Res.id.tv_scenery);
        provinceTab = findViewById(Res.id.tv_province);
        cityTab = findViewById(Res.id.tv_city);
        hotScenery1 = findViewById(Res.id.tv_hot_scenery_1);
        hotScenery2 = findViewById(Res.id.tv_hot_scenery_2);
        hotScenery3 = findViewById(Res.id.tv_hot_scenery_3);
        hotScenery4 = findViewById(Res.id.tv_hot_scenery_4);
        hotProvince1 = findViewById(Res.id.tv_hot_province_1);
        hotProvince2 = findViewById(Res.id.tv_hot_province_2);
        hotProvince3 = findViewById(Res.id.tv_hot_province_3);
        hotProvince4 = findViewById(Res.id.tv_hot_province_4);
        hotCity1 = findViewById(Res.id.tv_hot_city_1);
        hotCity2 = findViewById(Res.id.tv_hot_city_2);
        hotCity3 = findViewById(Res.id.tv_hot_city_3);
        hotCity4 = findViewById(Res.id.tv_hot_city_4);
        confirmDialog = new SearchErrorDialog(this, 0);
    }

    @Override
    public void setListeners() {
        // The back button, the action button and the three tabs register their handlers through
        // Throttle.setClickThrottle.
        Throttle.setClickThrottle(findViewById(Res.id.iv_back), this::closePage);
        Throttle.setClickThrottle(findViewById(Res.id.tv_action), this::search);
        Throttle.setClickThrottle(sceneryTab, this::selectScenery);
        Throttle.setClickThrottle(provinceTab, this::selectProvince);
        Throttle.setClickThrottle(cityTab, this::selectCity);

        // The hot items are attached directly with setOnClickListener, not through Throttle.
        hotScenery1.setOnClickListener(this::onHotScenery1Click);
        hotScenery2.setOnClickListener(this::onHotScenery2Click);
        hotScenery3.setOnClickListener(this::onHotScenery3Click);
        hotScenery4.setOnClickListener(this::onHotScenery4Click);

        hotProvince1.setOnClickListener(this::onHotProvince1Click);
        hotProvince2.setOnClickListener(this::onHotProvince2Click);
        hotProvince3.setOnClickListener(this::onHotProvince3Click);
        hotProvince4.setOnClickListener(this::onHotProvince4Click);

        hotCity1.setOnClickListener(this::onHotCity1Click);
        hotCity2.setOnClickListener(this::onHotCity2Click);
        hotCity3.setOnClickListener(this::onHotCity3Click);
        hotCity4.setOnClickListener(this::onHotCity4Click);
    }

    @Override
    public void initData() {
    }
}
