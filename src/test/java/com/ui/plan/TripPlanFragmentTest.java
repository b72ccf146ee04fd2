package com.ui.plan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.search.suggest.SuggestHistoryActivity;
import com.baidu.mapapi.search.sug.SuggestionResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.KvStore;
import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class TripPlanFragmentTest {

    @Test
    public void aNamedTripWithAPickedPlaceIsSaved() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TripPlanFragment page = new TripPlanFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View root = page.getView();

        ((EditText) root.findViewById(R.id.llllliill0)).setText("Spring trip");
        root.findViewById(R.id.liiliiii6).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, root.findViewById(R.id.ililil71).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.lllllliill78).getVisibility());

        RecyclerView places = root.findViewById(R.id.lllllliill19);
        places.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.baidu.navisdk.embed.R.id.tv_content).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuggestHistoryActivity.class.getName(), pick.getComponent().getClassName());
        SuggestionResult.SuggestionInfo place = new SuggestionResult.SuggestionInfo();
        place.setKey("故宫");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("", place));
        shadowOf(Looper.getMainLooper()).idle();
        TextView row = places.findViewHolderForAdapterPosition(0).itemView.findViewById(com.baidu.navisdk.embed.R.id.tv_content);
        assertEquals("故宫", row.getText().toString());

        root.findViewById(R.id.liilllili4i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.ililil71).getVisibility());
        assertEquals("Spring trip", KvStore.getInstance().getEntries().get(0).planName);
    }
}
