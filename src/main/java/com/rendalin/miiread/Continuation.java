package com.rendalin.miiread;

/**
 * Where a coroutine goes on once a value of type T is ready.
 */
public interface Continuation<T> extends kotlin.coroutines.Continuation<T> {
}
