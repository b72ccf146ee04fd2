package com.app.search.suggest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class SuggestHistoryActivityTest {

    @Test
    public void typedPlaceIsSuggestedAndPickingItReturnsItAndSavesHistory() {
        Intent intent = new Intent();
        intent.putExtra("", 2);
        SuggestHistoryActivity activity = Robolectric.buildActivity(SuggestHistoryActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.lllllliill19);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ililil28).getVisibility());

        activity.searchEditText.setText("西湖");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(list.getAdapter().getItemCount() > 0);

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        SuggestionResult.SuggestionInfo picked = shadowOf(activity).getResultIntent().getParcelableExtra("");
        assertEquals("西湖", picked.key);
        assertTrue(MMKV.defaultMMKV().decodeString("").contains("西湖"));
    }
}
