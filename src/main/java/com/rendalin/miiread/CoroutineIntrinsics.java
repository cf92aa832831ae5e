/*
 * Builds start continuations typed as CoroutineCallback. Each one reports completion's context
 * and, when resumed, runs the block (with a receiver or without) through CoroutinesInternal.start,
 * which passes the outcome on to completion.
 */
package com.rendalin.miiread;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Creates coroutines behind {@link CoroutineHelper}, the same way as {@link CoroutinesInternal}.
 */
final class CoroutineIntrinsics {
    private CoroutineIntrinsics() {
    }

    static <T> CoroutineCallback<UnitResult> createCoroutine(final Transform<? super CoroutineCallback<? super T>, ? extends Object> block, final CoroutineCallback<? super T> completion) {
        return new CoroutineCallback<UnitResult>() {
            @Override
            public CoroutineContext getContext() {
                return completion.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                // The block runs only now, at resume time. A failed result given to resumeWith
                // stops it before it runs and goes to completion as a failure.
                CoroutinesInternal.start(result, () -> block.invoke(completion), completion);
            }
        };
    }

    static <R, T> CoroutineCallback<UnitResult> createCoroutineWithReceiver(final SequenceBuilderBlock<? super R, ? super CoroutineCallback<? super T>, ? extends Object> block, final R receiver, final CoroutineCallback<? super T> completion) {
        return new CoroutineCallback<UnitResult>() {
            @Override
            public CoroutineContext getContext() {
                return completion.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                CoroutinesInternal.start(result, () -> block.invoke(receiver, completion), completion);
            }
        };
    }

    /**
     * The same marker that CoroutinesInternal.start compares against to tell that the block has
     * suspended.
     */
    static Object getCoroutineSuspended() {
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
