/*
 * Each start continuation takes completion's context and defers the block until resumeWith.
 * CoroutineIntrinsics shares start, and intercepted is only an unchecked cast.
 */
package com.rendalin.miiread;

import java.util.concurrent.Callable;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Creates coroutines behind {@link CoroutinesKt}. A created coroutine does not run until its
 * start continuation is resumed; then the block runs with completion, and unless it suspends, its
 * result (or what it threw) goes on to completion.
 */
final class CoroutinesInternal {
    private CoroutinesInternal() {
    }

    static <T> Continuation<Unit> createCoroutine(final Transform<? super Continuation<? super T>, ? extends Object> block, final Continuation<? super T> completion) {
        return new Continuation<Unit>() {
            @Override
            public CoroutineContext getContext() {
                return completion.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                start(result, () -> block.invoke(completion), completion);
            }
        };
    }

    static <R, T> Continuation<Unit> createCoroutineWithReceiver(final SequenceBuilderBlock<? super R, ? super Continuation<? super T>, ? extends Object> block, final R receiver, final Continuation<? super T> completion) {
        return new Continuation<Unit>() {
            @Override
            public CoroutineContext getContext() {
                return completion.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                start(result, () -> block.invoke(receiver, completion), completion);
            }
        };
    }

    /**
     * Only Kotlin's own compiled continuations go through an interceptor; one of this package's
     * has none, so, as in Kotlin, it comes back unchanged.
     */
    @SuppressWarnings("unchecked")
    static <T> Continuation<T> intercepted(Continuation<? super T> continuation) {
        return (Continuation<T>) continuation;
    }

    /**
     * Runs a coroutine's body once its start continuation is resumed with result.
     */
    static void start(Object result, Callable<Object> body, kotlin.coroutines.Continuation<?> completion) {
        Object outcome;
        try {
            // A failed start result is rethrown here, so the body never runs; the catch below
            // turns it into a failure for completion.
            ResultKt.throwOnFailure(result);
            // Anything the body throws is turned into a Kotlin failure result instead of escaping
            // resumeWith.
            outcome = body.call();
        } catch (Throwable e) {
            // E.g. an IllegalStateException from the body reaches completion.resumeWith wrapped as
            // a failed Result.
            outcome = ResultKt.createFailure(e);
        }
        // A suspended body keeps completion and resumes it later itself, so resuming here as well
        // would complete the coroutine twice.
        if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            completion.resumeWith(outcome);
        }
    }
}
