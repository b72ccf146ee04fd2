/*
 * Saves a file under a cache key. It first clears expired cache in the directory for the file's
 * type, then copies the file into a sandbox location and reports the key and the local path to the
 * callback.
 */
package app.route;

import android.content.Context;

import app.image.ImageUtils;

import app.platform.OnFileSaveCallback;

import callback.StringPairCallback;

import com.luck.picture.lib.config.PictureMimeType;

import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.luck.picture.lib.utils.FileDirMap;

/**
 * 按文件类型保存
 */
public class TypedOpener implements OnFileSaveCallback {

    /**
     * 根据文件类型获取存储类型，将不同类型的文件放到对应目录中
     * @param filePath 文件路径
     * @return 类型
     */
    private int getType(String filePath) {
        // An image maps to 1, a video to 3, and anything else to 2; FileDirMap uses this int to
        // select the directory.
        if (PictureMimeType.isHasImage(filePath)) {
            return 1;
        } else if (PictureMimeType.isHasVideo(filePath)) {
            return 3;
        }
        return 2;
    }

    @Override
    public void onSave(Context context, String cacheKey, String urlPath, StringPairCallback callback) {
        // With no callback, nothing is cleared or copied.
        if (callback != null) {
            // 清除过期缓存
            int type = getType(urlPath);
            String directory = FileDirMap.getFileDirPath(context, type);
            ImageUtils.clearExpiredCache(context, directory);
            // 文件本地路径
            String filePath = SandboxTransformUtils.copyPathToSandbox(context, cacheKey, urlPath);
            callback.onResult(cacheKey, filePath);
        }
    }
}
