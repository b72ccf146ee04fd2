package com.quasanex.axoroya.travel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.main.ui.BillFragment;

import com.tencent.mmkv.MMKV;
import com.zalsaria.model2.ExpenseRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.report.JsonUtils;
import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class TravelBillDetailActivityTest {

    /** Stores one bill with one day of expenses, as the bill list holds it, and opens it from the bill tab. */
    private static TravelBillDetailActivity openStoredBill() {
        ExpenseRecord bill = new ExpenseRecord("Hangzhou weekend", "2026-05-01");
        ExpenseRecord.DateGroupBean day = new ExpenseRecord.DateGroupBean();
        day.date = "2026-05-01";
        day.dayTotal = 80;
        day.expenseDetails = Collections.singletonList(new ExpenseRecord.ExpenseDetailBean("food", "tea", 80, 0));
        bill.dateGroups = new ArrayList<>(Collections.singletonList(day));
        bill.totalAmount = 80;
        List<ExpenseRecord> bills = new ArrayList<>(Collections.singletonList(bill));
        MMKV.defaultMMKV().encode("", JsonUtils.toJson2(bills));

        // the bill tab lists the stored bills; a tap on one opens it
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BillFragment billTab = new BillFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, billTab).commitNow();
        RecyclerView list = billTab.getView().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(TravelBillDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheBillAndItsDays() {
        TravelBillDetailActivity activity = openStoredBill();

        assertEquals("Hangzhou weekend", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2026-05-01", ((TextView) activity.findViewById(R.id.tv_date)).getText().toString());
        RecyclerView days = activity.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, days.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(1, days.getAdapter().getItemCount());
    }

    @Test
    public void confirmingDeleteRemovesTheBillAndCloses() {
        TravelBillDetailActivity activity = openStoredBill();

        activity.findViewById(R.id.iv_delete).performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        tips.findViewById(R.id.pages_tips_confirm).performClick();

        assertTrue(activity.isFinishing());
        List<?> left = JsonUtils.fromJsonType(MMKV.defaultMMKV().decodeString(""),
                new com.google.gson.reflect.TypeToken<List<ExpenseRecord>>() {}.getType());
        assertTrue(left.isEmpty());
    }
}
