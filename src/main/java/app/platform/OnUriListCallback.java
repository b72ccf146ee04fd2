/*
 * Callback that receives a list of Uris and answers through a StringPairCallback.
 */
package app.platform;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;

import callback.StringPairCallback;

public interface OnUriListCallback {
    void onUris(Context context, ArrayList<Uri> uris, StringPairCallback callback);
}
