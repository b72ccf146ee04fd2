/*
 * Shows a two-column grid of tool shortcuts above a list of saved day plans, and walks the user
 * through building a new plan one page at a time. Saved plans are read from KvStore into the plans
 * field; refreshPlans reloads that field, and the build flow adds new plans to its front before
 * saving. Building starts with a name dialog. fetchPage then shows one SuggestionDialog per page,
 * and its callbacks append each page's picks to currentPlan and move the shared page counter on
 * until onReset stores the plan. Picking a place opens another activity through resultLauncher,
 * and handleResult writes the chosen point into whichever dialog planLoader holds at that moment.
 */
package com.alvania.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.welmevex.home.BaseFragment;
import com.quararo.home.adapter.IconTextAdapter;
import com.dortatia.planner.ui.PlanAdapter;
import com.quararo.tool.ToolActivity;
import com.app.ad.model.IconText;
import com.zalsaria.entity.ItineraryDay;
import com.quasanex.unijuzak.SuggestionListActivity;
import com.app.search.suggest.SuggestHistoryActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.ads9.Throttle;
import app.core.KvStore;
import util.DateFormatter;
import app.common4.InputDialog;
import ad.report.JsonUtils;
import navigate.gnskchdt.gaonengdrive.R;
import map.route.SuggestionDialog;
import stringcipher.StringDecoder;
import app.toast.ToastUtil;

public class PlanListFragment extends BaseFragment {


    private RecyclerView itemGrid;
    private RecyclerView planList;
    private LinearLayout emptyView;

    private IconTextAdapter gridAdapter;
    private PlanAdapter planAdapter;
    /**
     * The same list is handed to planAdapter; onReset inserts into it and saves it back, so
     * refreshPlans must have filled it before a plan is finished.
     */
    private List<ItineraryDay> plans;
    private InputDialog nameDialog;
    /**
     * The plan being built; createPlan creates it, and the dialog callbacks fill it over several
     * fetchPage rounds.
     */
    private ItineraryDay currentPlan;
    /**
     * Page number passed to the next SuggestionDialog; it starts at 1, grows as pages are
     * confirmed, and goes back to 1 only in onReset.
     */
    private int page = 1;
    /**
     * The most recently shown dialog; handleResult depends on it being the dialog that opened the
     * picker.
     */
    private SuggestionDialog planLoader;
    private ActivityResultLauncher<Intent> resultLauncher;

    @Override
    public int getLayoutId() {
        return R.layout.lllil;
    }

    @Override
    public void initViews() {
        itemGrid = (RecyclerView) findViewById(R.id.iliiiiilii69);
        planList = (RecyclerView) findViewById(R.id.iliiiiilii61);
        emptyView = (LinearLayout) findViewById(R.id.ililil28);

        gridAdapter = new IconTextAdapter(getActivity(), createItems());
        itemGrid.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        itemGrid.setAdapter(gridAdapter);

        // The adapter starts with no items; refreshPlans supplies them on load.
        planAdapter = new PlanAdapter(getActivity(), null, 2);
        planList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        planList.setAdapter(planAdapter);
    }

    private List<IconText> createItems() {
        List<IconText> items = new ArrayList<>();
        items.add(new IconText(R.mipmap.lllllliill6, StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new IconText(R.mipmap.iiliiliii, StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new IconText(R.mipmap.iiiiliilii8, StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new IconText(R.mipmap.liiillill, StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new IconText(R.mipmap.iliiiiilii6, StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new IconText(R.mipmap.illll, StringDecoder.decode(new byte[]{}, new byte[]{})));
        return items;
    }


    @Override
    public void loadData() {
        refreshPlans();
    }

    private void showNameDialog() {
        nameDialog = new InputDialog(getActivity());
        nameDialog.showWithListener((InputDialog.OnInputListener) name -> {
            createPlan(name);
        });
    }

    @Override
    public void setListeners() {
        // registerForActivityResult must be called before the fragment reaches STARTED, or it
        // throws IllegalStateException; onItemSelected later uses this launcher.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> handleResult(result));
        Throttle.setClickThrottle(findViewById(R.id.llililiii1), () -> showNameDialog());
        // planAdapter and gridAdapter are created in initViews, so initViews must run before this
        // method, or these calls hit null.
        planAdapter.setItemTouchListener((view, i) -> {
            openPlanDetail(view, i);
        });
        gridAdapter.setItemTouchListener((view, i) -> {
            openGridItem(view, i);
        });
    }


    private void refreshPlans() {
        plans = KvStore.getInstance().getEntries();
        // Exactly one of emptyView and planList is visible: the placeholder when there are no
        // saved plans, the list otherwise.
        if (plans.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            planList.setVisibility(View.GONE);
        } else {
            planList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        planAdapter.setItems(plans, true);
    }

    private void openGridItem(View view, int pos) {
        IconText bean = gridAdapter.getItem(pos);
        Intent intent = new Intent(getActivity(), ToolActivity.class);
        // The tapped tile's label text is sent, not its position.
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.text);
        startActivity(intent);
    }

    /**
     * 点击列表的item
     */
    private void openPlanDetail(View view, int pos) {
        ItineraryDay itineraryDay = planAdapter.getItem(pos);
        Intent intent = new Intent(getActivity(), SuggestionListActivity.class);
        // The day's picks are sent as one JSON string, so the receiving activity must parse them
        // back.
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.toJson2(itineraryDay.detailBeanList));
        startActivity(intent);
    }

    /**
     * 处理返回的正式地点
     */
    private void handleResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                // If the position extra is missing, it falls back to 0, so the point is sent to
                // slot 0.
                int position = data.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                SuggestionResult.SuggestionInfo point = data.getParcelableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // planLoader is the dialog from the latest fetchPage call, whose onItemSelected
                // launched the picker.
                planLoader.setItem(position, point);
            }
        }
    }

    private void createPlan(String planName) {
        currentPlan = new ItineraryDay();
        currentPlan.detailBeanList = new ArrayList<>();
        currentPlan.planName = planName;

        // The date is stamped when the name is entered, not when onReset saves the plan.
        currentPlan.date = DateFormatter.format(new Date(System.currentTimeMillis()), StringDecoder.decode(new byte[]{}, new byte[]{}));
        fetchPage();
    }

    private void fetchPage() {
        if (planLoader != null) {
            planLoader = null;
        }
        // A new dialog is built for each page and kept in planLoader, so handleResult can reach
        // it.
        planLoader = new SuggestionDialog(getActivity());
        planLoader.showFor(page, new SuggestionDialog.SuggestionListener() {
            @Override
            public void onConfirm(List<SuggestionResult.SuggestionInfo> items) {
                // Each page's picks become one entry of detailBeanList. After page 1 is confirmed,
                // page becomes 2 and the next dialog opens at once.
                currentPlan.detailBeanList.add(items);
                page++;
                fetchPage();
            }

            @Override
            public void onAddAll(List<SuggestionResult.SuggestionInfo> items) {
                currentPlan.detailBeanList.add(items);
                // Adding null keeps the entry count at page minus 1 when page jumps by two: at
                // page 2 the list gains the picks plus null, and page becomes 4.
                currentPlan.detailBeanList.add(null);
                page += 2;
                fetchPage();
            }

            @Override
            public void onItemSelected(int page) {
                Intent intent = new Intent(getActivity(), SuggestHistoryActivity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), page);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                resultLauncher.launch(intent);
            }

            @Override
            public void onReset(List<SuggestionResult.SuggestionInfo> items) {
                currentPlan.detailBeanList.add(items);
                // The new plan goes to the front, so it is listed first after the refresh below;
                // the whole list is then written back.
                plans.add(0, currentPlan);
                KvStore.getInstance().saveEntries(plans);
                ToastUtil.show(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                refreshPlans();
                // The counter is reset only here, after saving, so the next plan starts from page
                // 1; currentPlan stays set until the next createPlan replaces it.
                page = 1;
            }
        });
    }

}
