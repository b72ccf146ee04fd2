package com.app.tools.activity;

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
public class ErrorCodeInquiryActivityTest {

    private ErrorCodeInquiryActivity start() {
        return Robolectric.buildActivity(ErrorCodeInquiryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ErrorCodeInquiryActivity.class)).setup().get();
    }

    @Test
    public void typedCodeIsShownInResultHeader() {
        ErrorCodeInquiryActivity activity = start();

        ((EditText) activity.findViewById(com.base.resources.R.id.et_search)).setText("P0300");
        activity.findViewById(com.base.resources.R.id.tv_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("P0300", ((TextView) activity.findViewById(com.base.resources.R.id.tv_violation)).getText().toString());
    }

    @Test
    public void emptyInputShowsErrorDialog() {
        ErrorCodeInquiryActivity activity = start();

        activity.findViewById(com.base.resources.R.id.tv_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }
}
