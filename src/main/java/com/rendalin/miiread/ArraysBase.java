/*
 * Each method is a single call to java.util.Arrays, with overloads for four primitive types.
 */
package com.rendalin.miiread;

import java.util.Arrays;

/**
 * Array content comparison and text behind {@link UArraysKt}, as Kotlin inlines them: through
 * java.util.Arrays, so the text reads like "[1, 2, 3]".
 */
class ArraysBase {

    /**
     * Returns true when both arrays are null, or when their lengths match and every element
     * matches in order.
     */
    static boolean contentEquals(int[] array, int[] other) {
        return Arrays.equals(array, other);
    }

    static boolean contentEquals(long[] array, long[] other) {
        return Arrays.equals(array, other);
    }

    static boolean contentEquals(byte[] array, byte[] other) {
        return Arrays.equals(array, other);
    }

    static boolean contentEquals(short[] array, short[] other) {
        return Arrays.equals(array, other);
    }

    /**
     * A null array gives "null" and an empty array gives "[]".
     */
    static String contentToString(int[] array) {
        return Arrays.toString(array);
    }

    static String contentToString(long[] array) {
        return Arrays.toString(array);
    }

    static String contentToString(byte[] array) {
        return Arrays.toString(array);
    }

    static String contentToString(short[] array) {
        return Arrays.toString(array);
    }
}
