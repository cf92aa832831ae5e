/*
 * Public entry point for sequence work, kept apart from the package-private classes that hold the
 * logic. Because it extends SequenceOps, the statics declared here hide that class's methods of
 * the same signature. Each one only forwards, so changes in behaviour belong in SequenceOps,
 * SequenceIterators or SequenceFactory.
 */
package com.rendalin.miiread;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.sequences.Sequence;

/**
 * Static facade. Every method forwards its arguments unchanged to the same-named method of
 * SequenceOps, SequenceIterators or SequenceFactory and returns that result.
 */
public final class SequenceUtilsKt extends SequenceOps {
    /**
     * The returned iterator runs block lazily; values appear only as hasNext and next are called.
     */
    @SinceVersion(
            version = "1.3"
    )
    @NonNull
    public static <T> Iterator<T> iterator(@BuilderInferred @NonNull SequenceBuilderBlock<? super YieldScope<? super T>, ? super Resumption<? super NoResult>, ? extends Object> block) {
        return SequenceIterators.iterator(block);
    }

    @NonNull
    public static <T, R> Sequence<R> map(@NonNull Sequence<? extends T> sequence, @NonNull Transform<? super T, ? extends R> transform) {
        return SequenceOps.map(sequence, transform);
    }

    @NonNull
    public static <T> Iterable<T> asIterable(@NonNull Sequence<? extends T> sequence) {
        return SequenceOps.asIterable(sequence);
    }

    @NonNull
    public static <T> Sequence<T> generateSequence(@NonNull Source<? extends T> seedFunction, @NonNull Transform<? super T, ? extends T> transform) {
        // Example: seed 1 with x -> x < 3 ? x + 1 : null gives 1, 2, 3, and the first null ends
        // the sequence.
        return SequenceFactory.generateSequence(seedFunction, transform);
    }

    @NonNull
    public static <T> Sequence<T> emptySequence() {
        return SequenceFactory.emptySequence();
    }

    @NonNull
    public static <T> Sequence<T> constrainOnce(@NonNull Sequence<? extends T> sequence) {
        return SequenceFactory.constrainOnce(sequence);
    }

    /**
     * This untyped overload declares IOException, so its callers must handle it.
     */
    public static String joinToString(Sequence sequence, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit,
            CharSequence truncated, Transform transform, int mask, Object marker) throws IOException {
        // mask and marker follow the default-argument bridge convention; CollectionsBase fills in
        // the defaults.
        return SequenceOps.joinToString(sequence, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    @NonNull
    public static <T> List<T> toList(@NonNull Sequence<? extends T> sequence) {
        // Collects every value into a new list, so an endless sequence never returns.
        return SequenceOps.toList(sequence);
    }

    @NonNull
    public static <T> HashSet<T> toHashSet(@NonNull Sequence<? extends T> sequence) {
        return SequenceOps.toHashSet(sequence);
    }

    /**
     * Private so the class holds only statics and is never instantiated.
     */
    private SequenceUtilsKt() {
        super();
    }
}
