/*
 * A static holder with a private constructor. Its one method passes the receiver, the element and
 * the transform straight to Kotlin's StringsKt.appendElement and returns nothing.
 */
package com.rendalin.miiread;

import kotlin.text.StringsKt;

/**
 * Appends one element as text, behind {@link StringUtilsKt}.
 */
final class AppendFunctions {
    private AppendFunctions() {
    }

    /**
     * Appends transform(element) when transform is given, else the element itself when it is a
     * CharSequence or a Character, else its toString().
     */
    static <T> void appendElement(Appendable receiver, T element, UnaryFunction<? super T, ? extends CharSequence> transform) {
        StringsKt.appendElement(receiver, element, transform);
    }
}
