package com.quararo.tool;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class ToolActivityTest {

    @Test
    public void showsTheToolPickedInTheGrid() {
        // as the planner's tool grid starts it: the tool's name as the String extra
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolActivity.class);
        intent.putExtra("", "Currency converter");
        ToolActivity activity = Robolectric.buildActivity(ToolActivity.class, intent).setup().get();

        assertEquals("Currency converter", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }
}
