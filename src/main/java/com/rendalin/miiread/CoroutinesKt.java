/*
 * Forwards coroutine helpers to CoroutinesBase and CoroutinesInternal without adding logic, and
 * holds no state.
 */
package com.rendalin.miiread;

import androidx.annotation.NonNull;

public final class CoroutinesKt extends CoroutinesBase
{
    /**
     * Private so no instance is created; only the static methods are used.
     */
    private CoroutinesKt()
    {
    }

    @NonNull
    public static Object getCoroutineSuspended()
    {
        return CoroutinesBase.getCoroutineSuspended();
    }

    @SinceKotlin(
            version = "1.3"
    )
    @NonNull
    public static <T> Continuation<Unit> createCoroutine(@NonNull Transform<? super Continuation<? super T>, ? extends Object> block, @NonNull Continuation<? super T> completion)
    {
        // Both block and completion are passed as given; the returned Continuation comes from
        // CoroutinesInternal.
        return CoroutinesInternal.createCoroutine(block, completion);
    }

    @SinceKotlin(
            version = "1.3"
    )
    @NonNull
    public static <R, T> Continuation<Unit> createCoroutineWithReceiver(@NonNull SequenceBuilderBlock<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, @NonNull Continuation<? super T> completion)
    {
        // Only receiver lacks @NonNull, so it may be null and is passed through as given.
        return CoroutinesInternal.createCoroutineWithReceiver(block, receiver, completion);
    }

    @SinceKotlin(
            version = "1.3"
    )
    @NonNull
    public static <T> Continuation<T> intercepted(@NonNull Continuation<? super T> continuation)
    {
        // Returns what CoroutinesInternal.intercepted gives for the continuation, typed as
        // Continuation<T>.
        return CoroutinesInternal.intercepted(continuation);
    }
}
