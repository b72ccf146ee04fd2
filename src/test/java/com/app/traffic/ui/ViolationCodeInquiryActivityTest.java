package com.app.traffic.ui;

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
public class ViolationCodeInquiryActivityTest {

    private ViolationCodeInquiryActivity start() {
        return Robolectric.buildActivity(ViolationCodeInquiryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ViolationCodeInquiryActivity.class)).setup().get();
    }

    @Test
    public void typedCodeIsShownInResultHeader() {
        ViolationCodeInquiryActivity activity = start();

        ((EditText) activity.findViewById(navigate.gnskchdt.gaonengdrive.R.id.et_search)).setText("1344");
        activity.findViewById(navigate.gnskchdt.gaonengdrive.R.id.tv_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1344", ((TextView) activity.findViewById(navigate.gnskchdt.gaonengdrive.R.id.tv_violation)).getText().toString());
    }

    @Test
    public void emptyInputShowsErrorDialog() {
        ViolationCodeInquiryActivity activity = start();

        activity.findViewById(navigate.gnskchdt.gaonengdrive.R.id.tv_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }
}
