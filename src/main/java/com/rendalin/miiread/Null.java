package com.rendalin.miiread;

/**
 * Marks a result that may be null.
 */
public @interface Null {
}
