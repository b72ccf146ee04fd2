package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.baidu.mapapi.SDKInitializer;

import java.io.InputStream;

/**
 * Stand-in for Baidu Map SDK's BitmapDescriptorFactory: reads icons from the app's resources or
 * assets, through the context given to SDKInitializer (else the context of the last MapView made).
 */
public final class BitmapDescriptorFactory {

    static Context viewContext;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resId) {
        Context context = context();
        Bitmap bitmap = null;
        if (context != null) {
            try {
                bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            } catch (RuntimeException e) {
                bitmap = null;
            }
        }
        return new BitmapDescriptor(bitmap);
    }

    public static BitmapDescriptor fromAsset(String name) {
        return new BitmapDescriptor(readAsset(name, null));
    }

    /** Reads an asset drawn for xhdpi screens, scaled to the screen's density. */
    public static BitmapDescriptor fromAssetWithDpi(String name) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDensity = DisplayMetrics.DENSITY_XHIGH;
        Context context = context();
        options.inTargetDensity = context != null
                ? context.getResources().getDisplayMetrics().densityDpi : DisplayMetrics.DENSITY_XHIGH;
        options.inScaled = true;
        return new BitmapDescriptor(readAsset(name, options));
    }

    private static Bitmap readAsset(String name, BitmapFactory.Options options) {
        Context context = context();
        if (context == null || name == null || name.isEmpty()) {
            return null;
        }
        try (InputStream in = context.getAssets().open(name)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return null;
        }
    }

    private static Context context() {
        Context context = SDKInitializer.getContext();
        return context != null ? context : viewContext;
    }
}
