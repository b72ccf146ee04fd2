/*
 * Saves to a URI under a file name and answers through a StringPairCallback.
 */
package app.platform;

import android.content.Context;

import callback.StringPairCallback;

public interface OnFileSaveCallback {
    void onSave(Context context, String saveUri, String saveFileName, StringPairCallback callback);
}
