/*
 * Callback receiving a Fragment, two Uris, a list of strings and an int.
 */
package app.platform;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public interface FragmentResultCallback {
    void onResult(Fragment activity, Uri uri, Uri uri2, ArrayList<String> selectedUris, int showCamera);
}
