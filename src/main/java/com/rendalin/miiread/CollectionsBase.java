/*
 * Static forwards to Kotlin's collection library. joinTo and joinToString first rebuild their
 * default arguments from a bit mask and then forward; marker is never read.
 */
package com.rendalin.miiread;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Collection functions behind this package's CollectionsKt facade; each hands on to Kotlin's
 * CollectionsKt (the one imported here).
 */
class CollectionsBase {

    /**
     * Kotlin's single throws when the iterable is empty or holds more than one element.
     */
    static <T> T single(Iterable<? extends T> iterable) {
        return CollectionsKt.single(iterable);
    }

    /**
     * The largest element, or null when there is none.
     */
    static <T extends Comparable<? super T>> T max(Iterable<? extends T> iterable) {
        return CollectionsKt.maxOrNull(iterable);
    }

    /**
     * The elements are copied to a list first so takeLast can count from the end; e.g. [1,2,3,4]
     * with n=2 gives [3,4].
     */
    static <T> List<T> takeLast(Iterable<? extends T> iterable, int n) {
        return CollectionsKt.takeLast(CollectionsKt.toList(iterable), n);
    }

    static <T> List<T> toList(Collection<? extends T> collection) {
        return CollectionsKt.toList(collection);
    }

    static <T> Sequence<T> asSequence(Iterable<? extends T> iterable) {
        kotlin.sequences.Sequence<T> sequence = CollectionsKt.asSequence(iterable);
        // Adapts Kotlin's sequence to this package's Sequence through a method reference, so each
        // iteration asks the Kotlin sequence for a fresh iterator.
        return sequence::iterator;
    }

    static <T> List<T> toMutableList(Iterable<? extends T> iterable) {
        return CollectionsKt.toMutableList(iterable);
    }

    static <T> T last(List<? extends T> list) {
        // Kotlin's last throws on an empty list.
        return CollectionsKt.last(list);
    }

    /**
     * Set bits of mask mark the arguments that take their defaults, as in Kotlin's default-argument
     * bridge: separator ", ", no prefix or postfix, no limit, truncated "...", no transform.
     */
    static Appendable joinTo(Iterable iterable, Appendable buffer, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Transform transform, int mask, Object marker) {
        // Bit value 1 is never tested here. E.g. mask 18 (2|16) uses ", " and no limit, and keeps
        // the passed prefix, postfix, truncated and transform.
        if ((mask & 2) != 0) {
            separator = ", ";
        }
        if ((mask & 4) != 0) {
            prefix = "";
        }
        if ((mask & 8) != 0) {
            postfix = "";
        }
        if ((mask & 16) != 0) {
            // A limit of -1 means every element is written, so truncated is never used.
            limit = -1;
        }
        if ((mask & 32) != 0) {
            truncated = "...";
        }
        if ((mask & 64) != 0) {
            // With no transform, Kotlin appends each element in its default way.
            transform = null;
        }
        return CollectionsKt.joinTo(iterable, buffer, separator, prefix, postfix, limit, truncated, transform);
    }

    /**
     * Like joinTo into a new buffer; with no buffer argument every mask bit sits one place lower.
     */
    static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Transform transform, int mask, Object marker) {
        // Here bit value 1 selects the default separator; e.g. mask 9 (1|8) gives ", " with no
        // limit.
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        if ((mask & 2) != 0) {
            prefix = "";
        }
        if ((mask & 4) != 0) {
            postfix = "";
        }
        if ((mask & 8) != 0) {
            limit = -1;
        }
        if ((mask & 16) != 0) {
            truncated = "...";
        }
        if ((mask & 32) != 0) {
            transform = null;
        }
        return CollectionsKt.joinToString(iterable, separator, prefix, postfix, limit, truncated, transform);
    }
}
