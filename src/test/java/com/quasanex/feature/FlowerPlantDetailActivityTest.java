package com.quasanex.feature;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.bean.FlowerDataContainer;
import com.tencent.mmkv.MMKV;

import navigate.gnskchdt.gaonengdrive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import ad.report.JsonUtils;

@RunWith(RobolectricTestRunner.class)
public class FlowerPlantDetailActivityTest {

    @Test
    public void theTappedFlowerShowsItsNameAndItsRecords() {
        Application app = RuntimeEnvironment.getApplication();
        FlowerDataContainer stored = new FlowerDataContainer();
        stored.mFlowerDataList = new ArrayList<>();
        stored.mFlowerDataList.add(new FlowerDataContainer.FlowerData("Lily", "/sdcard/lily.jpg", "2026-12-01"));
        FlowerDataContainer.FlowerData rose = new FlowerDataContainer.FlowerData("Rose", "/sdcard/rose.jpg", "2026-11-20");
        rose.mFlowerDataList = new ArrayList<>();
        rose.mFlowerDataList.add(new FlowerDataContainer.FlowerData.FlowerDetailBean("water", 0, "2026-11-21"));
        rose.mFlowerDataList.add(new FlowerDataContainer.FlowerData.FlowerDetailBean("prune", 0, "2026-11-25"));
        stored.mFlowerDataList.add(rose);
        MMKV.defaultMMKV().encode("", JsonUtils.toJson2(stored));

        // FlowerWorldFragment puts the tapped position in the extras
        Intent intent = new Intent(app, FlowerPlantDetailActivity.class);
        intent.putExtra("", 1);
        FlowerPlantDetailActivity activity = Robolectric.buildActivity(FlowerPlantDetailActivity.class, intent)
                .setup().get();

        RecyclerView records = activity.findViewById(R.id.recyclerView);
        ViewGroup page = (ViewGroup) records.getParent();
        TextView title = null;
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i).getId() == R.id.tv_title) {
                title = (TextView) page.getChildAt(i);
            }
        }
        assertEquals("Rose", title.getText().toString());
        assertEquals(View.VISIBLE, records.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(2, records.getAdapter().getItemCount());
    }
}
