package com.rendalin.miiread;

/**
 * A source of a single value, computed on each call.
 */
public interface wb<T> extends java.util.concurrent.Callable<T> {
}
