/*
 * Adapts a Source to java.util.concurrent.Callable through a method reference, for APIs that take
 * a Callable.
 */
package com.rendalin.miiread;

import java.util.concurrent.Callable;

/**
 * Wraps a source as a single value, behind {@link RxUtils}.
 */
final class SingleFactory {
    private SingleFactory() {
    }

    /**
     * Each call of the result asks source for its value again.
     */
    static <T> Callable<T> create(Source<? extends T> source) {
        return source::invoke;
    }
}
