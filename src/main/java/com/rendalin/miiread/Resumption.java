package com.rendalin.miiread;

/**
 * Where a sequence builder goes on once a value of type T is ready.
 */
public interface Resumption<T> extends kotlin.coroutines.Continuation<T> {
}
