package com.rendalin.miiread;

import kotlin.sequences.SequencesKt;

/**
 * Makes sequences, behind {@link xm}.
 */
final class SequenceFactory {
    private SequenceFactory() {
    }

    /**
     * The value of seedFunction, then transform of each value before, up to the first null. It can
     * be walked only once.
     */
    static <T> um<T> a(Source<? extends T> seedFunction, Transform<? super T, ? extends T> transform) {
        kotlin.sequences.Sequence<T> sequence = SequencesKt.generateSequence(seedFunction, transform);
        return sequence::iterator;
    }

    static <T> um<T> b() {
        kotlin.sequences.Sequence<T> sequence = SequencesKt.emptySequence();
        return sequence::iterator;
    }

    /**
     * The same values, but a second walk fails with IllegalStateException.
     */
    static <T> um<T> a(um<? extends T> sequence) {
        kotlin.sequences.Sequence<T> once = SequencesKt.constrainOnce(sequence);
        return once::iterator;
    }
}
