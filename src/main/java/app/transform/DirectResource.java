package app.transform;

import androidx.annotation.NonNull;

import app.util.OptionPickerBuilder;

import app.auth3.FetcherResource;

public class DirectResource<T> implements FetcherResource<T> {
  public final T data;

  public DirectResource(@NonNull T data) {
    this.data = OptionPickerBuilder.checkNotNull(data);
  }

  @NonNull
  @Override
  public final T get() {
    return data;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @Override
  public Class<T> getResourceClass() {
    return (Class<T>) data.getClass();
  }

  @Override
  public final int getSize() {
    return 1;
  }

  @Override
  public void recycle() {
    // Do nothing.
  }
}
