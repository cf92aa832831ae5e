/*
 * Builds Kotlin sequences by handing each request to SequencesKt unchanged: a seeded generator,
 * the empty sequence, and a wrapper that allows only one walk.
 */
package com.rendalin.miiread;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Makes sequences, behind {@link SequenceUtilsKt}.
 */
final class SequenceFactory {
    private SequenceFactory() {
    }

    /**
     * The value of seedFunction, then transform of each value before, up to the first null. It can
     * be walked only once.
     */
    static <T> Sequence<T> generateSequence(Source<? extends T> seedFunction, Transform<? super T, ? extends T> transform) {
        return SequencesKt.generateSequence(seedFunction, transform);
    }

    static <T> Sequence<T> emptySequence() {
        // Its iterator has no values, so a walk over it ends at once.
        return SequencesKt.emptySequence();
    }

    /**
     * The same values, but a second walk fails with IllegalStateException.
     */
    static <T> Sequence<T> constrainOnce(Sequence<? extends T> sequence) {
        return SequencesKt.constrainOnce(sequence);
    }
}
