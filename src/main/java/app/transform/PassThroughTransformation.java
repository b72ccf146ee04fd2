/*
 * Glide transformation that returns its input resource unchanged; one stateless shared instance is
 * cast to whatever type the caller asks for.
 */
package app.transform;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

public final class PassThroughTransformation<T> implements Transformation<T> {
  private static final Transformation<?> INSTANCE = new PassThroughTransformation<>();

  private PassThroughTransformation() {}

  @SuppressWarnings("unchecked")
  @NonNull
  public static <T> PassThroughTransformation<T> getInstance() {
    return (PassThroughTransformation<T>) INSTANCE;
  }

  @NonNull
  @Override
  public Resource<T> transform(
      @NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
    return resource;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Do nothing.
  }
}
