/*
 * Deprecated hook that receives a LocalMedia list, with a ValueCallback2 through which a
 * LocalMedia list is handed back.
 */
package app.platform;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import callback.ValueCallback2;

@Deprecated
public interface OnMediaListCallback {
    void onResult(Context extra, ArrayList<LocalMedia> selectedUris, ValueCallback2<ArrayList<LocalMedia>> onImageResultCallback);
}
