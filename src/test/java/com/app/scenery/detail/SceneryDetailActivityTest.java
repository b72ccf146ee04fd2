package com.app.scenery.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.zalsaria.umaqob.RegionResponse;
import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class SceneryDetailActivityTest {
    @Test
    public void showsSceneryNamePlaceAndText() {
        RegionResponse.ResultBean.ListBean bean = new RegionResponse.ResultBean.ListBean();
        bean.name = "West Lake";
        bean.content = "A lake with willows.";
        bean.province = "Zhejiang";
        bean.city = "Hangzhou";
        Intent intent = new Intent().putExtra("", bean);
        SceneryDetailActivity activity = Robolectric.buildActivity(SceneryDetailActivity.class, intent).setup().get();

        assertEquals("West Lake", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("A lake with willows.", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_location)).getText().toString().endsWith("ZhejiangHangzhou"));
    }
}
