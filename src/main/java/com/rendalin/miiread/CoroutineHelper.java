/*
 * Uninstantiable static facade that passes coroutine creation and the suspended-marker lookup
 * straight to CoroutineIntrinsics, adding no logic. Both create methods take a block and a
 * completion callback, and the second also takes a receiver. Each returns a CoroutineCallback of
 * UnitResult, and arguments marked @NonNull must not be null.
 */
package com.rendalin.miiread;

import androidx.annotation.NonNull;

public final class CoroutineHelper extends CoroutineHelperBase {
    private CoroutineHelper(){

    }

    @SinceVersion(version = "1.1")
    @NonNull
    public static <T> CoroutineCallback<UnitResult> createCoroutine(@NonNull Transform<? super CoroutineCallback<? super T>, ? extends Object> block, @NonNull CoroutineCallback<? super T> completion){
        return CoroutineIntrinsics.createCoroutine(block, completion);
    }


    @SinceVersion(version = "1.1")
    @NonNull
    public static <R, T> CoroutineCallback<UnitResult> createCoroutineWithReceiver(@NonNull SequenceBuilderBlock<? super R, ? super CoroutineCallback<? super T>, ? extends Object> block, R receiver, @NonNull CoroutineCallback<? super T> completion){
        return CoroutineIntrinsics.createCoroutineWithReceiver(block, receiver, completion);
    }

    @NonNull
    public static Object getCoroutineSuspended(){
        return CoroutineIntrinsics.getCoroutineSuspended();
    }

}
