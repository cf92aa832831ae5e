package com.rendalin.miiread;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

/**
 * Static helpers only. The private constructor prevents instances.
 */
public final class RxUtils extends RxBase {
  private RxUtils() {
  }

  /**
   * Wraps the given source by way of {@link SingleFactory}.
   *
   * @param <T>
   *            the element type
   * @param source
   *            the source to wrap
   * @return the wrapped instance
   */
  @NonNull
    public static <T> Callable<T> toSingle(@NonNull Source<? extends T> source) {
        return SingleFactory.create(source);
    }

}
