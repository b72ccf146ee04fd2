package com.alvania.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.search.suggest.SuggestHistoryActivity;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.quasanex.unijuzak.SuggestionListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class PlanListFragmentTest {

    @Test
    public void aNewPlanWithOnePlaceIsListedAndOpens() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlanListFragment page = new PlanListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        page.getView().findViewById(R.id.llililiii1).performClick();
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.llllliill0)).setText("Weekend");
        nameDialog.findViewById(R.id.liiliiii6).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dayDialog = ShadowDialog.getLatestDialog();
        assertEquals("1", ((TextView) dayDialog.findViewById(R.id.liilllili73)).getText().toString());
        RecyclerView places = dayDialog.findViewById(R.id.lllllliill19);
        places.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.baidu.navisdk.embed.R.id.tv_content).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuggestHistoryActivity.class.getName(), pick.getComponent().getClassName());

        SuggestionResult.SuggestionInfo place = new SuggestionResult.SuggestionInfo();
        place.setKey("北京站");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("", place));
        dayDialog.findViewById(R.id.liilllili4i).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView plans = page.getView().findViewById(R.id.iliiiiilii61);
        TextView name = plans.findViewHolderForAdapterPosition(0).itemView.findViewById(plib.core.video_player.R.id.tv_title);
        assertEquals("Weekend", name.getText().toString());
        plans.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(SuggestionListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
