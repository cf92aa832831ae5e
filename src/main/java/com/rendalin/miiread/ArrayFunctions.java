/*
 * Static helpers grouped by operation, with overloads for several primitive types. Most return
 * exactly what ArraysKt returns. isEmpty, count and indices are computed here, and binarySearch
 * uses java.util.Arrays. Of all these methods, only sort changes its argument.
 */
package com.rendalin.miiread;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.random.Random;

/**
 * Array functions behind {@link ArrayUtilsKt}. Most hand on to Kotlin's ArraysKt, so empty arrays
 * and bad indices fail as they do there (first, last, min and max throw NoSuchElementException on
 * an empty array).
 */
class ArrayFunctions {

    /**
     * The sum is computed in int, so it wraps on overflow: {Integer.MAX_VALUE, 1} sums to
     * Integer.MIN_VALUE. An empty array gives 0.
     */
    static int sum(int[] array) {
        return ArraysKt.sum(array);
    }

    static long sum(long[] array) {
        return ArraysKt.sum(array);
    }

    /**
     * Picks with Kotlin's default Random. An empty array throws NoSuchElementException.
     */
    static char random(char[] array) {
        return ArraysKt.random(array, Random.Default);
    }

    static boolean contains(byte[] array, byte element) {
        return ArraysKt.contains(array, element);
    }

    static boolean contains(char[] array, char element) {
        return ArraysKt.contains(array, element);
    }

    static boolean contains(short[] array, short element) {
        return ArraysKt.contains(array, element);
    }

    static boolean contains(int[] array, int element) {
        return ArraysKt.contains(array, element);
    }

    static boolean contains(long[] array, long element) {
        return ArraysKt.contains(array, element);
    }

    /**
     * Duplicates collapse, and the set's order need not follow the array: {3, 1, 3} gives a set
     * holding only 3 and 1.
     */
    static <T> HashSet<T> toHashSet(T[] array) {
        return ArraysKt.toHashSet(array);
    }

    static <T> List<T> toList(T[] array) {
        return ArraysKt.toList(array);
    }

    /**
     * Adapts Kotlin's sequence to ElementSequence through its iterator method. Each pass asks for
     * a new iterator over the same array.
     */
    static <T> ElementSequence<T> asSequence(T[] array) {
        kotlin.sequences.Sequence<T> sequence = ArraysKt.asSequence(array);
        return sequence::iterator;
    }

    /**
     * Returns null for an empty array instead of throwing.
     */
    static <T> T randomOrNull(T[] array) {
        return ArraysKt.randomOrNull(array, Random.Default);
    }

    /**
     * Searches from the end: {7, 2, 7} with 7 gives 2. A missing element gives -1.
     */
    static int lastIndexOf(int[] array, int element) {
        return ArraysKt.lastIndexOf(array, element);
    }

    /**
     * The array must be sorted in ascending order, or the result is undefined. A miss returns
     * -(insertion point) - 1, so {1, 3, 5} with 4 gives -3.
     */
    static int binarySearch(int[] array, int element) {
        return Arrays.binarySearch(array, element);
    }

    static boolean isEmpty(byte[] array) {
        return array.length == 0;
    }

    static boolean isEmpty(short[] array) {
        return array.length == 0;
    }

    static boolean isEmpty(int[] array) {
        return array.length == 0;
    }

    static boolean isEmpty(long[] array) {
        return array.length == 0;
    }

    /**
     * Picks the elements at the listed indices, in the collection's order, and repeated indices
     * are allowed: {10, 20, 30} with [2, 0, 2] gives {30, 10, 30}. An index outside the array
     * throws.
     */
    static byte[] sliceArray(byte[] array, Collection<Integer> indices) {
        return ArraysKt.sliceArray(array, indices);
    }

    static short[] sliceArray(short[] array, Collection<Integer> indices) {
        return ArraysKt.sliceArray(array, indices);
    }

    static int[] sliceArray(int[] array, Collection<Integer> indices) {
        return ArraysKt.sliceArray(array, indices);
    }

    static long[] sliceArray(long[] array, Collection<Integer> indices) {
        return ArraysKt.sliceArray(array, indices);
    }

    /**
     * The range is converted to Kotlin's inclusive IntRange, so 1..2 on {10, 20, 30} gives {20,
     * 30}. A range whose last is below its first gives an empty array.
     */
    static byte[] sliceArray(byte[] array, IndexRange indices) {
        return ArraysKt.sliceArray(array, new kotlin.ranges.IntRange(indices.getFirst(), indices.getLast()));
    }

    static short[] sliceArray(short[] array, IndexRange indices) {
        return ArraysKt.sliceArray(array, new kotlin.ranges.IntRange(indices.getFirst(), indices.getLast()));
    }

    static int[] sliceArray(int[] array, IndexRange indices) {
        return ArraysKt.sliceArray(array, new kotlin.ranges.IntRange(indices.getFirst(), indices.getLast()));
    }

    static long[] sliceArray(long[] array, IndexRange indices) {
        return ArraysKt.sliceArray(array, new kotlin.ranges.IntRange(indices.getFirst(), indices.getLast()));
    }

    /**
     * Returns the first match, or -1 when the element is absent.
     */
    static int indexOf(byte[] array, byte element) {
        return ArraysKt.indexOf(array, element);
    }

    static int indexOf(short[] array, short element) {
        return ArraysKt.indexOf(array, element);
    }

    static int indexOf(long[] array, long element) {
        return ArraysKt.indexOf(array, element);
    }

    /**
     * Counts with a plain loop: {1, 2, 1} with 1 gives 2, and an empty array gives 0.
     */
    static int count(byte[] array, byte element) {
        int count = 0;
        for (byte value : array) {
            if (value == element) {
                count++;
            }
        }
        return count;
    }

    static int count(short[] array, short element) {
        int count = 0;
        for (short value : array) {
            if (value == element) {
                count++;
            }
        }
        return count;
    }

    static int count(long[] array, long element) {
        int count = 0;
        for (long value : array) {
            if (value == element) {
                count++;
            }
        }
        return count;
    }

    /**
     * Sorts in place, ascending by signed value, so a byte of -1 comes before 1.
     */
    static void sort(byte[] array) {
        ArraysKt.sort(array);
    }

    static void sort(short[] array) {
        ArraysKt.sort(array);
    }

    static void sort(int[] array) {
        ArraysKt.sort(array);
    }

    static void sort(long[] array) {
        ArraysKt.sort(array);
    }

    static byte first(byte[] array) {
        return ArraysKt.first(array);
    }

    static short first(short[] array) {
        return ArraysKt.first(array);
    }

    static int first(int[] array) {
        return ArraysKt.first(array);
    }

    static long first(long[] array) {
        return ArraysKt.first(array);
    }

    static byte last(byte[] array) {
        return ArraysKt.last(array);
    }

    static short last(short[] array) {
        return ArraysKt.last(array);
    }

    static int last(int[] array) {
        return ArraysKt.last(array);
    }

    static long last(long[] array) {
        return ArraysKt.last(array);
    }

    static byte min(byte[] array) {
        return ArraysKt.minOrThrow(array);
    }

    static short min(short[] array) {
        return ArraysKt.minOrThrow(array);
    }

    static int min(int[] array) {
        return ArraysKt.minOrThrow(array);
    }

    static long min(long[] array) {
        return ArraysKt.minOrThrow(array);
    }

    /**
     * The result is widened to int but keeps its sign: {-1, 5} gives 5, and {-128} gives -128.
     */
    static int max(byte[] array) {
        return ArraysKt.maxOrThrow(array);
    }

    static int max(short[] array) {
        return ArraysKt.maxOrThrow(array);
    }

    static int max(int[] array) {
        return ArraysKt.maxOrThrow(array);
    }

    static long max(long[] array) {
        return ArraysKt.maxOrThrow(array);
    }

    /**
     * The range is 0..length-1 inclusive. An empty array gives 0..-1, which sliceArray treats as
     * empty.
     */
    static IndexRange indices(byte[] array) {
        return new IndexRange(0, array.length - 1);
    }

    static IndexRange indices(short[] array) {
        return new IndexRange(0, array.length - 1);
    }

    static IndexRange indices(int[] array) {
        return new IndexRange(0, array.length - 1);
    }

    static IndexRange indices(long[] array) {
        return new IndexRange(0, array.length - 1);
    }

    /**
     * Returns the elements in reverse order and leaves the input as it is: {1, 2, 3} gives {3, 2,
     * 1}.
     */
    static byte[] reversedArray(byte[] array) {
        return ArraysKt.reversedArray(array);
    }

    static short[] reversedArray(short[] array) {
        return ArraysKt.reversedArray(array);
    }

    static int[] reversedArray(int[] array) {
        return ArraysKt.reversedArray(array);
    }

    static long[] reversedArray(long[] array) {
        return ArraysKt.reversedArray(array);
    }
}
