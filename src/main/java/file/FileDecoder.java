package file;

import androidx.annotation.NonNull;

import java.io.File;

import app.decode.DecodeOptions;
import app.decode.ResourceDecoder;

import app.resource.FetcherResource;

public class FileDecoder implements ResourceDecoder<File, File> {

  @Override
  public FetcherResource<File> decode(@NonNull File source, int width, int height,
      @NonNull DecodeOptions options) {
    return new FileFetcher(source);
  }

  @Override
  public boolean handles(@NonNull File source, @NonNull DecodeOptions options) {
    return true;
  }
}
