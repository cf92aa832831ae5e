/*
 * Static helpers over primitive and object arrays, every one of which forwards its arguments
 * unchanged and returns the delegate's result (copyInto returns destination), adding no checks of
 * its own. copyOfRange, plus, fill, copyInto and asList go to ArrayJvmFunctions; every other
 * method goes to ArrayFunctions. Most operations have overloads for byte, short, int and long
 * arrays, char arrays get only random and contains, and a few generic methods take T[]. The class
 * holds no state, so calls need no order, and what happens on empty arrays or out-of-range indices
 * is decided by the called function.
 */
package com.rendalin.miiread;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public final class ArrayUtilsKt extends ArrayFunctions {

    /**
     * Private so the class is used only through its static methods.
     */
    private ArrayUtilsKt() {
    }

    /**
     * fromIndex and toIndex reach ArrayJvmFunctions.copyOfRange as given; the same holds for the
     * short, int and long overloads.
     */
    @PlatformName(name = "copyOfRange")
    @InlineOnlyHint
    @SinceVersion(version = "1.3")
    @NotNullValue
    public static byte[] copyOfRange(@NotNullValue byte[] array, int fromIndex, int toIndex) {
        return ArrayJvmFunctions.copyOfRange(array, fromIndex, toIndex);
    }

    /**
     * The array-plus-array overloads exist for byte, short, int and long; single-element plus
     * overloads exist for the same four types.
     */
    @NotNullValue
    public static byte[] plus(@NotNullValue byte[] array, @NotNullValue byte[] elements) {
        return ArrayJvmFunctions.plus(array, elements);
    }

    /**
     * Returns nothing, so its only effect is on the array passed in; the range bounds are
     * forwarded unchecked.
     */
    public static void fill(@NotNullValue long[] array, long element, int fromIndex, int toIndex) {
        ArrayJvmFunctions.fill(array, element, fromIndex, toIndex);
    }

    @PlatformName(name = "copyOfRange")
    @InlineOnlyHint
    @SinceVersion(version = "1.3")
    @NotNullValue
    public static short[] copyOfRange(@NotNullValue short[] array, int fromIndex, int toIndex) {
        return ArrayJvmFunctions.copyOfRange(array, fromIndex, toIndex);
    }

    @NotNullValue
    public static short[] plus(@NotNullValue short[] array, @NotNullValue short[] elements) {
        return ArrayJvmFunctions.plus(array, elements);
    }

    public static void fill(@NotNullValue byte[] array, byte element, int fromIndex, int toIndex) {
        ArrayJvmFunctions.fill(array, element, fromIndex, toIndex);
    }

    /**
     * Returns the same destination reference it was given, after the copy, so the call can be used
     * directly in an expression.
     */
    @SinceVersion(version = "1.3")
    @NotNullValue
    public static short[] copyInto(@NotNullValue short[] array, @NotNullValue short[] destination, int destinationOffset, int startIndex, int endIndex) {
        ArrayJvmFunctions.copyInto(array, destination, destinationOffset, startIndex, endIndex);
        // The reference passed in is returned, not a value from the delegate.
        return destination;
    }

    @NotNullValue
    public static int[] plus(@NotNullValue int[] array, @NotNullValue int[] elements) {
        return ArrayJvmFunctions.plus(array, elements);
    }

    public static void fill(@NotNullValue short[] array, short element, int fromIndex, int toIndex) {
        ArrayJvmFunctions.fill(array, element, fromIndex, toIndex);
    }

    @NotNullValue
    public static short[] plus(@NotNullValue short[] array, short element) {
        // Takes one short element rather than an array; the byte, int and long forms below follow
        // the same shape.
        return ArrayJvmFunctions.plus(array, element);
    }

    @PlatformName(name = "copyOfRange")
    @InlineOnlyHint
    @SinceVersion(version = "1.3")
    @NotNullValue
    public static int[] copyOfRange(@NotNullValue int[] array, int fromIndex, int toIndex) {
        return ArrayJvmFunctions.copyOfRange(array, fromIndex, toIndex);
    }

    @PlatformName(name = "copyOfRange")
    @InlineOnlyHint
    @SinceVersion(version = "1.3")
    @NotNullValue
    public static long[] copyOfRange(@NotNullValue long[] array, int fromIndex, int toIndex) {
        return ArrayJvmFunctions.copyOfRange(array, fromIndex, toIndex);
    }

    public static void fill(@NotNullValue int[] array, int element, int fromIndex, int toIndex) {
        ArrayJvmFunctions.fill(array, element, fromIndex, toIndex);
    }

    @NotNullValue
    public static byte[] plus(@NotNullValue byte[] array, byte element) {
        return ArrayJvmFunctions.plus(array, element);
    }

    @SinceVersion(version = "1.3")
    @NotNullValue
    public static byte[] copyInto(@NotNullValue byte[] array, @NotNullValue byte[] destination, int destinationOffset, int startIndex, int endIndex) {
        ArrayJvmFunctions.copyInto(array, destination, destinationOffset, startIndex, endIndex);
        return destination;
    }

    @NotNullValue
    public static long[] plus(@NotNullValue long[] array, @NotNullValue long[] elements) {
        return ArrayJvmFunctions.plus(array, elements);
    }

    @NotNullValue
    public static long[] plus(@NotNullValue long[] array, long element) {
        return ArrayJvmFunctions.plus(array, element);
    }

    @NotNullValue
    public static int[] plus(@NotNullValue int[] array, int element) {
        return ArrayJvmFunctions.plus(array, element);
    }

    /**
     * The int overload returns an int total and the long overload a long one, so an int array's
     * sum is limited to the int range by this return type.
     */
    public static int sum(@NotNullValue int[] array) {
        return ArrayFunctions.sum(array);
    }

    @SinceVersion(version = "1.3")
    @NotNullValue
    public static int[] copyInto(@NotNullValue int[] array, @NotNullValue int[] destination, int destinationOffset, int startIndex, int endIndex) {
        ArrayJvmFunctions.copyInto(array, destination, destinationOffset, startIndex, endIndex);
        return destination;
    }

    public static long sum(@NotNullValue long[] array) {
        return ArrayFunctions.sum(array);
    }

    @SinceVersion(version = "1.3")
    @NotNullValue
    public static long[] copyInto(@NotNullValue long[] array, @NotNullValue long[] destination, int destinationOffset, int startIndex, int endIndex) {
        ArrayJvmFunctions.copyInto(array, destination, destinationOffset, startIndex, endIndex);
        return destination;
    }

    /**
     * One of only two char[] helpers here, alongside contains.
     */
    public static char random(@NotNullValue char[] array) {
        return ArrayFunctions.random(array);
    }

    /**
     * Goes to ArrayJvmFunctions while toList goes to ArrayFunctions, so the two should not be
     * assumed to behave the same.
     */
    @NotNullValue
    public static <T> List<T> asList(@NotNullValue T[] array) {
        return ArrayJvmFunctions.asList(array);
    }

    public static boolean contains(@NotNullValue byte[] array, byte element) {
        return ArrayFunctions.contains(array, element);
    }

    public static boolean contains(@NotNullValue char[] array, char element) {
        return ArrayFunctions.contains(array, element);
    }

    public static boolean contains(@NotNullValue short[] array, short element) {
        return ArrayFunctions.contains(array, element);
    }

    /**
     * A HashSet keeps one of each equal element, so an array holding a, a and b gives a set of
     * size 2.
     */
    @NotNullValue
    public static <T> HashSet<T> toHashSet(@NotNullValue T[] array) {
        return ArrayFunctions.toHashSet(array);
    }

    public static boolean contains(@NotNullValue long[] array, long element) {
        return ArrayFunctions.contains(array, element);
    }

    /**
     * Only an int[] overload of lastIndexOf is declared.
     */
    public static int lastIndexOf(@NotNullValue int[] array, int element) {
        return ArrayFunctions.lastIndexOf(array, element);
    }

    public static boolean isEmpty(@NotNullValue byte[] array) {
        return ArrayFunctions.isEmpty(array);
    }

    public static boolean contains(@NotNullValue int[] array, int element) {
        return ArrayFunctions.contains(array, element);
    }

    /**
     * Returns an ElementSequence built by ArrayFunctions.asSequence.
     */
    @NotNullValue
    public static <T> ElementSequence<T> asSequence(@NotNullValue T[] array) {
        return ArrayFunctions.asSequence(array);
    }

    public static boolean isEmpty(@NotNullValue short[] array) {
        return ArrayFunctions.isEmpty(array);
    }

    /**
     * sliceArray comes in two index forms: a Collection of arbitrary positions, or an IndexRange
     * such as the one indices returns.
     */
    @NotNullValue
    public static short[] sliceArray(@NotNullValue short[] array, @NotNullValue Collection<Integer> indices) {
        return ArrayFunctions.sliceArray(array, indices);
    }

    public static int indexOf(@NotNullValue short[] array, short element) {
        return ArrayFunctions.indexOf(array, element);
    }

    public static boolean isEmpty(@NotNullValue long[] array) {
        return ArrayFunctions.isEmpty(array);
    }

    public static boolean isEmpty(@NotNullValue int[] array) {
        return ArrayFunctions.isEmpty(array);
    }

    @NotNullValue
    public static long[] sliceArray(@NotNullValue long[] array, @NotNullValue Collection<Integer> indices) {
        return ArrayFunctions.sliceArray(array, indices);
    }

    @NotNullValue
    public static short[] sliceArray(@NotNullValue short[] array, @NotNullValue IndexRange indices) {
        return ArrayFunctions.sliceArray(array, indices);
    }

    /**
     * count is declared for short, long and byte arrays only.
     */
    public static int count(@NotNullValue short[] array, short element) {
        return ArrayFunctions.count(array, element);
    }

    @NotNullValue
    public static int[] sliceArray(@NotNullValue int[] array, @NotNullValue Collection<Integer> indices) {
        return ArrayFunctions.sliceArray(array, indices);
    }

    @NotNullValue
    public static long[] sliceArray(@NotNullValue long[] array, @NotNullValue IndexRange indices) {
        return ArrayFunctions.sliceArray(array, indices);
    }

    @NotNullValue
    public static byte[] sliceArray(@NotNullValue byte[] array, @NotNullValue IndexRange indices) {
        return ArrayFunctions.sliceArray(array, indices);
    }

    @NotNullValue
    public static <T> List<T> toList(@NotNullValue T[] array) {
        return ArrayFunctions.toList(array);
    }

    @NotNullValue
    public static int[] sliceArray(@NotNullValue int[] array, @NotNullValue IndexRange indices) {
        return ArrayFunctions.sliceArray(array, indices);
    }

    public static int count(@NotNullValue long[] array, long element) {
        return ArrayFunctions.count(array, element);
    }

    @NotNullValue
    public static byte[] sliceArray(@NotNullValue byte[] array, @NotNullValue Collection<Integer> indices) {
        return ArrayFunctions.sliceArray(array, indices);
    }

    /**
     * A binary search needs the array sorted in ascending order; sort(int[]) can be called first.
     */
    public static int binarySearch(@NotNullValue int[] array, int element) {
        return ArrayFunctions.binarySearch(array, element);
    }

    /**
     * The result may be null, unlike random(char[]), which returns a plain char.
     */
    @NullableValue
    public static <T> T randomOrNull(@NotNullValue T[] array) {
        return ArrayFunctions.randomOrNull(array);
    }

    /**
     * Sorts are void, so the passed array itself is the result.
     */
    public static void sort(@NotNullValue short[] array) {
        ArrayFunctions.sort(array);
    }

    public static int count(@NotNullValue byte[] array, byte element) {
        return ArrayFunctions.count(array, element);
    }

    public static void sort(@NotNullValue long[] array) {
        ArrayFunctions.sort(array);
    }

    public static void sort(@NotNullValue int[] array) {
        ArrayFunctions.sort(array);
    }

    /**
     * last is declared for short, long, int and byte arrays.
     */
    public static short last(@NotNullValue short[] array) {
        return ArrayFunctions.last(array);
    }

    public static long last(@NotNullValue long[] array) {
        return ArrayFunctions.last(array);
    }

    public static int last(@NotNullValue int[] array) {
        return ArrayFunctions.last(array);
    }

    /**
     * min(short[]) returns short while max(short[]) returns int, so mixing the two needs a cast.
     */
    public static short min(@NotNullValue short[] array) {
        return ArrayFunctions.min(array);
    }

    public static int max(@NotNullValue int[] array) {
        return ArrayFunctions.max(array);
    }

    /**
     * max(byte[]) is widened to int while min(byte[]) stays byte.
     */
    public static int max(@NotNullValue byte[] array) {
        return ArrayFunctions.max(array);
    }

    public static long max(@NotNullValue long[] array) {
        return ArrayFunctions.max(array);
    }

    public static int max(@NotNullValue short[] array) {
        return ArrayFunctions.max(array);
    }

    public static byte last(@NotNullValue byte[] array) {
        return ArrayFunctions.last(array);
    }

    /**
     * The IndexRange returned can be passed straight to the IndexRange overloads of sliceArray.
     */
    @NotNullValue
    public static IndexRange indices(@NotNullValue int[] array) {
        return ArrayFunctions.indices(array);
    }

    @NotNullValue
    public static IndexRange indices(@NotNullValue byte[] array) {
        return ArrayFunctions.indices(array);
    }

    @NotNullValue
    public static IndexRange indices(@NotNullValue long[] array) {
        return ArrayFunctions.indices(array);
    }

    public static int indexOf(@NotNullValue byte[] array, byte element) {
        return ArrayFunctions.indexOf(array, element);
    }

    public static int indexOf(@NotNullValue long[] array, long element) {
        return ArrayFunctions.indexOf(array, element);
    }

    public static long min(@NotNullValue long[] array) {
        return ArrayFunctions.min(array);
    }

    public static byte min(@NotNullValue byte[] array) {
        return ArrayFunctions.min(array);
    }

    /**
     * first is declared for byte, int, long and short arrays.
     */
    public static byte first(@NotNullValue byte[] array) {
        return ArrayFunctions.first(array);
    }

    public static int first(@NotNullValue int[] array) {
        return ArrayFunctions.first(array);
    }

    public static long first(@NotNullValue long[] array) {
        return ArrayFunctions.first(array);
    }

    public static int min(@NotNullValue int[] array) {
        return ArrayFunctions.min(array);
    }

    public static short first(@NotNullValue short[] array) {
        return ArrayFunctions.first(array);
    }

    public static void sort(@NotNullValue byte[] array) {
        ArrayFunctions.sort(array);
    }

    /**
     * Returns the array given by ArrayFunctions.reversedArray; reversal is declared for long,
     * byte, int and short.
     */
    @NotNullValue
    public static long[] reversedArray(@NotNullValue long[] array) {
        return ArrayFunctions.reversedArray(array);
    }

    @NotNullValue
    public static byte[] reversedArray(@NotNullValue byte[] array) {
        return ArrayFunctions.reversedArray(array);
    }

    @NotNullValue
    public static int[] reversedArray(@NotNullValue int[] array) {
        return ArrayFunctions.reversedArray(array);
    }

    @NotNullValue
    public static short[] reversedArray(@NotNullValue short[] array) {
        return ArrayFunctions.reversedArray(array);
    }

    /**
     * Completes indices for short arrays, matching the int, byte and long overloads above.
     */
    @NotNullValue
    public static IndexRange indices(@NotNullValue short[] array) {
        return ArrayFunctions.indices(array);
    }
}
