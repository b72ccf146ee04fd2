/*
 * Lets the user pick an address for a list of route points using Baidu's keyword suggestion
 * search. The top list holds the stored route points. The lower list shows either the saved search
 * history or live suggestions for the typed text. Editing a point sets replacing and
 * selectedIndex, so the next tapped suggestion overwrites that slot in the stored list. Otherwise
 * a tapped address is returned to the caller as a result or handed to the map helper. Tapped
 * suggestions are added to a JSON history kept in MMKV, and a fetched config may show an ad after
 * some steps.
 */
package com.alvania.ui.page;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.zalsaria.data.entity.SearchHistory;
import com.quararo.home.weather.SuggestionAdapter;
import com.poi.route.SelectedSuggestionAdapter;
import com.taltatia.route.plan.RoutePlanActivity;
import com.tencent.mmkv.MMKV;
import com.common.util.KeyboardUtils;
import com.app.ads.AdHelper;
import com.widget.recycler.holder.ItemHolder;
import com.welmevex.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import org.json.JSONObject;

import app.core.KvStore;
import ad.report.JsonUtils;
import cipher.StringDecoder;
import app.ui9.ProviderConfig;
import app.map2.MapAuthManager;
import app.ads9.Throttle;

public class AddressSearchActivity extends BaseActivity {

    /**
     * Created in initData and reached through getSuggestionSearch; its answers arrive in
     * onSuggestionResult.
     */
    private SuggestionSearch suggestionSearch;

    private TextView titleView;
    private EditText searchInput;
    private ConstraintLayout rootLayout, searchPanel;
    private LinearLayout emptyView;

    private RecyclerView historyView;
    private RecyclerView suggestionList;

    private SelectedSuggestionAdapter selectedAdapter;
    private SuggestionAdapter suggestionAdapter;

    /**
     * True while a route point is being replaced. Clearing the text then does not reload history,
     * a tapped suggestion overwrites slot selectedIndex, and back leaves replace mode instead of
     * closing.
     */
    private boolean replacing;
    /**
     * Set in initData when a caller extra names RoutePlanActivity; picks then finish with
     * RESULT_OK instead of opening the map helper.
     */
    private boolean returnResult;
    /**
     * When this is set together with an index at start, the page opens straight in replace mode
     * and closes as soon as the point is replaced.
     */
    private boolean finishAfterPick;
    /**
     * Slot of the route-point list to overwrite; -1 from the intent means no slot.
     */
    private int selectedIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_search;
    }

    @Override
    public void initViews() {
        historyView = findViewById(R.id.rv_route_points);
        suggestionList = findViewById(R.id.rv_suggestions);
        titleView = findViewById(R.id.tv_list_title);
        searchInput = findViewById(R.id.et_search);
        searchPanel = findViewById(R.id.cl_route_points);
        rootLayout = findViewById(R.id.cl_search_root);
        emptyView = findViewById(R.id.ll_empty);

        historyView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Both adapters start with no items and are filled later by initData and loadHistory.
        selectedAdapter = new SelectedSuggestionAdapter(this, null);
        historyView.setAdapter(selectedAdapter);

        suggestionList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        suggestionAdapter = new SuggestionAdapter(this, null);
        suggestionList.setAdapter(suggestionAdapter);
    }

    @Override
    public void setListeners() {
        Throttle.setClickThrottle(findViewById(R.id.iv_back),()->handleBack());
        Throttle.setClickThrottle(findViewById(R.id.iv_add_point),()->addBlankItem());
        searchInput.setOnFocusChangeListener((view, hasFocus)->onSearchFocusChanged(view,hasFocus));
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box shows history again, except in replace mode, where the suggestion
                // area keeps its current state.
                if (s.toString().isEmpty()) {
                    if (!replacing)refreshHistory(AddressSearchActivity.this);
                } else {
                    // While suggestions are shown the list title switches to a decoded caption;
                    // loadHistory sets its own caption when history returns.
                    titleView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The city filter comes from MapAuthManager; when it is empty a fixed decoded
                    // default is sent instead.
                    String city = MapAuthManager.getInstance().getApprovalNumber();
                    // Each text change sends a new request, and results come back to
                    // onSuggestionResult through the listener registered below.
                    getSuggestionSearch(AddressSearchActivity.this).requestSuggestion(new SuggestionSearchOption()
                            .city(TextUtils.isEmpty(city)? StringDecoder.decode(new byte[]{}, new byte[]{}):city)
                            .keyword(s.toString()));
                }
            }
        });
        // Registering here needs suggestionSearch to exist already, and initData is where it is
        // created.
        suggestionSearch.setOnGetSuggestionResultListener(result -> onSuggestionResult(result));
        selectedAdapter.setHolderEventListener((view, holder, index) -> onSelectedItemEdit(view, holder, index));
        selectedAdapter.setItemTouchListener((view, index) -> onSelectedItemClick(view, index));
        suggestionAdapter.setItemTouchListener((view, index) -> onSuggestionClick(view, index));
    }

    @Override
    public void initData() {

        // Route points saved through KvStore fill the top list first.
        List<SuggestionResult.SuggestionInfo> items = KvStore.getInstance().getSuggestions();
        selectedAdapter.setItems(items, true);

        // returnResult compares a caller-name extra with RoutePlanActivity's simple class name.
        returnResult = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .equals(RoutePlanActivity.class.getSimpleName());
        selectedIndex = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        finishAfterPick = getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

        suggestionSearch = SuggestionSearch.newInstance();

        // Opening directly in replace mode needs both a slot index and finishAfterPick; with only
        // an index the user first sees the point list.
        if (selectedIndex != -1 && finishAfterPick) enterSearchMode();
        loadHistory();
        // Asks the config about the opening trigger, which may show an ad.
        requestSuggestions(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Closes the page, except during a replacement begun from the point list; there back only
     * leaves replace mode, restoring the point list and the history view.
     */
    private void handleBack() {
        if (!replacing || finishAfterPick) {
            finish();
        } else {
            searchPanel.setVisibility(View.VISIBLE);
            // Clearing the text fires afterTextChanged while replacing is still true, so the
            // watcher skips history and loadHistory below reloads it instead.
            searchInput.setText("");
            searchInput.clearFocus();
            loadHistory();
            KeyboardUtils.hideSoftInputFromView(searchInput);
        }
        // Reset after either branch, so the next typed text acts as an ordinary search.
        replacing = false;
    }

    /**
     * Hides the point list and any old suggestions and shows the empty view, ready for a
     * replacement address to be typed.
     */
    private void enterSearchMode() {
        replacing = true;
        searchPanel.setVisibility(View.GONE);
        suggestionAdapter.clearSuggestions();
        suggestionList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        KeyboardUtils.hideSoftInputFromView(searchInput);
    }

    /**
     * Static accessor through which the text watcher reaches the search client.
     */
    public static SuggestionSearch getSuggestionSearch(AddressSearchActivity activity) {
        return activity.suggestionSearch;
    }


    // Shows an ad for the given trigger when the fetched config enables it.
    private void handleResponse(String param, JSONObject info) {
        // Each branch matches one decoded trigger name and reads its own boolean from the config;
        // a null config does nothing.
        if (info != null) {
            if (param.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                boolean b = info.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (b) {
                    AdHelper.showAdSimple(this, 0, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                }
            }
            if (param.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                boolean b = info.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (b) {
                    // For this second trigger the keyboard is hidden before the ad is shown.
                    KeyboardUtils.hideSoftInputFromView(searchInput);
                    AdHelper.showAdSimple(this, 0, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                }
            }
        }
    }

    public static TextView getTitleView(AddressSearchActivity activity) {
        return activity.titleView;
    }

    public static boolean isReplacing(AddressSearchActivity activity) {
        return activity.replacing;
    }

    // Skipped while the stored flag is set; otherwise fetches the config and handles it for this trigger.
    private void requestSuggestions(String type) {
        if (KvStore.getInstance().getFlag())return;
        ProviderConfig.getInstance().fetchConfig(info -> {
            handleResponse(type, info);
        });
    }

    /**
     * Static wrapper the text watcher uses to reload history.
     */
    public static void refreshHistory(AddressSearchActivity activity) {
        activity.loadHistory();
    }

    /**
     * Reads the history JSON from MMKV under a decoded key. Non-empty data makes the list visible,
     * and a missing or empty value shows the empty view. If the JSON does not parse, the list is
     * still shown but keeps its previous items.
     */
    private void loadHistory() {
        titleView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String json = MMKV.defaultMMKV().decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (json != null && !json.isEmpty()) {
            emptyView.setVisibility(View.GONE);
            suggestionList.setVisibility(View.VISIBLE);
            SearchHistory history = JsonUtils.fromJson(json, SearchHistory.class);
            if (history != null) {
                suggestionAdapter.setItems(history.historyList, false);
            }
        } else {
            suggestionList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Focusing the box hides the point list; losing focus leaves it hidden until handleBack or
     * onSuggestionClick shows it again.
     */
    private void onSearchFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            searchPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Only the edit icon in a point row starts replace mode for that row; taps on other views in
     * the row are ignored here.
     */
    private void onSelectedItemEdit(View view, ItemHolder holder, int index) {
        if (view.getId() == R.id.iv_edit_point) {
            selectedIndex = index;
            enterSearchMode();
        }
    }

    /**
     * Tapping a point with a non-empty key either returns it to the caller or opens it on the map;
     * points whose key is empty do nothing.
     */
    private void onSelectedItemClick(View view, int index) {
        SuggestionResult.SuggestionInfo address = selectedAdapter.items.get(index);
        if (!TextUtils.isEmpty(address.key)) {
            if (returnResult) {
                Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), address);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                MapAuthManager.getInstance().getMapHelper().selectPoi(this, 0, address);
            }
        }
    }

    /**
     * Each tapped suggestion is saved to history first. It then replaces the chosen point, is
     * returned to the caller, or is opened on the map, in that order of priority.
     */
    private void onSuggestionClick(View view, int index) {
        SuggestionResult.SuggestionInfo address = suggestionAdapter.items.get(index);
        KeyboardUtils.hideSoftInputFromView(searchInput);

        saveToHistory(address);

        if (replacing) {
            // A copy of the point list takes the new address at selectedIndex and is stored
            // through KvStore. With three points and selectedIndex 1, the middle point is
            // overwritten and the list still has three entries.
            List<SuggestionResult.SuggestionInfo> items = new ArrayList<>(selectedAdapter.items);
            items.set(selectedIndex, address);
            KvStore.getInstance().saveSuggestions(items);
            if (finishAfterPick) {
                finish();
            } else {
                // If the page stays open, the top list shows the new points and history reloads;
                // replacing stays true until back is pressed.
                selectedAdapter.setItems(items, true);
                searchPanel.setVisibility(View.VISIBLE);
                loadHistory();
            }
        } else if (returnResult) {
            Intent intent = new Intent();
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), address);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            MapAuthManager.getInstance().getMapHelper().selectPoi(this, 0, address);
        }
    }

    private void addBlankItem() {
        // Appends an empty point at the end of the list, which can then be filled through its edit
        // icon.
        selectedAdapter.addItem(new SuggestionResult.SuggestionInfo(), selectedAdapter.items.size());
    }

    /**
     * Reads the stored history, adds the address unless an entry with an equal address string
     * exists, and writes the whole history back as JSON under the same key. Entries are compared
     * by the address field only, so tapping the same place twice leaves one entry.
     */
    private void saveToHistory(SuggestionResult.SuggestionInfo address) {
        String json = MMKV.defaultMMKV().decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        SearchHistory history;
        if (json != null && !json.isEmpty()) {
            history = JsonUtils.fromJson(json, SearchHistory.class);
            if (history == null) {
                history = new SearchHistory();
            }
        } else {
            history = new SearchHistory();
            history.historyList = new ArrayList<>();
        }

        boolean flag = true;
        for (SuggestionResult.SuggestionInfo item : history.historyList) {
            if (item.address.equals(address.address)) {
                flag = false;
            }
        }
        if (flag) history.historyList.add(address);

        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.toJson2(history));
    }

    /**
     * A null or empty result shows the empty view. Otherwise the suggestions replace the list,
     * with the replacing flag passed to the adapter. Every result also asks the config about a
     * decoded trigger that may show an ad.
     */
    private void onSuggestionResult(SuggestionResult result) {
        List<SuggestionResult.SuggestionInfo> data = result.getAllSuggestions();
        if (data == null || data.isEmpty()) {
            suggestionList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            suggestionList.setVisibility(View.VISIBLE);
            suggestionAdapter.setItems(data, replacing);
        }
        requestSuggestions(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
