package com.rendalin.miiread;

/**
 * Wraps a source as a single value, behind {@link RxUtils}.
 */
final class SingleFactory {
    private SingleFactory() {
    }

    /**
     * Each call of the result asks source for its value again.
     */
    static <T> wb<T> create(Source<? extends T> source) {
        return source::invoke;
    }
}
