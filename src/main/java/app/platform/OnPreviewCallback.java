/*
 * Called to preview one LocalMedia item at the given position within a list, from a Fragment.
 */
package app.platform;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public interface OnPreviewCallback {
    void onPreview(Fragment context, LocalMedia uri, ArrayList<LocalMedia> list, int position);
}
