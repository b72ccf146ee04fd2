package com.app.ui.diary;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EncyclopaediaPlayActivityTest {

    @Test
    public void quizStartsAtFirstOfTenQuestions() {
        EncyclopaediaPlayActivity activity = Robolectric.buildActivity(EncyclopaediaPlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EncyclopaediaPlayActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1/10", ((TextView) activity.findViewById(navigate.gnskchdt.gaonengdrive.R.id.tv_progress)).getText().toString());
        ProgressBar bar = activity.findViewById(navigate.gnskchdt.gaonengdrive.R.id.progress_bar);
        assertEquals(10, bar.getMax());
        assertEquals(1, bar.getProgress());

        activity.findViewById(navigate.gnskchdt.gaonengdrive.R.id.ll_answer_one).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void timerRunsAgainAfterPauseAndResume() {
        ActivityController<EncyclopaediaPlayActivity> controller = Robolectric.buildActivity(EncyclopaediaPlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EncyclopaediaPlayActivity.class)).setup();
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(EncyclopaediaPlayActivity.isRunning(controller.get()));
        assertTrue(EncyclopaediaPlayActivity.getHandler().hasMessagesOrCallbacks());
    }
}
