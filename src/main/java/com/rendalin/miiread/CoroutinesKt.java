package com.rendalin.miiread;

/**
 * Static entry points that forward to CoroutinesBase and CoroutinesInternal.
 */
public final class CoroutinesKt extends CoroutinesBase
{
    /**
     * Private, so the class is never instantiated.
     */
    private CoroutinesKt()
    {
    }

    @NonNull2
    public static Object getCoroutineSuspended()
    {
        return CoroutinesBase.getCoroutineSuspended();
    }

    @SinceKotlin(
            version = "1.3"
    )
    @NonNull2
    public static <T> Continuation<Unit> createCoroutine(@NonNull2 Transform<? super Continuation<? super T>, ? extends Object> block, @NonNull2 Continuation<? super T> completion)
    {
        return CoroutinesInternal.createCoroutine(block, completion);
    }

    @SinceKotlin(
            version = "1.3"
    )
    @NonNull2
    public static <R, T> Continuation<Unit> createCoroutineWithReceiver(@NonNull2 SequenceBuilderBlock<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, @NonNull2 Continuation<? super T> completion)
    {
        // Only receiver lacks @NonNull2, so it may be null and is passed through as given.
        return CoroutinesInternal.createCoroutineWithReceiver(block, receiver, completion);
    }

    @SinceKotlin(
            version = "1.3"
    )
    @NonNull2
    public static <T> Continuation<T> intercepted(@NonNull2 Continuation<? super T> continuation)
    {
        return CoroutinesInternal.intercepted(continuation);
    }
}
