/*
 * One static pass-through. Kotlin's adapter reads the Enumeration live, so hasNext and next go
 * straight to it.
 */
package com.rendalin.miiread;

import java.util.Enumeration;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

/**
 * Walks an Enumeration as an Iterator, behind this package's CollectionsKt facade.
 */
final class IteratorUtils {
    private IteratorUtils() {
    }

    static <T> Iterator<T> iterator(Enumeration<T> enumeration) {
        return CollectionsKt.iterator(enumeration);
    }
}
