package com.quasanex.oqah.orowagu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.quasanex.jikipuculo.R;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {
    @Test
    public void showsKeywordAndNoResultsWhenSearchFails() {
        Intent intent = new Intent().putExtra("", "lake");
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("lake", ((EditText) activity.findViewById(R.id.et_search)).getText().toString());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
