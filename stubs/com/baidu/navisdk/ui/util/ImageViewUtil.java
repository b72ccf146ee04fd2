package com.baidu.navisdk.ui.util;

import android.widget.ImageView;

/**
 * Stand-in for Baidu navigation SDK's ImageViewUtil: lets go of an image view's picture.
 */
public final class ImageViewUtil {

    private ImageViewUtil() {
    }

    public static void releaseImageView(ImageView view) {
        if (view != null) {
            view.setImageDrawable(null);
        }
    }
}
