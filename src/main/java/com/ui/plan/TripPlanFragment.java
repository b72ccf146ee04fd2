/*
 * Drives a multi-day trip planner on a map screen. Entering a plan name fills an ItineraryDay and
 * swaps the input panel for a day page whose route list starts with one empty slot. Tapping a slot
 * opens SuggestHistoryActivity, and the point it returns fills that slot. Each finished day's
 * points are copied into currentPlan.detailBeanList. Saving puts the plan at the front of the list
 * stored in KvStore and resets the screen for a new plan. Alongside this it starts location
 * updates, centres the map once on the first user location and shows the map authorisation status.
 */
package com.ui.plan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.navisdk.embed.R;
import com.data.auth.AuthResult;
import com.zalsaria.entity.ItineraryDay;
import com.app.bean.LocationInfo;
import com.app.search.suggest.SuggestHistoryActivity;
import com.main.page.SearchActivity;
import com.welmevex.home.BaseFragment;
import com.common.util.KeyboardUtils;
import com.widget.recycler.holder.ItemHolder;
import com.common.route.adapter.RouteAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.toast.ToastUtil;

import app.map2.MapAuthManager;

import app.core.KvStore;

import util.DateFormatter;

import ad.report.JsonUtils;

import app.ads9.Throttle;

/**
 * describe：行程规划页面
 */
public class TripPlanFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private MapView mapView;
    private TextView statusText;
    private TextView addItemText;
    private TextView dayCountText;
    private RelativeLayout loadingLayout;
    private EditText planNameInput;
    private ImageView searchButton;
    private LinearLayout inputLayout;

    /**
     * All saved plans, loaded from KvStore in loadData; new plans go in at index 0 and the whole
     * list is written back on each save.
     */
    private List<ItineraryDay> tripPlans;
    /**
     * Plan under construction. Each entry of detailBeanList is one day's list of points, or null
     * for a day added without a route.
     */
    private ItineraryDay currentPlan;
    private RouteAdapter adapter;
    /**
     * Backing list for the day page's route adapter; showDayPage reuses it for each day and
     * reseeds it with a single null slot.
     */
    private List<SuggestionResult.SuggestionInfo> pendingItems;
    /**
     * Registered during initViews as part of fragment setup, because registerForActivityResult
     * must be called before the fragment starts; it cannot move into a click handler.
     */
    private ActivityResultLauncher<Intent> detailLauncher;

    @Override
    public int getLayoutId() {
        return navigate.gnskchdt.gaonengdrive.R.layout.lllii;
    }

    @Override
    public void initViews() {
        mapView = (MapView) findViewById(navigate.gnskchdt.gaonengdrive.R.id.liilililil26);
        statusText = (TextView) findViewById(navigate.gnskchdt.gaonengdrive.R.id.llli37);
        searchButton = (ImageView) findViewById(navigate.gnskchdt.gaonengdrive.R.id.liilil27);
        bindInputViews();
        bindViews();
    }

    private void bindViews() {
        addItemText = (TextView) findViewById(navigate.gnskchdt.gaonengdrive.R.id.liiillil45);
        loadingLayout = (RelativeLayout) findViewById(navigate.gnskchdt.gaonengdrive.R.id.lllllliill78);
        dayCountText = (TextView) findViewById(navigate.gnskchdt.gaonengdrive.R.id.liilllili73);

        recyclerView = (RecyclerView) findViewById(navigate.gnskchdt.gaonengdrive.R.id.lllllliill19);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        adapter = new RouteAdapter(getActivity(), null);
        recyclerView.setAdapter(adapter);

        // Wraps the label's existing layout text in an underline span that covers its full length.
        SpannableString underlineString = new SpannableString(addItemText.getText().toString());
        underlineString.setSpan(new UnderlineSpan(), 0, underlineString.length(), 0);
        addItemText.setText(underlineString);

        Throttle.setClickThrottle(addItemText, this::startNewDay);
        Throttle.setClickThrottle(findViewById(navigate.gnskchdt.gaonengdrive.R.id.liilllili4i), this::saveTripPlan);
        Throttle.setClickThrottle(findViewById(navigate.gnskchdt.gaonengdrive.R.id.llli6i), this::saveDayRoute);
        Throttle.setClickThrottle(findViewById(navigate.gnskchdt.gaonengdrive.R.id.liiliiii9), this::removeRouteItem);
        // Taps on route items arrive in onDetailClick along with the tapped position.
        adapter.setHolderEventListener(this::onDetailClick);

        detailLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onDetailResult);

        // Re-layout the root once the soft keyboard is hidden
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Holds the previous pass's state so the root is re-laid out once per hide, not on
            // every pass while the keyboard stays hidden.
            private boolean keyboardWasShowing;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getLayoutRoot(TripPlanFragment.this).getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindowRoot(TripPlanFragment.this).getRootView().getHeight();
                // Keyboard height is taken as the screen area below the visible frame, and more
                // than 15% counts as shown. For example, a 2000 px screen with the visible bottom
                // at 1400 gives 600 > 300.
                int keypadHeight = screenHeight - r.bottom;
                boolean isKeyboardShowing = keypadHeight > screenHeight * 0.15;
                if (!isKeyboardShowing && keyboardWasShowing) {
                    getContentRoot(TripPlanFragment.this).requestLayout();
                }
                keyboardWasShowing = isKeyboardShowing;
            }
        });
    }

    private void bindInputViews() {
        planNameInput = (EditText) findViewById(navigate.gnskchdt.gaonengdrive.R.id.llllliill0);
        inputLayout = (LinearLayout) findViewById(navigate.gnskchdt.gaonengdrive.R.id.ililil71);
        Throttle.setClickThrottle(findViewById(navigate.gnskchdt.gaonengdrive.R.id.liiliiii6), this::createPlan);
    }

    @Override
    public void loadData() {
        // Must be loaded before any save, since saveTripPlan inserts into this list.
        tripPlans = KvStore.getInstance().getEntries();
        // Each load starts on the name-input panel with an empty plan.
        resetPlanInput();
        // Location updates start only when permission is already held, and the user-location
        // observer in setListeners relies on those updates.
        if (MapAuthManager.getInstance().hasPermission(getActivity())) {
            MapAuthManager.getInstance().getPermissionChecker().startLocation();
        }
        // Status messages from the auth request are shown by onStatusMessage.
        MapAuthManager.getInstance().fetchAuth(mapView, this::onStatusMessage);
    }

    @Override
    public void setListeners() {
        MapAuthManager.getInstance().getUserInfo().observe(this, new Observer<LocationInfo>() {
            @Override
            public void onChanged(LocationInfo location) {
                // The observer removes itself, so the map is centred only once and later location
                // updates do not move it back.
                MapAuthManager.getInstance().getUserInfo().removeObserver(this);
                getMapView(TripPlanFragment.this).getMap()
                        .setMapStatus(MapStatusUpdateFactory.newLatLng(
                                new LatLng(location.latitude, location.longitude)));
                MapAuthManager.getInstance().getPermissionChecker().showLocation(getMapView(TripPlanFragment.this), location);
            }
        });

        Throttle.setClickThrottle(searchButton, this::openLocationPermission);
        planNameInput.setOnKeyListener(this::onEnterKey);
    }

    private void openLocationPermission() {
        // The search screen opens only through runWithPermission, which decides whether
        // startMapPicker runs.
        MapAuthManager.getInstance().runWithPermission(getActivity(), this::startMapPicker);
    }

    private void startMapPicker() {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    private void onDetailClick(View view, ItemHolder item, int position) {
        // Only taps on the item's content view open the picker. The row position travels in the
        // intent so the result can be written back to the same slot.
        if (view.getId() == R.id.tv_content) {
            Intent intent = new Intent(getActivity(), SuggestHistoryActivity.class);
            intent.putExtra(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), position);
            detailLauncher.launch(intent);
        }
    }

    private void onDetailResult(ActivityResult result) {
        // A cancelled result, or one without data, leaves the list unchanged.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        Intent data = result.getData();
        // Falls back to slot 0 when the position extra is missing.
        int position = data.getIntExtra(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        SuggestionResult.SuggestionInfo info = data.getParcelableExtra(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
        adapter.setItem(info, position);
    }

    private void saveDayRoute() {
        // A null first slot means the day has no point yet, so nothing is stored and a toast is
        // shown instead.
        if (adapter.items.get(0) == null) {
            ToastUtil.show(getActivity(), StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Copies the adapter's list so that reusing it for the next day does not change the stored
        // day.
        ArrayList<SuggestionResult.SuggestionInfo> dayRoute = new ArrayList<>(adapter.items);
        currentPlan.detailBeanList.add(dayRoute);
        // The size after adding is the next day's zero-based index. After day one is stored the
        // size is 1, so the counter is given 2.
        showDayPage(currentPlan.detailBeanList.size());
    }

    private void removeRouteItem() {
        // A new empty slot is added only when the last slot is filled; a null last slot shows a
        // toast instead.
        SuggestionResult.SuggestionInfo lastItem = adapter.items.get(adapter.items.size() - 1);
        if (lastItem == null) {
            ToastUtil.show(getActivity(), StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // With a single item the whole list is refreshed after adding; otherwise addItem alone
        // updates it.
        if (adapter.items.size() == 1) {
            adapter.addItem(null, adapter.items.size());
            adapter.notifyDataSetChanged();
        } else {
            adapter.addItem(null, adapter.items.size());
        }
    }

    private void startNewDay() {
        // A null entry records a day without a route before the next day's page opens.
        currentPlan.detailBeanList.add(null);
        showDayPage(currentPlan.detailBeanList.size());
    }

    private void saveTripPlan() {
        if (adapter.items.get(0) == null) {
            ToastUtil.show(getActivity(), StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ArrayList<SuggestionResult.SuggestionInfo> dayRoute = new ArrayList<>(adapter.items);
        currentPlan.detailBeanList.add(dayRoute);
        // The newest plan goes first in the saved list.
        tripPlans.add(0, currentPlan);
        KvStore.getInstance().saveEntries(tripPlans);
        ToastUtil.show(getActivity(), StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
        resetPlanInput();
        // Runs the search button's click handler as if the user had tapped it.
        searchButton.performClick();
    }

    private void createPlan() {
        // An empty name is accepted as it is.
        currentPlan.planName = planNameInput.getText().toString();
        currentPlan.date = DateFormatter.format(new Date(System.currentTimeMillis()),
                StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Day pages count from index 0; showDayPage passes dayIndex + 1 to the counter text.
        showDayPage(0);
    }

    private boolean onEnterKey(View v, int keyCode, KeyEvent event) {
        // Only the release of Enter is consumed. Other keys and the key press return false, so the
        // EditText handles them as usual.
        if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        KeyboardUtils.hideSoftInputFromView(planNameInput);
        return true;
    }

    private void resetPlanInput() {
        inputLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        planNameInput.setText("");
        // A fresh object is needed because the previous one may already sit in tripPlans.
        currentPlan = new ItineraryDay();
        currentPlan.detailBeanList = new ArrayList<>();
    }

    private void showDayPage(int dayIndex) {
        inputLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        dayCountText.setText(String.format(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), dayIndex + 1));

        // The first call only creates the list. Later calls also clear the adapter's suggestions
        // before the shared list is emptied.
        if (pendingItems == null) {
            pendingItems = new ArrayList<>();
        } else {
            adapter.clearSuggestions();
        }
        pendingItems.clear();
        pendingItems.add(null);
        // The single null slot is the empty placeholder that the save and add checks look for.
        adapter.setItems(pendingItems, true);
    }

    private boolean onStatusMessage(Message message) {
        // The cast assumes message.obj holds an AuthResult; its code and message are formatted
        // into the status label.
        AuthResult status = (AuthResult) message.obj;
        statusText.setText(JsonUtils.formatText(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}),
                status.code, status.message));
        return false;
    }

    /**
     * All three root accessors return the same rootView; the keyboard listener uses them for the
     * frame, the height and the re-layout.
     */
    public static View getLayoutRoot(TripPlanFragment fragment) {
        return fragment.rootView;
    }

    public static View getWindowRoot(TripPlanFragment fragment) {
        return fragment.rootView;
    }

    public static View getContentRoot(TripPlanFragment fragment) {
        return fragment.rootView;
    }

    /**
     * The location observer's anonymous class uses this to reach the map view.
     */
    public static MapView getMapView(TripPlanFragment fragment) {
        return fragment.mapView;
    }
}
