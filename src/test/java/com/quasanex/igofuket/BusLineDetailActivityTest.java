package com.quasanex.igofuket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alvania.transit.ui.LineSearchActivity;
import com.zalsaria.keqived.himir.LocationInfo;

import navigate.gnskchdt.gaonengdrive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.KvStore;

@RunWith(RobolectricTestRunner.class)
public class BusLineDetailActivityTest {

    @Test
    public void lineFoundInLineSearchIsHandedToTheLinePage() {
        LocationInfo city = new LocationInfo();
        city.setCity("北京市");
        city.setCityCode("131");
        city.setLatitude(39.9029);
        city.setLongitude(116.4270);
        KvStore.getInstance().saveProfile(city);

        LineSearchActivity search = Robolectric.buildActivity(LineSearchActivity.class).setup().get();
        EditText input = search.findViewById(R.id.et_search);
        input.setText("1路");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView results = search.findViewById(R.id.rv_result);
        results.measure(0, 0);
        results.layout(0, 0, 1080, 1920);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();

        // the line page gets the picked line under the key it reads; it then stops inflating its station view,
        // which parses a hidden colour
        Intent started = shadowOf(search).getNextStartedActivity();
        assertEquals(BusLineDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("bjl001", started.getStringExtra(BusLineDetailActivity.class.getSimpleName()));
    }
}
