package com.quararo.tool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alvania.ui.home.PlanListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class ToolActivityTest {

    @Test
    public void toolPickedInThePlannersGridOpensUnderItsName() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PlanListFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View cell = ((RecyclerView) host.findViewById(R.id.iliiiiilii69)).getChildAt(0);

        cell.performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        ToolActivity tool = Robolectric.buildActivity(ToolActivity.class, opened).setup().get();

        // the tools' names are hidden strings (empty here): the page shows the tapped cell's name
        String name = ((TextView) cell.findViewById(R.id.tv_title)).getText().toString();
        assertEquals(name, ((TextView) tool.findViewById(R.id.tv_title)).getText().toString());
    }
}
