/*
 * Applies the default-argument mask, then hands the character replacement to Kotlin's StringsKt.
 */
package com.rendalin.miiread;

import java.io.IOException;

import kotlin.text.StringsKt;

/**
 * Character replacement behind {@link StringUtilsKt}.
 */
final class ReplaceFunctions {
    private ReplaceFunctions() {
    }

    /**
     * Bit 4 of mask leaves ignoreCase at its default, false.
     */
    static String replace(String receiver, char oldValue, char newValue, boolean ignoreCase, int mask, Object marker) throws IOException {
        // Example: mask 4 with ignoreCase true still replaces only the exact-case matches of
        // oldValue.
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        return StringsKt.replace(receiver, oldValue, newValue, ignoreCase);
    }
}
