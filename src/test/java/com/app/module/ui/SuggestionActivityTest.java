package com.app.module.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class SuggestionActivityTest {

    private SuggestionActivity start(String json) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuggestionActivity.class);
        if (json != null) {
            intent.putExtra("", json);
        }
        return Robolectric.buildActivity(SuggestionActivity.class, intent).setup().get();
    }

    @Test
    public void suggestionGroupsAreListed() {
        SuggestionActivity activity = start("[[{\"key\":\"Station A\",\"city\":\"X\"}],[]]");

        RecyclerView list = activity.findViewById(R.id.lllllliill19);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ililil28).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void missingSuggestionsShowEmptyView() {
        SuggestionActivity activity = start(null);

        assertEquals(View.GONE, activity.findViewById(R.id.lllllliill19).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ililil28).getVisibility());
    }
}
