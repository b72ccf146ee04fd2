/*
 * Deprecated hook invoked on selecting a LocalMedia, given a boolean and a maximum count, that
 * answers through an IndexedCallback.
 */
package app.platform;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;

import callback.IndexedCallback;

@Deprecated
public interface OnSelectCallback {
    void onSelect(Context extra, boolean selectedUris, int maxSelect, LocalMedia formatted,
            IndexedCallback<LocalMedia> callback);
}
