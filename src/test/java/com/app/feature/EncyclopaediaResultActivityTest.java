package com.app.feature;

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
public class EncyclopaediaResultActivityTest {

    @Test
    public void showsResultAndAgainReturnsOk() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EncyclopaediaResultActivity.class);
        intent.putExtra("", "80%");
        EncyclopaediaResultActivity activity =
                Robolectric.buildActivity(EncyclopaediaResultActivity.class, intent).setup().get();

        assertEquals("80%", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("80%", ((TextView) activity.findViewById(R.id.tv_true_percent)).getText().toString());

        activity.findViewById(R.id.tv_again).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
