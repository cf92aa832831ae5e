/*
 * Static pass-throughs to Kotlin's elementAt and toSet.
 */
package com.rendalin.miiread;

import java.util.Set;

import kotlin.collections.CollectionsKt;

/**
 * Element access and set conversion behind this package's CollectionsKt facade.
 */
final class IterableUtils {
    private IterableUtils() {
    }

    /**
     * The element at index, which must be an Integer, as an int.
     */
    static <T> int elementAt(Iterable<? extends T> iterable, int index) {
        // Throws IndexOutOfBoundsException for a bad index, ClassCastException for a non-Integer
        // element, and NullPointerException when unboxing a null element.
        return (Integer) CollectionsKt.elementAt(iterable, index);
    }

    static <T> Set<T> toSet(Iterable<? extends T> iterable) {
        return CollectionsKt.toSet(iterable);
    }
}
