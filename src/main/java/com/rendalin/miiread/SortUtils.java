/*
 * Sorts the given list in place through Kotlin's CollectionsKt, either by a comparator or by the
 * elements' natural order.
 */
package com.rendalin.miiread;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * In-place list sorting behind this package's CollectionsKt facade.
 */
final class SortUtils {
    private SortUtils() {
    }

    static <T> void sortWith(List<T> list, Comparator<? super T> comparator) {
        CollectionsKt.sortWith(list, comparator);
    }

    static <T extends Comparable<? super T>> void sort(List<T> list) {
        CollectionsKt.sort(list);
    }
}
