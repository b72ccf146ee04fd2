package com.app.travel.search;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.core.res.Res;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScenerySearchActivityTest {

    @Test
    public void searchWithoutPickingAKindStartsNothing() {
        // as the travel companions page starts it: a plain intent
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScenerySearchActivity.class);
        ScenerySearchActivity activity = Robolectric.buildActivity(ScenerySearchActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(Res.id.et_search)).setText("West Lake");
        activity.findViewById(Res.id.tv_action).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
