package com.rendalin.miiread;

/**
 * Marks a parameter or result that is never null.
 */
public @interface NonNull2 {
}
