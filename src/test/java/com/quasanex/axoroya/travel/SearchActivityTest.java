package com.quasanex.axoroya.travel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.lige.MapDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void suggestedKeywordIsSearchedTypedOneShowsItsRowsAndARowOpensItsMapDetail() {
        Intent intent = new Intent();
        intent.putExtra("", "灵隐寺");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("灵隐寺", activity.searchEditText.getText().toString());
        RecyclerView results = activity.findViewById(R.id.lllllliill19);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertTrue(results.getAdapter().getItemCount() > 0);

        activity.searchEditText.setText("北京");
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        assertTrue(results.getHeight() > 0);
        assertTrue(results.getChildCount() > 0);
        View firstRow = results.getChildAt(0);
        int[] at = new int[2];
        firstRow.getLocationInWindow(at);
        assertTrue(firstRow.getHeight() > 0 && at[1] + firstRow.getHeight() <= screen.getHeight());
        firstRow.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
