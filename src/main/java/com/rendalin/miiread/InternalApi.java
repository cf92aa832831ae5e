package com.rendalin.miiread;

/**
 * Marks a method meant for this library's own use.
 */
public @interface InternalApi {
}
