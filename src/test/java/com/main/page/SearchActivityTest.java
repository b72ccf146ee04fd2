package com.main.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meltafen.arob.traffic.SuggestionAdapter;

import navigate.gnskchdt.gaonengdrive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void typedKeywordListsMatchingPlacesAndClearingGoesBackToTheEmptyHistory() {
        Application app = RuntimeEnvironment.getApplication();
        // TripPlanFragment starts it with a plain intent
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, new Intent(app, SearchActivity.class))
                .setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        View empty = activity.findViewById(R.id.ll_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());

        activity.searchEditText.setText("故宫");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        SuggestionAdapter.ViewHolder first = (SuggestionAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("故宫博物院", first.getKeyView().getText().toString());
        assertTrue(first.getAddressView().getText().toString().contains("景山前街"));

        activity.searchEditText.setText("");
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
