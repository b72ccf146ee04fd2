package com.quasanex.permission.ui;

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

import android.Manifest;
import com.tencent.mmkv.MMKV;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    @Test
    public void requestsPermissionAndPassesResultToCallback() {
        String[] perms = {Manifest.permission.CAMERA};
        AtomicReference<int[]> got = new AtomicReference<>();
        PermissionActivity.permissionCallback = (p, g) -> got.set(g);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionActivity.class).putExtra("", perms);
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
        assertArrayEquals(perms, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        activity.onRequestPermissionsResult(1, perms, new int[]{0});
        assertArrayEquals(new int[]{0}, got.get());
        assertTrue(activity.isFinishing());
        assertTrue(MMKV.defaultMMKV().decodeBool("" + Manifest.permission.CAMERA, false));

        // asked before and granted since: asked again, not sent to the settings
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionActivity again = Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
        assertArrayEquals(perms, shadowOf(again).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void closesWithoutPermissions() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
