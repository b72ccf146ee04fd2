package com.taltatia.route.plan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvania.ui.page.AddressSearchActivity;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.core.KvStore;
import navigate.gnskchdt.gaonengdrive.R;
import navigation.NavigationLauncher;

@RunWith(RobolectricTestRunner.class)
public class RoutePlanActivityTest {

    @Test
    public void routePlanOpensWithItsTravelModeTabs() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SuggestionResult.SuggestionInfo start = new SuggestionResult.SuggestionInfo();
        start.key = "北京站";
        start.pt = new LatLng(39.9029, 116.4270);
        SuggestionResult.SuggestionInfo end = new SuggestionResult.SuggestionInfo();
        end.key = "故宫博物院";
        end.pt = new LatLng(39.9163, 116.3972);

        NavigationLauncher.getInstance().launchMap(host, 1, start, end);

        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(RoutePlanActivity.class.getName(), started.getComponent().getClassName());
        RoutePlanActivity page = Robolectric.buildActivity(RoutePlanActivity.class, started).setup().get();
        TabLayout modes = page.findViewById(R.id.iliiliii77);
        assertEquals(4, modes.getTabCount());
    }

    @Test
    public void startPickerHandsThePickedPlaceBackToTheRoutePage() {
        RoutePlanActivity page = Robolectric.buildActivity(RoutePlanActivity.class).setup().get();
        TextView startText = page.findViewById(R.id.liiillil54);

        startText.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(AddressSearchActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(200, picker.requestCode);
        AddressSearchActivity search = Robolectric.buildActivity(AddressSearchActivity.class, picker.intent)
                .setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("北京站");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView suggestions = search.findViewById(R.id.rv_suggestions);
        suggestions.measure(0, 0);
        suggestions.layout(0, 0, 1080, 1920);
        suggestions.getChildAt(0).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("北京站", startText.getText().toString());
    }

    @Test
    public void aPointAddedOnThePickerTakesThePickedSuggestion() {
        RoutePlanActivity page = Robolectric.buildActivity(RoutePlanActivity.class).setup().get();
        page.findViewById(R.id.liiillil54).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(page).getNextStartedActivityForResult().intent;
        AddressSearchActivity search = Robolectric.buildActivity(AddressSearchActivity.class, intent).setup().get();
        search.findViewById(R.id.iv_add_point).performClick();
        RecyclerView points = search.findViewById(R.id.rv_route_points);
        points.measure(0, 0);
        points.layout(0, 0, 1080, 1920);
        int added = points.getChildCount() - 1;
        points.getChildAt(added).findViewById(R.id.iv_edit_point).performClick();
        ((EditText) search.findViewById(R.id.et_search)).setText("北京站");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView suggestions = search.findViewById(R.id.rv_suggestions);
        suggestions.measure(0, 0);
        suggestions.layout(0, 0, 1080, 1920);
        suggestions.getChildAt(0).performClick();

        assertEquals("北京站", KvStore.getInstance().getSuggestions().get(added).key);
    }
}
