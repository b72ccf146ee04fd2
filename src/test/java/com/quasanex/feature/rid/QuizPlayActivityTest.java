package com.quasanex.feature.rid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class QuizPlayActivityTest {

    @Test
    public void quizStartsAtFirstOfTenAndCannotGoBackFurther() {
        QuizPlayActivity activity = Robolectric.buildActivity(QuizPlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuizPlayActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView progress = activity.findViewById(R.id.tv_progress);
        ProgressBar bar = activity.findViewById(R.id.progress_bar);
        assertEquals("1/10", progress.getText().toString());
        assertEquals(10, bar.getMax());
        assertEquals(1, bar.getProgress());

        activity.findViewById(R.id.tv_last).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1/10", progress.getText().toString());
        assertEquals(1, bar.getProgress());

        activity.findViewById(R.id.ll_answer_one).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void timerRunsAgainAfterPauseAndResume() {
        ActivityController<QuizPlayActivity> controller = Robolectric.buildActivity(QuizPlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuizPlayActivity.class)).setup();
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(QuizPlayActivity.isTimerRunning(controller.get()));
        assertTrue(QuizPlayActivity.getMainHandler().hasMessagesOrCallbacks());
    }
}
