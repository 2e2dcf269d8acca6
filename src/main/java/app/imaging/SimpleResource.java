/*
 * Holds one non-null object as a resource whose size is always 1 and whose class is the object's
 * runtime class; recycle frees nothing, so the object stays usable.
 */
package app.imaging;

import androidx.annotation.NonNull;

import util.Checks;

import resource.ContainerLayoutModel;

/**
 * Wraps a simple object of a given type; recycling does nothing.
 */
public class SimpleResource<T> implements ContainerLayoutModel<T> {
  protected final T data;

  public SimpleResource(@NonNull T data) {
    this.data = Checks.requireNonNull(data);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @Override
  public Class<T> getResourceClass() {
    return (Class<T>) data.getClass();
  }

  @NonNull
  @Override
  public final T get() {
    return data;
  }

  @Override
  public final int getSize() {
    return 1;
  }

  @Override
  public void recycle() {

  }
}
