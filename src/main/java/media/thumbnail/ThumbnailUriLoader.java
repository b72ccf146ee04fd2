/*
 * Glide model loader that turns MediaStore video Uris into an InputStream of the system thumbnail.
 * handles accepts only MediaStore video Uris, and buildLoadData returns a ThumbFetcher only for
 * thumbnail-sized requests that carry no specific target frame. Returning null leaves the request
 * to other loaders registered for Uri. Factory creates one loader per build call and holds no
 * resources to release.
 */
package media.thumbnail;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import java.io.InputStream;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * Loads thumbnail for video
 */
public class ThumbnailUriLoader implements ModelLoader<Uri, InputStream> {
    /**
     * The application context is kept so a loader never pins an activity.
     */
    private final Context context;

    public ThumbnailUriLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only a target frame option equal to -1 counts as no frame; a null value or any other time
     * returns false, so a specific frame is decoded elsewhere.
     */
    private boolean hasNoFrame(com.bumptech.glide.load.Options decodeOptions) {
        // target frame option from the decode options
        Long videoFrameTime = decodeOptions.get(VideoDecoder.TARGET_FRAME);
        return videoFrameTime != null && videoFrameTime == -1;
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        return com.bumptech.glide.load.data.mediastore.MediaStoreUtil.isMediaStoreVideoUri(uri);
    }

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri uri,
                                               int width,
                                               int height,
                                               @NonNull com.bumptech.glide.load.Options decodeOptions) {
        // Both conditions must hold: for example a thumbnail-sized request asking for frame 5000
        // still returns null because of the frame check.
        if (!com.bumptech.glide.load.data.mediastore.MediaStoreUtil.isThumbnailSize(
                width, height) || !hasNoFrame(decodeOptions)) {
            return null;
        }
        // The cache key depends only on the Uri, so any thumbnail load of the same video shares
        // it.
        return new LoadData<>(new ObjectKey(uri),
                com.bumptech.glide.load.data.mediastore.ThumbFetcher.buildVideoFetcher(context, uri));
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        private final Context context;

        /**
         * The context is stored as given; the loader converts it to the application context when
         * built.
         */
        public Factory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ThumbnailUriLoader(context);
        }

        /**
         * Nothing to release, since the factory creates no shared resources.
         */
        @Override
        public void teardown() {

        }
    }
}
