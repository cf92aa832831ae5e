package com.rendalin.miiread;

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
  @kp
    public static <T> wb<T> toSingle(@kp Source<? extends T> source) {
        return SingleFactory.create(source);
    }

}
