package com.rendalin.miiread;

/**
 * Marks a parameter or result that may be null.
 */
public @interface NullableValue {
}
