/*
 * Static list helpers that mostly forward to Kotlin's CollectionsKt. indices is built here, and
 * the two deprecated removal forms always throw.
 */
package com.rendalin.miiread;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * List functions behind this package's CollectionsKt facade.
 */
final class ListUtils {
    private ListUtils() {
    }

    static <T> List<T> emptyList() {
        return CollectionsKt.emptyList();
    }

    @SafeVarargs
    static <T> List<T> listOfVararg(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    static <T> int lastIndex(List<? extends T> list) {
        // Size minus one, so an empty list gives -1.
        return CollectionsKt.getLastIndex(list);
    }

    static IntRange indices(Collection<?> collection) {
        // E.g. size 3 gives 0..2; an empty collection gives (0, -1), which holds no index.
        return new IntRange(0, collection.size() - 1);
    }

    static <T> List<T> reversed(List<? extends T> list) {
        // Returns a new list in reverse order and leaves the argument as it is.
        return CollectionsKt.reversed(list);
    }

    /**
     * The deprecated form that names no list; there is nothing it could remove from.
     */
    static void removeLastDeprecated() {
        throw new UnsupportedOperationException("removeLast without a list is deprecated");
    }

    /**
     * The deprecated form that names no list; there is nothing it could remove from.
     */
    static void removeFirstDeprecated() {
        throw new UnsupportedOperationException("removeFirst without a list is deprecated");
    }
}
