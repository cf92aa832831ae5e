package com.rendalin.miiread;

/**
 * Static pass-throughs to CoroutineIntrinsics; the private constructor prevents instances, and
 * each method returns whatever the matching CoroutineIntrinsics call returns, with no checks of
 * its own.
 */
public final class CoroutineHelper extends CoroutineHelperBase {
    private CoroutineHelper(){

    }

    @SinceVersion(version = "1.1")
    @NonNull2
    public static <T> CoroutineCallback<UnitResult> createCoroutine(@NonNull2 Transform<? super CoroutineCallback<? super T>, ? extends Object> coroutines, @NonNull2 CoroutineCallback<? super T> completion){
        return CoroutineIntrinsics.createCoroutine(coroutines, completion);
    }


    @SinceVersion(version = "1.1")
    @NonNull2
    public static <R, T> CoroutineCallback<UnitResult> createCoroutineWithReceiver(@NonNull2 SequenceBuilderBlock<? super R, ? super CoroutineCallback<? super T>, ? extends Object> iterator, R receiver, @NonNull2 CoroutineCallback<? super T> completion){
        return CoroutineIntrinsics.createCoroutineWithReceiver(iterator, receiver, completion);
    }

    @NonNull2
    public static Object getCoroutineSuspended(){
        return CoroutineIntrinsics.getCoroutineSuspended();
    }

}
