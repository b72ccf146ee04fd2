/*
 * Runs a route search screen: a stored list of suggested places, a start label, an end label and a
 * search button. Start, end and suggestion-row picks open SuggestHistoryActivity, but only through
 * MapAuthManager.runWithPermission. The result returns through pickLauncher, and an int extra
 * decides whether it fills the start, fills the end, or replaces one stored suggestion. Search
 * needs an end point and opens RoutePlanActivity with both points. pickLauncher is assigned in
 * loadData, so loadData must run before any picker is launched.
 */
package com.app.route;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.app.bean.LocationInfo;
import com.app.search.suggest.SuggestHistoryActivity;
import com.welmevex.home.BaseFragment;
import com.torterel.route.RoutePlanActivity;
import com.widget.recycler.holder.ItemHolder;
import com.quararo.home.page.SuggestionAdapter;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import app.toast.ToastUtil;

import app.core.KvStore;

import codec.StringDecoder;

import app.ads9.Throttle;

import app.map2.MapAuthManager;

public class RouteSearchFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private TextView cityView;
    private TextView startView;
    private TextView endView;
    private TextView searchView;
    private SuggestionAdapter adapter;
    /**
     * Null until a result of type 0 arrives; search() still sends it when it is null.
     */
    private SuggestionResult.SuggestionInfo startInfo;
    /**
     * Set by a type 1 result or a suggestion-row tap; search() refuses to continue while it is
     * null.
     */
    private SuggestionResult.SuggestionInfo endInfo;
    private ActivityResultLauncher<Intent> pickLauncher;

    @Override
    public int getLayoutId() {
        return R.layout.llli1;
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.lllllliill19);
        cityView = (TextView) findViewById(R.id.llli43);
        startView = (TextView) findViewById(R.id.liiillil54);
        endView = (TextView) findViewById(R.id.liilllilii0);
        searchView = (TextView) findViewById(R.id.liiillil39);

        adapter = new SuggestionAdapter(getActivity(), null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // Without map permission, the city label gets a fixed decoded text. With permission, the
        // checker is released, and the observer set up in setListeners fills in the city instead.
        if (!MapAuthManager.getInstance().hasPermission(getActivity())) {
            cityView.setText(StringDecoder.decode(new byte[]{99}, new byte[]{29}));
        } else {
            MapAuthManager.getInstance().getPermissionChecker().release();
        }
        // Gives the start label its default text; startInfo stays null until the user picks a
        // start.
        startView.setText(StringDecoder.decode(new byte[]{-63}, new byte[]{-79}));
        // 默认展示数据
        List<SuggestionResult.SuggestionInfo> list = KvStore.getInstance().getSuggestions();
        // The same list instance is captured by the result callback below, which edits it in
        // place, saves it and shows it again.
        adapter.setItems(list, true);
        // 启动需要返回结果的Activity并获取返回值
        pickLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            if (data==null) {
                                return;
                            }
                            // The picked place and the type are read back from int and Parcelable
                            // extras that the picker returns.
                            SuggestionResult.SuggestionInfo pick = data.getParcelableExtra(StringDecoder.decode(new byte[]{16,4,12,28,-122,109,-15,-33,21}, new byte[]{52,113,104,105,-10,44,-105,-97}));
                            int type = data.getIntExtra(StringDecoder.decode(new byte[]{-31,-105,114,62,-96,-19,55,-27,-22}, new byte[]{-104,-30,30,77,-60,-119,83,-107}),0);
                            String addr = pick.key;
                            // Types 0 and 1 come from pickStart and pickEnd. Types 2 to 5 come
                            // from onChildClick as row position plus 2. Any other value is
                            // ignored.
                            switch (type){
                                case 0:
                                    startView.setText(addr);
                                    startInfo = pick;
                                    break;
                                case 1:
                                    endView.setText(addr);
                                    endInfo = pick;
                                    break;
                                // Types 2 to 5 replace list index type-2, so the list must hold at
                                // least four items for every row to work. For example, type 4
                                // overwrites index 2, and the edited list is then saved to KvStore
                                // and re-rendered.
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                    //替换原来数据
                                    list.set(type-2,pick);
                                    KvStore.getInstance().saveSuggestions(list);
                                    adapter.setItems(list, true);
                                    break;
                            }
                        }
                    }
                });
    }

    @Override
    public void setListeners() {
        // 条目中子控件点击回调监听
        adapter.setHolderEventListener((view, holder, position) -> {
            // Fires for clicks on views inside a row; onChildClick filters them by view id.
            onChildClick(view,holder,position);
        });
        // RV条目点击事件
        adapter.setItemTouchListener((view, position) -> {
            // Fires for a tap on the whole row.
            onSuggestionClick(view,position);
        });
        // 1. 订阅LiveData
        MapAuthManager.getInstance().getUserInfo().observe(this, new Observer<LocationInfo>() {
            // Removes itself after the first value, so the city label is set only once per
            // subscription and later changes are ignored.
            @Override
            public void onChanged(LocationInfo newInfo) {
                // 2. 自动更新UI (在主线程)
                cityView.setText(newInfo.city);
                // 首次回调后移除观察者
                MapAuthManager.getInstance().getUserInfo().removeObserver(this);
            }
        });
        // 搜索、起始点
        Throttle.setClickThrottle(searchView, () -> {
            // Each label goes through Throttle, so rapid repeat taps are rate limited before they
            // reach the handlers.
            search();
        });
        Throttle.setClickThrottle(startView, () -> {
            pickStart();
        });
        Throttle.setClickThrottle(endView, () -> {
            pickEnd();
        });
    }

    private void search() {
        if(endInfo==null) {
            // With no end point chosen, a toast is shown and nothing is launched.
            ToastUtil.showToast(getActivity(), StringDecoder.decode(new byte[]{39,-115,-124,0,16,-46,-82,-84,-12,110,-127,111,116,-73,-65,-41}, new byte[]{98,-56,-48,85,80,-4,-35,-58}));
            return;
        }
        Intent intent = new Intent(getActivity(), RoutePlanActivity.class);
        // Adds a false boolean flag, then the start and end SuggestionInfo objects under fixed
        // decoded keys.
        intent.putExtra(StringDecoder.decode(new byte[]{-3,-10,-19,25,38,-18,-99,7,19,-49,-72,4,47,-32,-32,-110,25}, new byte[]{-110,-99,-116,109,78,-122,-7,114}),false);
        intent.putExtra(StringDecoder.decode(new byte[]{16,-70,-4}, new byte[]{99,-46,-111,86,112,-14,89,26}),startInfo);
        intent.putExtra(StringDecoder.decode(new byte[]{-71,48,4,58,-87}, new byte[]{-49,95,106,73,-122,-118,-79,-72}),endInfo);
        startActivity(intent);
    }

    private void pickStart(){
        // Request code 0 marks the start slot. The end slot uses 1, and both pass isHistory true.
        launchPicker(getActivity(), true, 0);
    }
    private void pickEnd(){
        launchPicker(getActivity(), true, 1);
    }

    /**
     * The picker opens only inside runWithPermission's callback. requestCode is not an Android
     * request code; it is sent as an extra for the picker.
     */
    public void launchPicker(Activity caller, boolean isHistory, int requestCode) {
        MapAuthManager.getInstance().runWithPermission(caller, () -> {
            startPicker(caller, requestCode, isHistory);
        });
    }

    private void onChildClick(View view, ItemHolder holder, int position){
        if (view.getId() == R.id.liiillil42) {
            // Row children send isHistory false and code position+2. For example, row 1 sends 3,
            // and a result of type 3 later replaces list index 1.
            launchPicker(getActivity(), false, position+2);
        }
    }

    private void onSuggestionClick(View view, int position) {
        SuggestionResult.SuggestionInfo item = adapter.getItem(position);
        // Rows with an empty key do nothing. Otherwise the row becomes the end point and
        // performClick runs the throttled search listener, which calls search().
        if(!TextUtils.isEmpty(item.key)){
            endInfo = item;
            endView.setText(item.key);
            searchView.performClick();
        }
    }

    // ==== 启动新activity ====
    private void startPicker(Activity caller, int requestCode, boolean isHistory) {
        Intent intent = new Intent(caller, SuggestHistoryActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{64,-96,-108,29,-105,115,-42,-98,-42}, new byte[]{41,-61,-59,116,-1,44,-66,-90}), requestCode);
        intent.putExtra(StringDecoder.decode(new byte[]{-69,51,-97,72,-29,64,29,-33}, new byte[]{-12,119,-26,88,-42,44,112,-92}), isHistory);

        // Uses the launcher registered in loadData; the result arrives in that callback.
        pickLauncher.launch(intent);
    }
}
