/*
 * Provides one shared transformation that returns the resource it receives unchanged and writes
 * nothing into the disk cache key.
 */
package app.imaging;

import android.content.Context;

import androidx.annotation.NonNull;

import transform.Transformation;

import java.security.MessageDigest;

import resource.ContainerLayoutModel;

/**
 * A unit transformation that simply re-emits its resource.
 */
public final class UnitTransformation<T> implements Transformation<T> {
  @SuppressWarnings("rawtypes")
  private static final Transformation<?> instance = new UnitTransformation();

  @SuppressWarnings("unchecked")
  @NonNull
  public static <T> UnitTransformation<T> getInstance() {
    // The unchecked cast is sound because transform never reads or builds a T, so one raw instance
    // serves every type parameter.
    return (UnitTransformation<T>) instance;
  }

  private UnitTransformation() {
    // Do nothing.
  }

  @NonNull
  @Override
  public ContainerLayoutModel<T> transform(@NonNull Context context, @NonNull ContainerLayoutModel<T> resource, int outWidth, int outHeight) {
    return resource;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Do nothing.
  }
}
