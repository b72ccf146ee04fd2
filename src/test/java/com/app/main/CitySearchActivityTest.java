package com.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CitySearchActivityTest {

    @Test
    public void typedKeywordFiltersTheCitiesAndTheTappedOneIsReturned() {
        CitySearchActivity activity = Robolectric.buildActivity(CitySearchActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        int all = list.getAdapter().getItemCount();
        assertTrue(all > 1);

        ((EditText) activity.findViewById(R.id.ed_city)).setText("广州");
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("广州", ((TextView) first.itemView.findViewById(R.id.tv_city)).getText().toString());

        first.itemView.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("广州", result.getStringExtra(""));

        ((EditText) activity.findViewById(R.id.ed_city)).setText("");
        assertEquals(all, list.getAdapter().getItemCount());
    }
}
