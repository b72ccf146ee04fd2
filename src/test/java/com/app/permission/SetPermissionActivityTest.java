package com.app.permission;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.os.Process;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.fobovo.PermissionAdapter;
import com.zalsaria.uma.molif.ToastInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class SetPermissionActivityTest {

    @Test
    public void eachRowShowsItsOwnPermissionState() {
        ShadowSettings.setCanDrawOverlays(true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        assertFalse(Settings.System.canWrite(app));

        // created only: its rows' colours are hidden strings, so the list can't be laid out here
        SetPermissionActivity activity = Robolectric.buildActivity(SetPermissionActivity.class).create().get();
        PermissionAdapter adapter = (PermissionAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        boolean overlay = false, writeSettings = true;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ToastInfo row = adapter.getItem(i);
            if (row.requestId == 3) overlay = row.isSuccess;
            if (row.requestId == 4) writeSettings = row.isSuccess;
        }
        assertTrue(overlay);
        assertFalse(writeSettings);
    }
}
