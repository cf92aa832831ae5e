/*
 * Static sequence helpers that SequenceUtilsKt inherits and re-exposes. map only wraps the
 * sequence, while toList, toHashSet and joinToString walk all of it.
 */
package com.rendalin.miiread;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Sequence functions behind {@link SequenceUtilsKt}; each hands on to Kotlin's SequencesKt.
 */
class SequenceOps {

    /**
     * A lazy sequence of transform applied to each value of sequence.
     */
    static <T, R> Sequence<R> map(Sequence<? extends T> sequence, Transform<? super T, ? extends R> transform) {
        return SequencesKt.map(sequence, transform);
    }

    static <T> Iterable<T> asIterable(Sequence<? extends T> sequence) {
        // The Iterable asks the sequence for a fresh iterator each time it is iterated.
        return SequencesKt.asIterable(sequence);
    }

    /**
     * joinToString over the sequence, with the same mask bits as {@link CollectionsBase#joinToString}.
     */
    static String joinToString(Sequence sequence, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit,
            CharSequence truncated, Transform transform, int mask, Object marker) throws IOException {
        // Viewing the sequence as an Iterable lets CollectionsBase apply the mask defaults and the
        // limit, and build the text.
        return CollectionsBase.joinToString(SequencesKt.asIterable(sequence), separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    static <T> List<T> toList(Sequence<? extends T> sequence) {
        return SequencesKt.toList(sequence);
    }

    static <T> HashSet<T> toHashSet(Sequence<? extends T> sequence) {
        // Duplicates collapse by equals and hashCode, and the set keeps no order.
        return SequencesKt.toHashSet(sequence);
    }
}
