/*
 * Exposes Kotlin's COROUTINE_SUSPENDED marker to CoroutinesKt.
 */
package com.rendalin.miiread;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Base of {@link CoroutinesKt}.
 */
class CoroutinesBase {

    /**
     * The value a suspending function returns when it has suspended instead of finishing.
     */
    static Object getCoroutineSuspended() {
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
