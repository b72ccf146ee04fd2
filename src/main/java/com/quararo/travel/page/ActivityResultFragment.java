/*
 * Starts activities for result with a callback kept by request code in
 * ActivityResultHelper.pendingCallbacks, and hands the result to that callback. A result whose
 * code has no stored callback is ignored.
 */
package com.quararo.travel.page;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.util.ActivityResultHelper;

import result.ResultCallback;

/**
 * 描述: 按requestCode分发startActivityForResult回调的Fragment
 */
public class ActivityResultFragment extends Fragment {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ResultCallback callback = ActivityResultHelper.pendingCallbacks.get(requestCode);
        if (callback != null) {
            callback.onResult(resultCode, data);
            // The entry is removed after firing, so a callback runs once per registration.
            ActivityResultHelper.pendingCallbacks.remove(requestCode);
        }
    }

    public void startActivityForResult(int requestCode, Intent intent, Bundle options, ResultCallback callback) {
        // The callback is stored before the launch so it is already in place when the result comes
        // back.
        ActivityResultHelper.pendingCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode, options);
    }
}
