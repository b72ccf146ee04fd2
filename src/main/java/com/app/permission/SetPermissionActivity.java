/*
 * Lists the permissions the app asks for as ToastInfo rows, each with a request id, a label and a
 * granted flag, and lets the user request any row not yet granted. The list is built once in
 * initViews from the current grant state, with some rows added only on certain Android versions or
 * devices. A tap on a row's more_tv view is routed by request id to a PermissionHelper request.
 * Runtime results come back through callbacks, while ids 3 and 4 are rechecked in
 * onActivityResult. A granted result sets isSuccess and writes the item back into the adapter at
 * its position.
 */
package com.app.permission;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmevex.base.activity.BaseActivity;
import com.app.main.ui2.ItemViewHolder;
import com.zalsaria.uma.molif.ToastInfo;
import com.quasanex.fobovo.PermissionAdapter;
import navigate.gnskchdt.gaonengdrive.R;

import java.util.ArrayList;
import java.util.List;


import app.resource.PermissionHelper;

import codec.StringDecoder;

import app.ads9.Throttle;

public class SetPermissionActivity extends BaseActivity {
    private RecyclerView recyclerView;
    /**
     * Created in initViews; setListeners and every result handler use it, so they depend on
     * initViews having run first.
     */
    private PermissionAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_permission;
    }

    @Override
    public void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new PermissionAdapter(this, buildPermissionList());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setListeners() {
        Throttle.setClickThrottle(findViewById(R.id.back_iv), this::finishPage);
        // Child clicks arrive with the clicked view, letting onItemChildClick act only on the
        // more_tv view.
        adapter.setHolderEventListener((view, holder, position) -> onItemChildClick(view, holder, position));
    }

    @Override
    public void initData() {
    }

    private void finishPage() {
        finish();
    }

    private void onItemChildClick(View view, ItemViewHolder holder, int position) {
        if (view.getId() == R.id.more_tv) {
            ToastInfo item = adapter.getItem(position);
            // Rows already granted ignore taps, and an id outside 0 to 4 falls through the switch
            // and does nothing.
            if (!item.isSuccess) {
                switch (item.requestId) {
                    case 0:
                        PermissionHelper.requestBackgroundPermission(this, (permissions, grantResults) -> onPermissionResultForRequest0(item, position, permissions, grantResults));
                        break;
                    case 1:
                        PermissionHelper.requestLocationPermission(this, new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onResult(boolean granted) {
                                if (granted) {
                                    item.isSuccess = true;
                                    // Inside the anonymous callback the adapter is reached through
                                    // the static getAdapter helper, which returns the same field
                                    // the lambdas use directly.
                                    getAdapter(SetPermissionActivity.this).setItem(item, position);
                                }
                            }
                        });
                        break;
                    case 2:
                        PermissionHelper.requestCamera(this, (permissions, grantResults) -> onPermissionResultForRequest2(item, position, permissions, grantResults));
                        break;
                    case 3:
                        // Ids 3 and 4 pass no callback here; their outcome is picked up in
                        // onActivityResult.
                        PermissionHelper.requestFloatWindow(this);
                        break;
                    case 4:
                        PermissionHelper.requestWriteSettings(this);
                        break;
                }
            }
        }
    }

    private List<ToastInfo> buildPermissionList() {
        List<ToastInfo> list = new ArrayList<>();
        // The background row is added only below Android 10 (Q).
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            boolean granted0 = PermissionHelper.hasBackgroundPermission(this);
            list.add(new ToastInfo(0, StringDecoder.decode(new byte[]{}, new byte[]{}), granted0));
        }
        // Items 1 to 3 are left out for one manufacturer on newer Android versions
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(Build.MANUFACTURER)
                || android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P) {
            boolean locGranted = PermissionHelper.hasLocationPermission(this);
            list.add(new ToastInfo(1, StringDecoder.decode(new byte[]{}, new byte[]{}), locGranted));
            boolean camGranted = PermissionHelper.hasCameraPermission(this);
            list.add(new ToastInfo(2, StringDecoder.decode(new byte[]{}, new byte[]{}), camGranted));
            boolean floatGranted = PermissionHelper.isOverlayPermissionGranted(this);
            list.add(new ToastInfo(3, StringDecoder.decode(new byte[]{}, new byte[]{}), floatGranted));
        }
        // The write-settings row, id 4, is added in every case, so the list is never empty.
        boolean saveGranted = PermissionHelper.canWriteSettings(this);
        list.add(new ToastInfo(4, StringDecoder.decode(new byte[]{}, new byte[]{}), saveGranted));
        return list;
    }

    private void onPermissionResultForRequest0(ToastInfo item, int position, String[] permissions, int[] grantResults) {
        // Only the first grant result is read, so an empty result array would throw; any value
        // other than PERMISSION_DENIED counts as granted.
        boolean isGranted = grantResults[0] != PackageManager.PERMISSION_DENIED;
        if (!isGranted) {
            return;
        }
        item.isSuccess = true;
        adapter.setItem(item, position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 maps to the write-settings row (id 4) and request code 2 maps to the
        // overlay row (id 3); both recheck the permission itself rather than reading resultCode.
        if (requestCode == 4) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            boolean isPermessionOk = PermissionHelper.canWriteSettings(this);
            if (isPermessionOk) {
                // Rows are scanned by id because a row's position depends on which rows
                // buildPermissionList added; for example, when rows 1 to 3 are present but row 0
                // is not, id 4 sits at position 3.
                for (int i = 0; i < adapter.items.size(); i++) {
                    ToastInfo item = adapter.getItem(i);
                    if (item.requestId == 4) {
                        item.isSuccess = true;
                        adapter.setItem(item, i);
                    }
                }
            }
        } else if (requestCode == 2) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            boolean isPermessionOk = PermissionHelper.isOverlayPermissionGranted(this);
            if (isPermessionOk) {
                for (int i = 0; i < adapter.items.size(); i++) {
                    ToastInfo item = adapter.getItem(i);
                    if (item.requestId == 3) {
                        item.isSuccess = true;
                        adapter.setItem(item, i);
                    }
                }
            }
        }
    }

    private void onPermissionResultForRequest2(ToastInfo item, int position, String[] permissions, int[] grantResults) {
        // Same handling as the background result, applied to the camera row.
        boolean isGranted = grantResults[0] != PackageManager.PERMISSION_DENIED;
        if (!isGranted) {
            return;
        }
        item.isSuccess = true;
        adapter.setItem(item, position);
    }

    /**
     * Lets the anonymous location callback reach the adapter field of the given activity.
     */
    public static PermissionAdapter getAdapter(SetPermissionActivity activity) {
        return activity.adapter;
    }
}
