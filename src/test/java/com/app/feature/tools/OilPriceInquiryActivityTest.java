package com.app.feature.tools;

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
public class OilPriceInquiryActivityTest {

    @Test
    public void unknownProvinceShowsErrorDialogAndIsNotQueried() {
        OilPriceInquiryActivity activity = Robolectric.buildActivity(OilPriceInquiryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OilPriceInquiryActivity.class)).setup().get();

        ((EditText) activity.findViewById(com.core.res.R.id.et_search)).setText("Atlantis");
        activity.findViewById(com.core.res.R.id.tv_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNotEquals("Atlantis",
                ((TextView) activity.findViewById(com.core.res.R.id.tv_province)).getText().toString());
    }
}
