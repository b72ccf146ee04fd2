package com.app.ui;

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

@RunWith(RobolectricTestRunner.class)
public class CategoryItemsActivityTest {

    @Test
    public void unknownCategoryShowsTitleAndNoRows() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryItemsActivity.class);
        intent.putExtra("", "Snacks");
        CategoryItemsActivity activity = Robolectric.buildActivity(CategoryItemsActivity.class, intent).setup().get();

        assertEquals("Snacks", ((TextView) activity.findViewById(plib.core.video_player.R.id.tv_title)).getText().toString());
        RecyclerView list = activity.findViewById(navigate.gnskchdt.gaonengdrive.R.id.lllllliill19);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
