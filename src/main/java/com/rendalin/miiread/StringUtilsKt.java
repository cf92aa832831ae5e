/*
 * Static string and text helpers that forward every argument unchanged to TextFunctions,
 * ReplaceFunctions or AppendFunctions and return their result. The class holds no state, and its
 * private constructor keeps it from being instantiated.
 */
package com.rendalin.miiread;

import java.io.IOException;
import java.util.List;

public final class StringUtilsKt extends StringFunctionsBase {

    private StringUtilsKt() {
    }

    // mask and marker are passed through unchanged to the underlying implementation.
    public static int indexOf(CharSequence receiver, char c, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return TextFunctions.indexOf(receiver, c, startIndex, ignoreCase, mask, marker);
    }

    /**
     * Declares IOException, so callers must catch it or pass it on, unlike the other replace-style
     * helper, replaceText.
     */
    public static String replace(String receiver, char oldValue, char newValue, boolean ignoreCase, int mask, Object marker) throws IOException {
        return ReplaceFunctions.replace(receiver, oldValue, newValue, ignoreCase, mask, marker);
    }

    /**
     * Returns a raw List; the element type is not fixed here.
     */
    public static List split(CharSequence receiver, char[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        return TextFunctions.split(receiver, delimiters, ignoreCase, limit, mask, marker);
    }

    /**
     * Writes one element to the Appendable; transform may be null, and any IOException from the
     * write propagates to the caller.
     */
    public static <T> void appendElement(@NotNullValue Appendable receiver, T element, @NullableValue UnaryFunction<? super T, ? extends CharSequence> transform) throws IOException {
        AppendFunctions.appendElement(receiver, element, transform);
    }

    @NotNullValue
    public static String substringAfter(@NotNullValue String receiver, char delimiter, @NotNullValue String missingDelimiterValue) {
        return TextFunctions.substringAfter(receiver, delimiter, missingDelimiterValue);
    }

    @NotNullValue
    public static String padStart(@NotNullValue String receiver, int length, char padChar) {
        return TextFunctions.padStart(receiver, length, padChar);
    }

    public static boolean contains(CharSequence receiver, char c, boolean ignoreCase, int mask, Object marker) {
        return TextFunctions.contains(receiver, c, ignoreCase, mask, marker);
    }

    /**
     * Takes String arguments for the old and new values, unlike replace, which takes single
     * characters.
     */
    public static String replaceText(String receiver, String oldValue, String newValue, int mask, Object marker) {
        return TextFunctions.replaceText(receiver, oldValue, newValue, mask, marker);
    }
}
