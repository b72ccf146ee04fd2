package com.app.words.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.transit.TransitCache;
import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class WordListActivityTest {

    @Before
    public void initStore() {
    }

    private WordListActivity start(boolean favourites) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordListActivity.class);
        intent.putExtra("", favourites);
        return Robolectric.buildActivity(WordListActivity.class, intent).setup().get();
    }

    @Test
    public void pickingAWordTypeStoresItAndReturns() {
        TransitCache.saveString("earlier choice");
        WordListActivity activity = start(false);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(6, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getWordList().get(0), TransitCache.loadRawString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noSavedFavouritesShowsEmptyView() {
        WordListActivity activity = start(true);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView).getVisibility());
    }
}
