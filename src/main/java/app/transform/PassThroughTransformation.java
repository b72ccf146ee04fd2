package app.transform;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import app.channel.ChannelInfo;

import app.auth3.FetcherResource;

public final class PassThroughTransformation<T> implements ChannelInfo<T> {
  private static final ChannelInfo<?> INSTANCE = new PassThroughTransformation<>();

  private PassThroughTransformation() {}

  @SuppressWarnings("unchecked")
  @NonNull
  public static <T> PassThroughTransformation<T> getInstance() {
    return (PassThroughTransformation<T>) INSTANCE;
  }

  @NonNull
  @Override
  public FetcherResource<T> transform(
      @NonNull Context context, @NonNull FetcherResource<T> resource, int outWidth, int outHeight) {
    return resource;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Do nothing.
  }
}
