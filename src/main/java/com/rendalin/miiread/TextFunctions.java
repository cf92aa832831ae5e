/*
 * Each method first resets the arguments whose mask bits are set to their defaults, then makes one
 * StringsKt call with the result; nothing else is kept or changed.
 */
package com.rendalin.miiread;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Text functions behind {@link StringUtilsKt}; each hands on to Kotlin's StringsKt. In the
 * overloads that end in (mask, marker), set bits of mask mark the arguments that take their
 * defaults, as in Kotlin's default-argument bridges (bit 1 is the first argument after the text).
 */
final class TextFunctions {
    private TextFunctions() {
    }

    static int indexOf(CharSequence receiver, char c, int startIndex, boolean ignoreCase, int mask, Object marker) {
        // Example: mask 6 sets both bits, so the search starts at 0 and matches case exactly.
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        return StringsKt.indexOf(receiver, c, startIndex, ignoreCase);
    }

    /**
     * A limit of 0 splits at every delimiter.
     */
    static List<String> split(CharSequence receiver, char[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        if ((mask & 4) != 0) {
            limit = 0;
        }
        // Example: "a,b;c" split at ',' and ';' gives [a, b;c] with limit 2 and [a, b, c] with
        // limit 0.
        return StringsKt.split(receiver, delimiters, ignoreCase, limit);
    }

    static String substringAfter(String receiver, char delimiter, String missingDelimiterValue) {
        // Cuts after the first delimiter: "a=b=c" with '=' gives "b=c"; without any '=',
        // missingDelimiterValue comes back.
        return StringsKt.substringAfter(receiver, delimiter, missingDelimiterValue);
    }

    static String padStart(String receiver, int length, char padChar) {
        // Example: "7" padded to length 3 with '0' gives "007"; a string already that long comes
        // back unchanged.
        return StringsKt.padStart(receiver, length, padChar);
    }

    static boolean contains(CharSequence receiver, char c, boolean ignoreCase, int mask, Object marker) {
        // Here bit 2 is ignoreCase, the second argument after the text.
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        return StringsKt.contains(receiver, c, ignoreCase);
    }

    /**
     * Replaces every oldValue with newValue. None of the three arguments has a default, and the
     * case is always matched exactly, so mask changes nothing here.
     */
    static String replaceText(String receiver, String oldValue, String newValue, int mask, Object marker) {
        return StringsKt.replace(receiver, oldValue, newValue, false);
    }
}
