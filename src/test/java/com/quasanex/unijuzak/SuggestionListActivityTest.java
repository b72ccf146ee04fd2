package com.quasanex.unijuzak;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ad.report.JsonUtils;
import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class SuggestionListActivityTest {

    private static SuggestionListActivity open(List<List<SuggestionResult.SuggestionInfo>> days) {
        Intent intent = new Intent();
        intent.putExtra("", JsonUtils.toJson2(days));
        return Robolectric.buildActivity(SuggestionListActivity.class, intent).setup().get();
    }

    @Test
    public void showsOneGroupPerPlanDay() {
        SuggestionResult.SuggestionInfo lake = new SuggestionResult.SuggestionInfo();
        lake.key = "西湖";
        lake.city = "杭州市";
        lake.address = "浙江省杭州市西湖区龙井路1号";
        SuggestionListActivity activity = open(Arrays.asList(Collections.singletonList(lake), new ArrayList<>()));

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyPlanShowsTheEmptyView() {
        SuggestionListActivity activity = open(new ArrayList<>());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view).getVisibility());
    }
}
