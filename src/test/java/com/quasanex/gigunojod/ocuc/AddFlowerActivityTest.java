package com.quasanex.gigunojod.ocuc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class AddFlowerActivityTest {

    @Test
    public void flowerWithoutPictureIsNotSavedAndPageStays() {
        AddFlowerActivity activity = Robolectric.buildActivity(AddFlowerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddFlowerActivity.class)).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_add).getVisibility());
        String stored = MMKV.defaultMMKV().decodeString("");
        ((EditText) activity.findViewById(R.id.et_content)).setText("A red rose");
        activity.findViewById(R.id.tv_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertEquals(stored, MMKV.defaultMMKV().decodeString(""));

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
