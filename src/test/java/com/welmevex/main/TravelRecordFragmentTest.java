package com.welmevex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.screen.setting.TravelRecordSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class TravelRecordFragmentTest {

    @Test
    public void addButtonOpensTheFormAndTheSavedTripIsListed() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = host.get();
        TravelRecordFragment page = new TravelRecordFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.ll_empty).getVisibility());

        page.getView().findViewById(R.id.iv_add).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TravelRecordSettingActivity.class.getName(), opened.getComponent().getClassName());

        TravelRecordSettingActivity form = Robolectric.buildActivity(TravelRecordSettingActivity.class, opened).setup().get();
        ((EditText) form.findViewById(R.id.et_title)).setText("Yunnan");
        ((EditText) form.findViewById(R.id.et_start_city)).setText("Kunming");
        ((EditText) form.findViewById(R.id.et_end_city)).setText("Dali");
        form.findViewById(R.id.tv_add_day).performClick();
        ((EditText) form.findViewById(R.id.et_start_city)).setText("Dali");
        ((EditText) form.findViewById(R.id.et_end_city)).setText("Lijiang");
        form.findViewById(R.id.tv_action).performClick();
        assertTrue(form.isFinishing());

        host.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Yunnan", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_day)).getText().toString());
    }
}
