/*
 * Opens the permission screen activity from the caller's activity and passes the message text in
 * the intent extras; requestPermission also adds a boolean extra set to true, while showRationale
 * sends only the message.
 */
package app.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quasanex.permission.ui.PermissionActivity;

import app.permission.PermissionCallback;
import app.cipher.StringDecoder;

public class ActivityLauncher implements PermissionCallback {
    /**
     * The flag extra is always written as true, whatever b holds.
     */
    @Override
    public void  requestPermission(Activity context, String message, boolean b) {
        Intent it = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        it.putExtras(bundle);
        it.setClass(context, PermissionActivity.class);
        // The activity is started from the caller's Activity, so no new-task flag is needed.
        context.startActivity(it);
    }

    @Override
    public void showRationale(Activity context, String message) {
        Intent it = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        it.putExtras(bundle);
        it.setClass(context, PermissionActivity.class);
        context.startActivity(it);
    }
}
