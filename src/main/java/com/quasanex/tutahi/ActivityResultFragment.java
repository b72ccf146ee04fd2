/*
 * Routes activity results to callbacks registered per request. startActivityForResult stores the
 * callback under its request code in the shared static ActivityResultHelper.pendingCallbacks, and
 * only then launches, so the callback is in place before any result can arrive. Putting a code
 * that is already present replaces the earlier callback. onActivityResult looks up the code and
 * runs the callback with the result code and data.
 */
package com.quasanex.tutahi;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import app.util.ActivityResultHelper;

import result.ResultCallback;

public class ActivityResultFragment extends Fragment {


    /**
     * 结果回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SparseArray<ResultCallback> callbacks = ActivityResultHelper.pendingCallbacks;
        ResultCallback callback = callbacks.get(requestCode);
        // 判断一下是不是自己的 RequestCode
        if (callback != null) {
            callback.onResult(resultCode, data);
            // Removing the callback after it runs makes each registration fire once; a later
            // result with the same code finds nothing and is ignored here.
            callbacks.remove(requestCode);
        }
    }

    /**
     * "发起请求"
     */
    public void startActivityForResult(int requestCode, Intent intent, Bundle options,
                                       ResultCallback callback) {
        // 添加到回调集合
        ActivityResultHelper.pendingCallbacks.put(requestCode, callback);
        // 直接利用系统方法跳转
        startActivityForResult(intent, requestCode, options);
    }
}
