package component;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Rounds a bitmap's corners (component.ImageLoader2's rounded-corner option): one radius in dp for
 * all corners, or four radii in pixels (top-left, top-right, bottom-right, bottom-left).
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    private static final byte[] ID = "component.RoundedCornersTransformation".getBytes(Charset.forName("UTF-8"));
    private final float[] radii;

    public RoundedCornersTransformation(Context context, int radiusDp) {
        float px = radiusDp * context.getResources().getDisplayMetrics().density;
        this.radii = new float[]{px, px, px, px};
    }

    public RoundedCornersTransformation(float[] radii) {
        float[] r = new float[4];
        if (radii != null) {
            // 8 values are x/y pairs per corner (as Path takes them): the x of each pair is used.
            int step = radii.length >= 8 ? 2 : 1;
            for (int i = 0; i < 4 && i * step < radii.length; i++) {
                r[i] = radii[i * step];
            }
        }
        this.radii = r;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radii[0], radii[1], radii[2], radii[3]);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
        ByteBuffer buffer = ByteBuffer.allocate(16);
        for (float r : radii) {
            buffer.putFloat(r);
        }
        messageDigest.update(buffer.array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && Arrays.equals(radii, ((RoundedCornersTransformation) o).radii);
    }

    @Override
    public int hashCode() {
        return 31 * "component.RoundedCornersTransformation".hashCode() + Arrays.hashCode(radii);
    }
}
