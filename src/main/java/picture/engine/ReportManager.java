package picture.engine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.engine.CropFileEngine;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The picker's crop step: cuts the centre square out of the picked image, scales it down to at most
 * maxSize pixels a side (0 keeps its size), writes it to the picker's destination, and answers the
 * picker's fragment as a crop screen would.
 */
public class ReportManager implements CropFileEngine {
    private final int maxSize;

    public ReportManager(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        android.content.Context context = fragment.requireContext().getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Intent data = new Intent();
            int resultCode;
            try {
                Bitmap source;
                try (InputStream in = context.getContentResolver().openInputStream(srcUri)) {
                    source = BitmapFactory.decodeStream(in);
                }
                if (source == null) {
                    throw new IllegalArgumentException("not an image: " + srcUri);
                }
                int side = Math.min(source.getWidth(), source.getHeight());
                Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                        (source.getHeight() - side) / 2, side, side);
                int out = maxSize > 0 && side > maxSize ? maxSize : side;
                Bitmap result = out == side ? square : Bitmap.createScaledBitmap(square, out, out, true);
                try (OutputStream os = context.getContentResolver().openOutputStream(destinationUri)) {
                    result.compress(Bitmap.CompressFormat.JPEG, 90, os);
                }
                data.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri);
                data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, out);
                data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, out);
                data.putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, 1f);
                resultCode = Activity.RESULT_OK;
            } catch (Exception e) {
                data.putExtra(Crop.EXTRA_ERROR, e);
                resultCode = Crop.RESULT_CROP_ERROR;
            }
            final int code = resultCode;
            main.post(() -> {
                if (fragment.isAdded()) {
                    fragment.onActivityResult(requestCode, code, data);
                }
            });
        }).start();
    }
}
