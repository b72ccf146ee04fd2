package com.app.tools.activity;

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

import androidx.recyclerview.widget.RecyclerView;
import com.base.module.browser.R;
import com.zalsaria.keqived.himir.PermissionItem;
import java.util.Collections;
import org.junit.After;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    @After
    public void clear() {
        PermissionActivity.setPermissionList(null);
    }

    @Test
    public void showsListWhenPermissionsGivenElseBlank() {
        PermissionActivity blank = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertNotEquals(View.GONE, blank.findViewById(R.id.layout_blank).getVisibility());

        PermissionItem item = new PermissionItem();
        item.setTitle("Camera");
        item.setDesc("Scan codes");
        PermissionActivity.setPermissionList(Collections.singletonList(item));
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_blank).getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getChildCount());
        TextView title = list.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("Camera", title.getText().toString());
        assertTrue(title.getHeight() > 0);
    }
}
