/*
 * Static helpers that compare and print int, long, byte and short arrays by content. Each overload
 * forwards its arguments unchanged to the ArraysBase method of the same name. The private
 * constructor prevents instances, and final prevents subclasses.
 */
package com.rendalin.miiread;

import androidx.annotation.NonNull;

public final class UArraysKt extends ArraysBase {
    private UArraysKt() {
    }

    /**
     * The four contentEquals overloads differ only in element type; both arrays are marked
     * non-null.
     */
    @InlineOnly
    @SinceKotlin(version = "1.3")
    public static boolean contentEquals(@NonNull int[] array, @NonNull int[] other) {
        return ArraysBase.contentEquals(array, other);
    }

    @InlineOnly
    @SinceKotlin(version = "1.3")
    public static boolean contentEquals(@NonNull long[] array, @NonNull long[] other) {
        return ArraysBase.contentEquals(array, other);
    }

    @InlineOnly
    @SinceKotlin(version = "1.3")
    public static boolean contentEquals(@NonNull byte[] array, @NonNull byte[] other) {
        return ArraysBase.contentEquals(array, other);
    }

    @InlineOnly
    @SinceKotlin(version = "1.3")
    public static boolean contentEquals(@NonNull short[] array, @NonNull short[] other) {
        return ArraysBase.contentEquals(array, other);
    }

    /**
     * The contentToString overloads likewise differ only in element type and return a non-null
     * string.
     */
    @InlineOnly
    @SinceKotlin(version = "1.3")
    @NonNull
    public static String contentToString(@NonNull int[] array) {
        return ArraysBase.contentToString(array);
    }

    @InlineOnly
    @SinceKotlin(version = "1.3")
    @NonNull
    public static String contentToString(@NonNull long[] array) {
        return ArraysBase.contentToString(array);
    }

    @InlineOnly
    @SinceKotlin(version = "1.3")
    @NonNull
    public static String contentToString(@NonNull byte[] array) {
        return ArraysBase.contentToString(array);
    }

    @InlineOnly
    @SinceKotlin(version = "1.3")
    @NonNull
    public static String contentToString(@NonNull short[] array) {
        return ArraysBase.contentToString(array);
    }
}
