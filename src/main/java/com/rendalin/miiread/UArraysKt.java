package com.rendalin.miiread;

/**
 * Static wrappers for int, long, byte and short arrays. Each passes its arguments to ArraysBase
 * and adds no behaviour of its own.
 */
public final class UArraysKt extends ArraysBase {
    /**
     * The private constructor means the class is used only through its static members.
     */
    private UArraysKt() {
    }

    @InlineOnly
    @SinceKotlin(version = "1.3")
    public static boolean contentEquals(@NonNull2 int[] $this$contentEquals, @NonNull2 int[] other) {
        return ArraysBase.contentEquals($this$contentEquals, other);
    }

    @InlineOnly
    @SinceKotlin(version = "1.3")
    public static boolean contentEquals(@NonNull2 long[] $this$contentEquals, @NonNull2 long[] other) {
        return ArraysBase.contentEquals($this$contentEquals, other);
    }

    @InlineOnly
    @SinceKotlin(version = "1.3")
    public static boolean contentEquals(@NonNull2 byte[] $this$contentEquals, @NonNull2 byte[] other) {
        return ArraysBase.contentEquals($this$contentEquals, other);
    }

    @InlineOnly
    @SinceKotlin(version = "1.3")
    public static boolean contentEquals(@NonNull2 short[] $this$contentEquals, @NonNull2 short[] other) {
        return ArraysBase.contentEquals($this$contentEquals, other);
    }

    /**
     * contentToString returns the text form that ArraysBase builds for the array.
     */
    @InlineOnly
    @SinceKotlin(version = "1.3")
    @NonNull2
    public static String contentToString(@NonNull2 int[] $this$contentToString) {
        return ArraysBase.contentToString($this$contentToString);
    }

    @InlineOnly
    @SinceKotlin(version = "1.3")
    @NonNull2
    public static String contentToString(@NonNull2 long[] $this$contentToString) {
        return ArraysBase.contentToString($this$contentToString);
    }

    @InlineOnly
    @SinceKotlin(version = "1.3")
    @NonNull2
    public static String contentToString(@NonNull2 byte[] $this$contentToString) {
        return ArraysBase.contentToString($this$contentToString);
    }

    @InlineOnly
    @SinceKotlin(version = "1.3")
    @NonNull2
    public static String contentToString(@NonNull2 short[] $this$contentToString) {
        return ArraysBase.contentToString($this$contentToString);
    }
}
