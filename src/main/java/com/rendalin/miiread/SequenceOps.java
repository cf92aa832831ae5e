package com.rendalin.miiread;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;

import kotlin.sequences.SequencesKt;

/**
 * Sequence functions behind {@link xm}; each hands on to Kotlin's SequencesKt.
 */
class SequenceOps {

    /**
     * A lazy sequence of transform applied to each value of sequence.
     */
    static <T, R> um<R> u(um<? extends T> sequence, Transform<? super T, ? extends R> transform) {
        kotlin.sequences.Sequence<R> mapped = SequencesKt.map(sequence, transform);
        return mapped::iterator;
    }

    static <T> Iterable<T> g(um<? extends T> sequence) {
        return SequencesKt.asIterable(sequence);
    }

    /**
     * joinToString over the sequence, with the same mask bits as {@link CollectionsBase#joinToString}.
     */
    static String a(um sequence, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit,
            CharSequence truncated, Transform transform, int mask, Object marker) throws IOException {
        return CollectionsBase.joinToString(SequencesKt.asIterable(sequence), separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    static <T> List<T> K(um<? extends T> sequence) {
        return SequencesKt.toList(sequence);
    }

    static <T> HashSet<T> J(um<? extends T> sequence) {
        return SequencesKt.toHashSet(sequence);
    }
}
