/*
 * Hands one element to Kotlin's CollectionsKt.listOf and returns the read-only one-element list it
 * builds.
 */
package com.rendalin.miiread;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The one-element list behind the facade CollectionsKt.listOf(element).
 */
final class SingletonUtils {
    private SingletonUtils() {
    }

    static <T> List<T> listOf(T element) {
        return CollectionsKt.listOf(element);
    }
}
