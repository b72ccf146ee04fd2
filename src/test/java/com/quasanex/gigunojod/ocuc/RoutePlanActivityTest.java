package com.quasanex.gigunojod.ocuc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.ui7.LoadingDialog;
import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class RoutePlanActivityTest {

    @Test
    public void aSearchedStartIsPickedFromTheSuggestions() {
        RoutePlanActivity activity = Robolectric.buildActivity(RoutePlanActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        EditText start = activity.findViewById(R.id.et_start);
        start.requestFocus();
        start.setText("北京");
        start.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        RecyclerView suggestions = activity.findViewById(R.id.rv_suggestion);
        assertTrue(suggestions.getChildCount() > 0);
        assertTrue(suggestions.getChildAt(0).getHeight() > 0);
        suggestions.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String picked = start.getText().toString();
        assertTrue(picked.startsWith("北京") && picked.length() > 2);
        // with no end yet no route is searched: the loading dialog is gone
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof LoadingDialog && dialog.isShowing());
        }
        // nor does the go button start driving guidance
        activity.findViewById(R.id.tv_go).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
