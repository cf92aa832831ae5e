/*
 * Static pass-throughs to Kotlin's CollectionsKt for adding in bulk from an Iterable or from this
 * package's Sequence, and for removing by predicate.
 */
package com.rendalin.miiread;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

/**
 * Bulk add and remove behind this package's CollectionsKt facade; each returns whether the collection changed.
 */
final class CollectionUtils {
    private CollectionUtils() {
    }

    static <T> boolean addAll(Collection<? super T> collection, Iterable<? extends T> elements) {
        return CollectionsKt.addAll(collection, elements);
    }

    static <T> boolean addAll(Collection<? super T> collection, Sequence<? extends T> elements) {
        return CollectionsKt.addAll(collection, elements);
    }

    /**
     * Removes the elements for which predicate answers true.
     */
    static <T> boolean removeAll(Iterable<? extends T> list, Transform<? super T, Boolean> predicate) {
        return CollectionsKt.removeAll(list, predicate);
    }
}
