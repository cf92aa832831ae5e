/*
 * Copy, join and fill helpers for four primitive types, plus an asList view. Each is a one-line
 * hand-off, and the private constructor means the class is never instantiated.
 */
package com.rendalin.miiread;

import java.util.List;

import kotlin.collections.ArraysKt;

/**
 * Copying and filling array functions behind {@link ArrayUtilsKt}; each hands on to Kotlin's
 * ArraysKt.
 */
final class ArrayJvmFunctions {
    private ArrayJvmFunctions() {
    }

    /**
     * fromIndex is inclusive and toIndex is exclusive: {10, 20, 30, 40} with 1 and 3 gives {20,
     * 30}. A toIndex past the end, or a fromIndex above toIndex, throws.
     */
    static byte[] copyOfRange(byte[] array, int fromIndex, int toIndex) {
        return ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }

    static short[] copyOfRange(short[] array, int fromIndex, int toIndex) {
        return ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }

    static int[] copyOfRange(int[] array, int fromIndex, int toIndex) {
        return ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }

    static long[] copyOfRange(long[] array, int fromIndex, int toIndex) {
        return ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }

    /**
     * Returns a new array with array's elements first and then the elements of elements: {1, 2}
     * plus {3} gives {1, 2, 3}.
     */
    static byte[] plus(byte[] array, byte[] elements) {
        return ArraysKt.plus(array, elements);
    }

    static short[] plus(short[] array, short[] elements) {
        return ArraysKt.plus(array, elements);
    }

    static int[] plus(int[] array, int[] elements) {
        return ArraysKt.plus(array, elements);
    }

    static long[] plus(long[] array, long[] elements) {
        return ArraysKt.plus(array, elements);
    }

    /**
     * Returns a new array one element longer, with element last; neither input is changed.
     */
    static byte[] plus(byte[] array, byte element) {
        return ArraysKt.plus(array, element);
    }

    static short[] plus(short[] array, short element) {
        return ArraysKt.plus(array, element);
    }

    static int[] plus(int[] array, int element) {
        return ArraysKt.plus(array, element);
    }

    static long[] plus(long[] array, long element) {
        return ArraysKt.plus(array, element);
    }

    /**
     * Uses the same half-open range as copyOfRange: filling {0, 0, 0, 0} with 7 from 1 to 3 gives
     * {0, 7, 7, 0}.
     */
    static void fill(byte[] array, byte element, int fromIndex, int toIndex) {
        ArraysKt.fill(array, element, fromIndex, toIndex);
    }

    static void fill(short[] array, short element, int fromIndex, int toIndex) {
        ArraysKt.fill(array, element, fromIndex, toIndex);
    }

    static void fill(int[] array, int element, int fromIndex, int toIndex) {
        ArraysKt.fill(array, element, fromIndex, toIndex);
    }

    static void fill(long[] array, long element, int fromIndex, int toIndex) {
        ArraysKt.fill(array, element, fromIndex, toIndex);
    }

    /**
     * Copies array from startIndex up to endIndex (exclusive) into destination, starting at
     * destinationOffset, and returns destination itself. Example: {1, 2, 3} from 0 to 2 at offset
     * 1 into {0, 0, 0} gives {0, 1, 2}.
     */
    static byte[] copyInto(byte[] array, byte[] destination, int destinationOffset, int startIndex, int endIndex) {
        return ArraysKt.copyInto(array, destination, destinationOffset, startIndex, endIndex);
    }

    static short[] copyInto(short[] array, short[] destination, int destinationOffset, int startIndex, int endIndex) {
        return ArraysKt.copyInto(array, destination, destinationOffset, startIndex, endIndex);
    }

    static int[] copyInto(int[] array, int[] destination, int destinationOffset, int startIndex, int endIndex) {
        return ArraysKt.copyInto(array, destination, destinationOffset, startIndex, endIndex);
    }

    static long[] copyInto(long[] array, long[] destination, int destinationOffset, int startIndex, int endIndex) {
        return ArraysKt.copyInto(array, destination, destinationOffset, startIndex, endIndex);
    }

    /**
     * Returns a fixed-size list backed by the array, so later writes to the array show up in the
     * list.
     */
    static <T> List<T> asList(T[] array) {
        return ArraysKt.asList(array);
    }
}
