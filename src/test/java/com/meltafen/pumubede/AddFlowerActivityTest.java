package com.meltafen.pumubede;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.app.bean.FlowerDataContainer;
import com.base.resources.R;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.report.JsonUtils;

@RunWith(RobolectricTestRunner.class)
public class AddFlowerActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private AddFlowerActivity open() {
        // FlowerWorldFragment / FlowerPlantFragment start it with a plain intent
        return Robolectric.buildActivity(AddFlowerActivity.class, new Intent(app, AddFlowerActivity.class))
                .setup().get();
    }

    @Test
    public void aFlowerWithPictureAndNameIsSavedFirstInTheListAndThePageCloses() {
        AddFlowerActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_add).getVisibility());

        AddFlowerActivity.setImagePath(activity, "/sdcard/DCIM/rose.jpg");
        ((EditText) activity.findViewById(R.id.et_content)).setText("Rose");
        activity.findViewById(R.id.tv_action).performClick();

        assertTrue(activity.isFinishing());
        FlowerDataContainer saved = JsonUtils.fromJson(MMKV.defaultMMKV().decodeString(""), FlowerDataContainer.class);
        assertEquals(1, saved.mFlowerDataList.size());
        assertEquals("Rose", saved.mFlowerDataList.get(0).name);
        assertEquals("/sdcard/DCIM/rose.jpg", saved.mFlowerDataList.get(0).pic);

        AddFlowerActivity second = open();
        AddFlowerActivity.setImagePath(second, "/sdcard/DCIM/lily.jpg");
        ((EditText) second.findViewById(R.id.et_content)).setText("Lily");
        second.findViewById(R.id.tv_action).performClick();

        saved = JsonUtils.fromJson(MMKV.defaultMMKV().decodeString(""), FlowerDataContainer.class);
        assertEquals(2, saved.mFlowerDataList.size());
        assertEquals("Lily", saved.mFlowerDataList.get(0).name);
        assertEquals("Rose", saved.mFlowerDataList.get(1).name);
    }

    @Test
    public void withoutPictureOrNameNothingIsSavedAndThePageStays() {
        AddFlowerActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_content)).setText("Rose");
        activity.findViewById(R.id.tv_action).performClick();
        assertFalse(activity.isFinishing());
        assertNull(MMKV.defaultMMKV().decodeString(""));

        AddFlowerActivity other = open();
        AddFlowerActivity.setImagePath(other, "/sdcard/DCIM/rose.jpg");
        other.findViewById(R.id.tv_action).performClick();
        assertFalse(other.isFinishing());
        assertNull(MMKV.defaultMMKV().decodeString(""));
    }
}
