/*
 * Bundles the picture module's collaborators. Each getter returns one pluggable piece, such as the
 * image loader, the video player, the media loaders, or the select, share and save hooks.
 */
package app.platform;

import com.luck.picture.lib.entity.LocalMedia;

import callback.ContextIntProvider;
import callback.ResultCallback;

import extension.LibraryMarker;

public interface PictureConfig {
    LocalMediaLoader getLocalMediaLoader();
    ImageLoader2 getImageLoader();
    OnSelectCallback getSelectCallback();
    VideoPlayer getVideoPlayer();
    OnMediaListCallback getMediaListCallback();
    OnUriListCallback getUriCallback();
    OnFileSaveCallback getShareCallback();
    LibraryMarker getSaveCallback();

    ResultCallback<LocalMedia> getMediaLoader();
    ContextIntProvider getIntProvider();
}
