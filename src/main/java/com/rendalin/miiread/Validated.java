package com.rendalin.miiread;

/**
 * Marks a method that is part of the checked, published surface of its class.
 */
public @interface Validated {
}
