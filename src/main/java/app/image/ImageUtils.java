/*
 * Static helpers for the app's image handling: downloading and saving bitmaps into the MediaStore,
 * turning picked media into file paths, setting PhotoView zoom levels, loading bitmaps on a
 * background task, opening a picker with a fixed style and permission handler, and pruning an
 * external cache folder. downloadImage and saveBitmap both go through saveBitmapToMediaStore,
 * which builds its row with buildContentValues, and both report back through ResultCallback on the
 * main thread. openPicker passes a max size of 0 to openPickerWithMax, which styles the picker
 * with buildPictureConfig. getImageSize uses getExifOrientation to swap width and height for
 * rotated photos. The class has no fields.
 */
package app.image;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.photoview.PhotoView;
import com.app.core.App;
import com.quasanex.app.R;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import picture.style.AppBridge;
import picture.style.AdEventListener;
import picture.style.ClickBinder;
import picture.style.LibraryMarker;
import picture.style.PictureConfigBuilder;

import app.toast.ToastUtil;

import callback.ResultCallback;
import callback.PermissionResultCallback;
import callback.PermissionHandler;

import picture.selector.AdListener;

import picture.engine.ReportManager;

import util.DateFormatter;

import app.imageloader.ImageLoader2;

import app.route.TypedOpener;

import ad.banner.PermissionResultListener;

import picture.glide.GlideImageLoader;

import app.resource.PermissionHelper;

import app.file.PathUtils;

import app.url.UrlUtils;

import app.media.DensityUtil;

import app.task.TaskRunner;

import app.security.StringCipher;

/**
 * 图片加载，PhotoView 缩放设置，PictureSelector 选择器等
 *
 */
public class ImageUtils {
    /**
     * Fetches the URL, decodes it into a Bitmap and stores it as a new MediaStore image; the
     * callback gets a one-element list holding the resulting path, or onCancel on any failure.
     */
    public static void downloadImage(Context context, String url, String title, final ResultCallback<String> callback) {
        // The work runs on the io scheduler and results are observed on the main thread, so the
        // toasts and the callback may touch UI. Exceptions thrown in this block, such as network
        // errors from execute, are delivered to the error handler by Observable.create.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();
            // execute is a blocking call, which is acceptable only because this block runs on the
            // io scheduler.
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                InputStream inputStream = response.body().byteStream();
                // If the body cannot be decoded, the bitmap is null. compress then throws inside
                // saveBitmapToMediaStore's try block, so it returns an empty path and the error
                // branch below fires.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                String filePath = saveBitmapToMediaStore(context, bitmap, title, 80);
                if (!TextUtils.isEmpty(filePath)) {
                    emitter.onNext(filePath);
                    emitter.onComplete();
                } else {
                    emitter.onError(new RuntimeException(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                }
            } else {
                emitter.onError(new RuntimeException(StringCipher.decrypt(new byte[]{}, new byte[]{})));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(filePath -> {
            ToastUtil.showToast(context, StringCipher.decrypt(new byte[]{}, new byte[]{}));
            if (callback != null) {
                ArrayList<String> paths = new ArrayList<>();
                paths.add(filePath);
                callback.onResults(paths);
            }
        }, throwable -> {
            // Failures show the exception's own message and call onCancel instead of onResults, so
            // callers never get an empty list.
            ToastUtil.showToast(context, throwable.getMessage());
            if (callback != null) {
                callback.onCancel();
            }
        });
    }

    /**
     * Opens the gallery with the given media already selected, starting at position; the false
     * argument is passed through to forResultWithSelected unchanged.
     */
    public static void openPreview(Activity activity, int position, ArrayList<LocalMedia> selected) {
        AdListener.create(activity).openGallery().imageEngine(GlideImageLoader.getInstance())
                .isCamera(true).forResultWithSelected(position, false, selected);
    }

    /**
     * Same as openPickerWithMax with a max size of 0, which is handed to the ReportManager crop
     * engine.
     */
    public static void openPicker(Activity activity, ResultCallback<LocalMedia> callback) {
        openPickerWithMax(activity, 0, callback);
    }

    /**
     * Returns a local file path for the picked media, or an empty string after a toast if that
     * file does not exist.
     */
    public static String getRealPath(Context context, LocalMedia media) {
        String path = media.getAvailablePath();
        // Only uncut, uncompressed media whose available path is a URL is resolved through
        // PathUtils. Cut or compressed media already carries a usable file path.
        if (UrlUtils.isUrl(path) && !media.isCut() && !media.isCompressed()) {
            path = PathUtils.getPath(context, Uri.parse(path));
        }
        StringCipher.decrypt(new byte[]{}, new byte[]{});
        String detail = StringCipher.decrypt(new byte[]{}, new byte[]{}) + path;
        try {
            File file = new File(path);
            if (!file.exists()) {
                ToastUtil.showToast(context, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Sets the PhotoView's minimum zoom so the image covers the whole view, with medium and
     * maximum levels at 1.75x and 3x of that.
     */
    public static float initPhotoScale(PhotoView photoView, int imageWidth, int imageHeight) {
        float scale = 1.0f;
        try {
            int width = photoView.getWidth();
            int height = photoView.getHeight();
            float widthScale = width * 1.0f / imageWidth;
            float heightScale = height * 1.0f / imageHeight;
            StringCipher.decrypt(new byte[]{}, new byte[]{});
            String detail = StringCipher.decrypt(new byte[]{}, new byte[]{}) + width
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + height
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + imageWidth
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + imageHeight
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + widthScale
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + heightScale + ")";
            // The image is first fitted inside the view along the tighter side. For example, a
            // 1080x1920 view with a 1000x1000 image gives widthScale 1.08 and heightScale 1.92, so
            // w = 1080 and h = (int)(1000 × 1.08 + 0.5) = 1080.
            int w, h;
            if (widthScale <= heightScale) {
                w = width;
                h = (int) (imageHeight * widthScale + 0.5f);
            } else {
                h = height;
                w = (int) (imageWidth * heightScale + 0.5f);
            }
            // Continuing the example, scale = max(1080/1080, 1920/1080) ≈ 1.778, which stretches
            // the fitted image until it covers the taller view. The zoom levels become about
            // 1.778, 3.11 and 5.33.
            scale = Math.max(width * 1.0f / w, height * 1.0f / h);
            photoView.setScaleLevels(scale, scale * 1.75f, scale * 3f);
            StringCipher.decrypt(new byte[]{}, new byte[]{});
            String scaledDetail = StringCipher.decrypt(new byte[]{}, new byte[]{}) + width
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + height
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + w
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + h
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + scale;
            return scale;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return scale;
    }

    /**
     * Runs the load through TaskRunner and waits on submit().get(), so the callback runs on that
     * task's thread rather than the caller's. It receives null when loading fails.
     */
    public static void loadBitmap(Context context, String url, boolean skipCache, @NonNull final BitmapCallback callback) {
        TaskRunner.execute(() -> {
            try {
                final Bitmap bitmap = ImageLoader2.with(context).asBitmap()
                        .load(url).skipMemoryCache(skipCache).submit().get();
                callback.onBitmapReady(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                // When the cache was skipped and the error message contains a specific decrypted
                // text, the load is retried once with the cache allowed. The retry passes false,
                // so it cannot retry again.
                if (skipCache && !TextUtils.isEmpty(e.getMessage()) && e.getMessage()
                        .contains(StringCipher.decrypt(new byte[]{}, new byte[]{}))) {
                    // 再次加载一次
                    StringCipher.decrypt(new byte[]{}, new byte[]{});
                    StringCipher.decrypt(new byte[]{}, new byte[]{});
                    loadBitmap(context, url, false, callback);
                    return;
                }
                // Every other failure, including a failed retry, reports null to the callback.
                callback.onBitmapReady(null);
            }
        });
    }

    /**
     * Unlike initPhotoScale, this only enlarges the minimum zoom when the image is relatively
     * narrower than the view; otherwise the scale stays 1.0f. It has no try/catch, so exceptions
     * reach the caller.
     */
    public static float fitPhotoScale(PhotoView photoView, int imageWidth, int imageHeight) {
        int width = photoView.getWidth();
        int height = photoView.getHeight();
        float widthScale = width * 1.0f / imageWidth;
        float heightScale = height * 1.0f / imageHeight;
        StringCipher.decrypt(new byte[]{}, new byte[]{});
        String detail = StringCipher.decrypt(new byte[]{}, new byte[]{}) + width
                + StringCipher.decrypt(new byte[]{}, new byte[]{}) + height
                + StringCipher.decrypt(new byte[]{}, new byte[]{}) + imageWidth
                + StringCipher.decrypt(new byte[]{}, new byte[]{}) + imageHeight
                + StringCipher.decrypt(new byte[]{}, new byte[]{}) + widthScale
                + StringCipher.decrypt(new byte[]{}, new byte[]{}) + heightScale + ")";
        int w = imageWidth;
        int h = imageHeight;
        float scale = 1.0f;
        // For example, a 1080x1920 view with a 500x2000 image gives widthScale 2.16 and
        // heightScale 0.96. The image fits at height 1920 with w = (int)(500 × 0.96 + 0.5) = 480,
        // so scale = max(1080/480, 1) = 2.25, which fills the width.
        if (widthScale > heightScale) {
            h = height;
            w = (int) (imageWidth * heightScale + 0.5f);
            scale = Math.max(width * 1.0f / w, 1.0f);
        }
        photoView.setScaleLevels(scale, scale * 1.75f, scale * 3f);
        StringCipher.decrypt(new byte[]{}, new byte[]{});
        String scaledDetail = StringCipher.decrypt(new byte[]{}, new byte[]{}) + width
                + StringCipher.decrypt(new byte[]{}, new byte[]{}) + height
                + StringCipher.decrypt(new byte[]{}, new byte[]{}) + w
                + StringCipher.decrypt(new byte[]{}, new byte[]{}) + h
                + StringCipher.decrypt(new byte[]{}, new byte[]{}) + scale;
        return scale;
    }

    /**
     * 保存图片
     */
    public static void saveBitmap(Context context, Bitmap bitmap, String title, final ResultCallback<String> callback) {
        // Saves the given bitmap on the io scheduler and reports on the main thread, with the same
        // success and failure behaviour as downloadImage.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            String filePath = saveBitmapToMediaStore(context, bitmap, title, 80);
            if (!TextUtils.isEmpty(filePath)) {
                emitter.onNext(filePath);
                emitter.onComplete();
            } else {
                emitter.onError(new RuntimeException(StringCipher.decrypt(new byte[]{}, new byte[]{})));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(filePath -> {
            ToastUtil.showToast(context, StringCipher.decrypt(new byte[]{}, new byte[]{}));
            if (callback != null) {
                ArrayList<String> paths = new ArrayList<>();
                paths.add(filePath);
                callback.onResults(paths);
            }
        }, throwable -> {
            ToastUtil.showToast(context, throwable.getMessage());
            if (callback != null) {
                callback.onCancel();
            }
        });
    }

    /**
     * Inserts a MediaStore row and writes the bitmap into it. Returns the file path resolved by
     * PathUtils, or an empty string when compress returns false or any exception occurs.
     */
    private static String saveBitmapToMediaStore(Context context, Bitmap bitmap, String title, int quality) {
        ContentResolver resolver = context.getContentResolver();
        long currentTimeMillis = System.currentTimeMillis();
        String displayName = title;
        String suffix = StringCipher.decrypt(new byte[]{}, new byte[]{});
        // A null or empty title is replaced by the current milliseconds plus a decrypted suffix,
        // so unnamed saves get distinct names.
        if (TextUtils.isEmpty(title)) {
            displayName = currentTimeMillis + suffix;
        }
        ContentValues values = buildContentValues(displayName, currentTimeMillis);
        Uri insert = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // try-with-resources closes the stream whether or not compress succeeds.
        try (OutputStream outputStream = resolver.openOutputStream(insert)) {
            // The image is written as PNG, which is lossless, so Android ignores the quality
            // argument and the 80 passed by callers has no effect.
            boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream);
            if (isSuccess) {
                return PathUtils.getPath(context, insert);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds the picker's look from four style objects and joins them in one PictureConfigBuilder:
     * selectorStyle as the album style, titleBar as the title bar, selectMainStyle as the bottom
     * bar, and anim for the enter and exit animations.
     */
    private static PictureConfigBuilder buildPictureConfig(Context context) {
        ClickBinder selectMainStyle = new ClickBinder();
        //判断选择的图片是否显示数字
        selectMainStyle.setCheckNumMode(true);
        //是否显示底部预览按钮
        selectMainStyle.setBottomPreviewEnabled(false);
        //是否支持预览功能
        selectMainStyle.setPreviewEnabled(true);

        //设置选择数字样式
        selectMainStyle.setNumSelectorRes(R.drawable.ps_default_num_selector);
        //设置图片选项卡样式
        selectMainStyle.setCheckboxSelectorRes(R.drawable.ps_preview_checkbox_selector);
        selectMainStyle.setCompleteBgRes(R.drawable.ps_select_complete_normal_bg);
        //导航条颜色
        selectMainStyle.setBottomBarColor(ContextCompat.getColor(context, R.color.ps_color_53575e));
        selectMainStyle.setCompleteText(R.string.ps_send);
        //设置预览图库背景
        selectMainStyle.setGalleryBgRes(R.drawable.ps_preview_gallery_bg);
        //设置底部导航条高度
        selectMainStyle.setBottomBarHeight(DensityUtil.dp2px(context, 52));
        selectMainStyle.setSelectText(R.string.ps_select);
        selectMainStyle.setTextSize(14);
        selectMainStyle.setSelectTextColor(ContextCompat.getColor(context, R.color.ps_color_white));

        selectMainStyle.setCornerRadius(DensityUtil.dp2px(context, 6));

        selectMainStyle.setSelectCompleteBgRes(R.drawable.ps_select_complete_bg);
        selectMainStyle.setCompleteNumText(R.string.ps_send_num);
        selectMainStyle.setCompleteTextColor(ContextCompat.getColor(context, R.color.ps_color_white));

        selectMainStyle.setBackgroundColor(ContextCompat.getColor(context, R.color.ps_color_black));
        selectMainStyle.setShowGallery(true);
        selectMainStyle.setDisplayPreview(true);
        selectMainStyle.setSelectOnly(false);
        AdEventListener selectorStyle = new AdEventListener();
        selectorStyle.setShowTitle(true);
        selectorStyle.setShowArrow(true);
        selectorStyle.setBackgroundRes(R.drawable.ps_album_bg);
        selectorStyle.setArrowRes(R.drawable.ps_ic_grey_arrow);
        selectorStyle.setBackRes(R.drawable.ps_ic_normal_back);

        LibraryMarker titleBar = new LibraryMarker();
        titleBar.setTitleBgColor(ContextCompat.getColor(context, R.color.ps_color_half_grey));
        titleBar.setPreviewText(R.string.ps_preview);
        titleBar.setPreviewTextColor(ContextCompat.getColor(context, R.color.ps_color_9b));

        titleBar.setTitleTextSize(16);
        titleBar.setShowPreviewNumber(false);
        titleBar.setPreviewNumText(R.string.ps_preview_num);
        titleBar.setPreviewNumColor(ContextCompat.getColor(context, R.color.ps_color_white));

        AppBridge anim = new AppBridge();
        anim.setActivityEnterAnim(R.anim.ps_anim_up_in);
        anim.setActivityExitAnim(R.anim.ps_anim_down_out);

        PictureConfigBuilder config = new PictureConfigBuilder();
        config.setAlbumStyle(selectorStyle);
        config.setTitleBarStyle(titleBar);
        config.setBottomBarStyle(selectMainStyle);
        config.setAnimStyle(anim);
        return config;
    }

    /**
     * Opens the picker in selection mode 1 with at most one item, a two-column grid, preview
     * enabled and the styling from buildPictureConfig. maxSize only configures the ReportManager
     * crop engine.
     */
    public static void openPickerWithMax(Activity activity, int maxSize, ResultCallback<LocalMedia> callback) {
        AdListener.create(activity)
                .maxSelectNum(1)
                .imageEngine(GlideImageLoader.getInstance())
                .setCropEngine(new ReportManager(maxSize))
                .setFileEngine(new TypedOpener())
                .setPictureStyle(buildPictureConfig(activity))
                .setSelectionMode(1)
                .setPermissionHandler(new PermissionHandler() {
                    @Override
                    public boolean hasPermissions(Fragment fragment, String[] permissions) {
                        // A single granted permission from the array counts as having permission.
                        if (!PermissionHelper.hasAnyPermission(activity, permissions)) {
                            return false;
                        }
                        return true;
                    }

                    @Override
                    public void requestPermissions(Fragment fragment, final String[] permissions, final PermissionResultCallback callback) {
                        // The explanation dialog and permission request are started only when none
                        // of the permissions is held yet.
                        if (!PermissionHelper.hasAnyPermission(activity, permissions)) {
                            PermissionHelper.startPermissionRequestWithDialog(activity, permissions,
                                    StringCipher.decrypt(new byte[]{}, new byte[]{}),
                                    StringCipher.decrypt(new byte[]{}, new byte[]{}), new PermissionResultListener() {
                                        @Override
                                        public void onPermissionResult(String[] resultPermissions, int[] grantResults) {
                                            // The request counts as granted if at least one grant
                                            // result is PERMISSION_GRANTED. An empty result array
                                            // yields false. The original permissions array is
                                            // reported back, not resultPermissions.
                                            boolean result = false;
                                            for (int grantResult : grantResults) {
                                                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                                                    result = true;
                                                }
                                            }
                                            callback.onPermissionResult(permissions, result);
                                        }
                                    });
                        }
                    }
                })
                .setGridSize(2)
                .isEnablePreview(true).forResultCallback(callback);
    }


    /**
     * Fills the MediaStore row: the display name under two keys, the timestamp under three, and
     * constants 0 and 1. All keys come from StringCipher.decrypt.
     */
    private static ContentValues buildContentValues(String displayName, long currentTimeMillis) {
        ContentValues values = new ContentValues();
        values.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), displayName);
        values.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), displayName);
        values.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
        values.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), currentTimeMillis);
        values.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), currentTimeMillis);
        values.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), currentTimeMillis);
        values.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), 0);
        String appName = App.instance.getString(R.string.app_name);
        String relativePath = StringCipher.decrypt(new byte[]{}, new byte[]{});
        // From Android Q on, the location is a path relative to DCIM; below Q, the directory is
        // created under the public DCIM folder and an absolute file path is stored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), Environment.DIRECTORY_DCIM + File.separator + appName + relativePath);
        } else {
            File saveDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), appName + relativePath);
            // mkdirs returns false when the directory already exists, and the value is only put
            // into a string, so saving goes ahead either way.
            boolean mkdirs = saveDir.mkdirs();
            StringCipher.decrypt(new byte[]{}, new byte[]{});
            String detail = StringCipher.decrypt(new byte[]{}, new byte[]{}) + mkdirs;
            String filePath = saveDir.getAbsolutePath() + File.separator + displayName;
            values.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), filePath);
        }
        values.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), 1);
        return values;
    }

    /**
     * Deletes files in the named external cache subfolder that are more than three days old, on a
     * TaskRunner task.
     */
    public static void clearExpiredCache(Context context, String cacheName) {
        TaskRunner.execute(() -> {
            try {
                File cacheDir = new File(context.getExternalCacheDir(), cacheName);
                if (!cacheDir.exists() || !cacheDir.isDirectory()) {
                    return;
                }
                File[] files = cacheDir.listFiles();
                if (files == null) {
                    return;
                }
                for (File file : files) {
                    String name = file.getName();
                    // Names must look like prefix_time.ext: the text between the first '_' and the
                    // first '.' is parsed as the timestamp, so "a_X.jpg" yields "X". The try wraps
                    // the whole loop, so an exception from any one name ends the pass for the
                    // remaining files.
                    String time = name.substring(name.indexOf("_") + 1, name.indexOf("."));
                    Long date = DateFormatter.parse(time, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    // Files whose time part does not parse to a date are kept.
                    if (date != null) {
                        long cacheAge = System.currentTimeMillis() - date;
                        // 缓存3天
                        if (cacheAge > (1000 * 60 * 60 * 24 * 3)) {
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * Returns the EXIF orientation value, or 1 (ORIENTATION_NORMAL) when the file cannot be read.
     */
    private static int getExifOrientation(String path) {
        int orientation = 1;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            orientation = exifInterface.getAttributeInt(StringCipher.decrypt(new byte[]{}, new byte[]{}), ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return orientation;
    }

    /**
     * 获取图像尺寸。获取旋转后的尺寸
     *
     * @param path 文件路径
     * @return 获取图像尺寸
     */
    public static Size getImageSize(String path) {
        // With inJustDecodeBounds set, only the header is read and no pixels are allocated. If
        // decoding fails, outWidth and outHeight are -1.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        // 获取图像角度
        int exifOrientation = getExifOrientation(path);
        // 0--不旋转  90--顺时针旋转90度  180--顺时针旋转180度  270--逆时针旋转90度
        boolean isInverted = exifOrientation == ExifInterface.ORIENTATION_ROTATE_90
                || exifOrientation == ExifInterface.ORIENTATION_ROTATE_270;
        // For example, a 4000x3000 file tagged ROTATE_90 is reported as Size(3000, 4000), its size
        // as displayed.
        if (isInverted) {
            return new Size(height, width);
        } else {
            return new Size(width, height);
        }
    }

    /**
     * 加载图片
     */
    public interface BitmapCallback {
        /**
         * Called from the TaskRunner task in loadBitmap, with null when the load failed.
         */
        void onBitmapReady(Bitmap bitmap);
    }
}
