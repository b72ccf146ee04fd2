package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/**
 * Stand-in for Baidu Map SDK's BitmapDescriptor: an icon for a marker, holding the bitmap read
 * by BitmapDescriptorFactory (null when its source could not be read).
 */
public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
