package com.app.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.common.res.R;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.zalsaria.model2.ExpenseRecord;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.report.JsonUtils;

@RunWith(RobolectricTestRunner.class)
public class TravelBillCreateActivityTest {

    private ExpenseRecord bill;

    @Before
    public void storeOneBill() {
        bill = new ExpenseRecord("Trip", "2026-12-01");
        MMKV.defaultMMKV().encode("", JsonUtils.toJson2(Collections.singletonList(bill)));
    }

    private TravelBillCreateActivity start() {
        // as the bill detail page starts it: the bill as the Serializable extra
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TravelBillCreateActivity.class);
        intent.putExtra("", bill);
        return Robolectric.buildActivity(TravelBillCreateActivity.class, intent).setup().get();
    }

    private static void enter(TravelBillCreateActivity activity, String money, String date, String content) {
        ((EditText) activity.findViewById(R.id.et_money)).setText(money);
        ((TextView) activity.findViewById(R.id.tv_date)).setText(date);
        ((EditText) activity.findViewById(R.id.et_content)).setText(content);
        activity.findViewById(R.id.tv_action).performClick();
    }

    private static ExpenseRecord stored() {
        List<ExpenseRecord> list = JsonUtils.fromJson(MMKV.defaultMMKV().decodeString(""),
                new TypeToken<List<ExpenseRecord>>() {}.getType());
        return list.get(0);
    }

    @Test
    public void savedExpenseIsAddedToTheStoredBill() {
        TravelBillCreateActivity activity = start();
        activity.findViewById(R.id.ll_icon_3).performClick();
        enter(activity, "120", "2026-12-02", "Lunch");

        ExpenseRecord saved = stored();
        assertEquals(120.0, saved.totalAmount, 0.001);
        assertEquals(1, saved.dateGroups.size());
        assertEquals("2026-12-02", saved.dateGroups.get(0).date);
        assertEquals("Lunch", saved.dateGroups.get(0).expenseDetails.get(0).description);
        assertEquals(R.mipmap.ic_travel_bill_selected_icon_3, saved.dateGroups.get(0).expenseDetails.get(0).iconRes);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sameDateJoinsItsDayAndMissingOrNonNumericAmountIsRefused() {
        ExpenseRecord.DateGroupBean day = new ExpenseRecord.DateGroupBean();
        day.date = "2026-12-02";
        day.dayTotal = 50;
        day.expenseDetails = new ArrayList<>(Collections.singletonList(
                new ExpenseRecord.ExpenseDetailBean("", "Taxi", 50, 0)));
        bill.dateGroups = new ArrayList<>(Collections.singletonList(day));

        TravelBillCreateActivity refused = start();
        enter(refused, "", "2026-12-02", "Nothing");
        assertFalse(refused.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the button's repeat-tap guard
        enter(refused, ".", "2026-12-02", "Nothing");
        assertFalse(refused.isFinishing());

        TravelBillCreateActivity activity = start();
        enter(activity, "30", "2026-12-02", "Bus");
        ExpenseRecord saved = stored();
        assertEquals(1, saved.dateGroups.size());
        assertEquals(80.0, saved.dateGroups.get(0).dayTotal, 0.001);
        assertEquals(2, saved.dateGroups.get(0).expenseDetails.size());
        assertEquals(80.0, saved.totalAmount, 0.001);
    }
}
