package picture.selector;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelectionPreviewModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

import app.platform.ImageLoader2;
import app.platform.OnFileSaveCallback;
import callback.PermissionHandler;
import callback.ResultCallback;
import picture.style.PictureConfigBuilder;

/**
 * The app's image picker: collects the picker settings, then opens the served PictureSelector's
 * gallery (forResultCallback) or its preview of chosen images (forResultWithSelected), with the
 * app's image loader, file saver and permission handler adapted to the picker's interfaces.
 */
public final class AdListener {
    private final Activity activity;
    private ImageLoader2 imageLoader;
    private CropFileEngine cropEngine;
    private OnFileSaveCallback fileEngine;
    private PictureConfigBuilder style;
    private PermissionHandler permissionHandler;
    private boolean camera = true;
    private boolean preview = true;
    private int maxSelectNum = 1;
    private int selectionMode = SelectModeConfig.MULTIPLE;
    private int gridSize = 4;

    private AdListener(Activity activity) {
        this.activity = activity;
    }

    public static AdListener create(Activity activity) {
        return new AdListener(activity);
    }

    /** The gallery of images is what this picker opens; kept for the call chain. */
    public AdListener openGallery() {
        return this;
    }

    public AdListener imageEngine(ImageLoader2 imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public AdListener isCamera(boolean camera) {
        this.camera = camera;
        return this;
    }

    public AdListener maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public AdListener setCropEngine(CropFileEngine cropEngine) {
        this.cropEngine = cropEngine;
        return this;
    }

    public AdListener setFileEngine(OnFileSaveCallback fileEngine) {
        this.fileEngine = fileEngine;
        return this;
    }

    public AdListener setPictureStyle(PictureConfigBuilder style) {
        this.style = style;
        return this;
    }

    /** SelectModeConfig.SINGLE (1) or MULTIPLE (2). */
    public AdListener setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public AdListener setPermissionHandler(PermissionHandler permissionHandler) {
        this.permissionHandler = permissionHandler;
        return this;
    }

    public AdListener setGridSize(int gridSize) {
        this.gridSize = gridSize;
        return this;
    }

    public AdListener isEnablePreview(boolean preview) {
        this.preview = preview;
        return this;
    }

    /** Opens the preview of the selected images at position; showDelete offers to remove one. */
    public void forResultWithSelected(int position, boolean showDelete, ArrayList<LocalMedia> selected) {
        PictureSelectionPreviewModel model = PictureSelector.create((Context) activity).openPreview();
        if (imageLoader != null) {
            model.setImageEngine(engine(imageLoader));
        }
        if (style != null) {
            model.setSelectorUIStyle(style.build());
        }
        model.startActivityPreview(position, showDelete, selected);
    }

    /** Opens the gallery; the callback gets the chosen images, or onCancel. */
    public void forResultCallback(ResultCallback<LocalMedia> callback) {
        PictureSelectionModel model = PictureSelector.create((Context) activity)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(maxSelectNum)
                .setSelectionMode(selectionMode)
                .setImageSpanCount(gridSize)
                .isDisplayCamera(camera)
                .isPreviewImage(preview && (style == null || style.isPreview()))
                .isDirectReturnSingle(style != null && style.isSelectOnly());
        if (imageLoader != null) {
            model.setImageEngine(engine(imageLoader));
        }
        if (cropEngine != null) {
            model.setCropEngine(cropEngine);
        }
        if (fileEngine != null) {
            OnFileSaveCallback saver = fileEngine;
            model.setSandboxFileEngine((com.luck.picture.lib.engine.UriToFileTransformEngine) (context, srcPath, mimeType, call) ->
                    saver.onSave(context, srcPath, mimeType, call == null ? null : call::onCallback));
        }
        if (style != null) {
            model.setSelectorUIStyle(style.build());
        }
        if (permissionHandler != null) {
            PermissionHandler handler = permissionHandler;
            model.setPermissionsInterceptListener(new OnPermissionsInterceptListener() {
                @Override
                public void requestPermission(Fragment fragment, String[] permissions, OnRequestPermissionListener call) {
                    handler.requestPermissions(fragment, permissions, (asked, granted) -> {
                        if (call != null) {
                            call.onCall(asked, granted);
                        }
                    });
                }

                @Override
                public boolean hasPermissions(Fragment fragment, String[] permissions) {
                    return handler.hasPermissions(fragment, permissions);
                }
            });
        }
        model.forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (callback != null) {
                    callback.onResults(result);
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }

    /** The app's image loader as the picker's image engine (grid, album cover, sized and plain loads). */
    private static ImageEngine engine(ImageLoader2 loader) {
        return new ImageEngine() {
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                loader.loadImage(context, url, imageView);
            }

            @Override
            public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
                loader.loadImageResized(context, imageView, url, maxWidth, maxHeight);
            }

            @Override
            public void loadAlbumCover(Context context, String url, ImageView imageView) {
                loader.loadGifImage(context, url, imageView);
            }

            @Override
            public void loadGridImage(Context context, String url, ImageView imageView) {
                loader.loadImageWithPlaceholder(context, url, imageView);
            }

            @Override
            public void pauseRequests(Context context) {
                loader.pauseRequests(context);
            }

            @Override
            public void resumeRequests(Context context) {
                loader.resumeRequests(context);
            }
        };
    }
}
