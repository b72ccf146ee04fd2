/*
 * Glide decoder that passes a File through unchanged: handles accepts every source, and decode
 * wraps it in a FileFetcher resource, ignoring the requested width, height and options.
 */
package file;

import androidx.annotation.NonNull;

import java.io.File;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

public class FileDecoder implements ResourceDecoder<File, File> {

  @Override
  public Resource<File> decode(@NonNull File source, int width, int height,
      @NonNull Options options) {
    return new FileFetcher(source);
  }

  @Override
  public boolean handles(@NonNull File source, @NonNull Options options) {
    return true;
  }
}
