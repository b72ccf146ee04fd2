package com.quararo.main.pages;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.zalsaria.model3.TravelPlan;

import java.util.ArrayList;
import java.util.List;

import app.storage.HistoryStore;
import app.ui8.FootPrintFragment;
import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class TravelRecordDetailActivityTest {

    @Test
    public void aSavedPlanOpenedFromTheFootprintTabGetsANoteOnADay() {
        TravelPlan plan = new TravelPlan();
        plan.title = "Coast trip";
        plan.day = "2";
        plan.isAdd = true;
        plan.mDetailBeanList = new ArrayList<>();
        plan.mDetailBeanList.add(new TravelPlan.TravelDateBean());
        plan.mDetailBeanList.add(new TravelPlan.TravelDateBean());
        HistoryStore.getInstance().save(plan);
        // the footprint tab lists the saved plans; a tap on one opens it
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment footprints = new FootPrintFragment().createFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, footprints).commitNow();
        RecyclerView plans = (RecyclerView) footprints.getView();
        plans.measure(0, 0);
        plans.layout(0, 0, 1080, 1920);
        plans.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        TravelRecordDetailActivity activity = Robolectric.buildActivity(TravelRecordDetailActivity.class, opened).setup().get();
        assertEquals("Coast trip", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        RecyclerView days = activity.findViewById(R.id.recyclerView);
        days.measure(0, 0);
        days.layout(0, 0, 1080, 1920);
        days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_add).performClick();

        Dialog typeDialog = ShadowDialog.getLatestDialog();
        typeDialog.findViewById(R.id.tv_content).performClick();
        typeDialog.findViewById(R.id.tv_next).performClick();

        Dialog noteDialog = ShadowDialog.getLatestDialog();
        assertNotSame(typeDialog, noteDialog);
        ((EditText) noteDialog.findViewById(R.id.et_content)).setText("Lighthouse at dusk");
        noteDialog.findViewById(R.id.tv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(noteDialog.isShowing());
        List<TravelPlan> stored = HistoryStore.getInstance().loadList();
        assertEquals(1, stored.size());
        TravelPlan.TravelDateBean.DetailBean note = stored.get(0).mDetailBeanList.get(0).mDetailBeanList.get(0);
        assertEquals(3, note.type);
        assertEquals("Lighthouse at dusk", note.content);

        days.measure(0, 0);
        days.layout(0, 0, 1080, 1920);
        RecyclerView entries = days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_list);
        assertEquals(View.VISIBLE, entries.getVisibility());
        entries.measure(0, 0);
        entries.layout(0, 0, 1080, 1920);
        TextView shown = entries.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content);
        assertEquals("Lighthouse at dusk", shown.getText().toString());
    }
}
