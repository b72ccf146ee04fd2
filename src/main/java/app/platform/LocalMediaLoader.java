/*
 * Deprecated contract for loading local media asynchronously. Results come back through callbacks
 * rather than return values, as one folder, a folder list, or LocalMedia lists for a chat id, type
 * and chat type.
 */
package app.platform;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import callback.GenericCallback;
import callback.ListHandler;
import callback.ListResultCallback;

@Deprecated
public interface LocalMediaLoader {
    void loadMedia(Context context, long chatId, int type, int chatType, ListHandler<LocalMedia> listHandler);
    void loadFolders(Context context, ListResultCallback<LocalMediaFolder> localMediaFoldersCallback);
    void loadFolder(Context context, GenericCallback<LocalMediaFolder> localMediaFolderCallback);
    /**
     * Paged form of loadMedia that starts at offset.
     */
    void loadMediaPage(Context context, long chatId, int mimeType, int chatType, int offset, ListHandler<LocalMedia> listHandler);
}
