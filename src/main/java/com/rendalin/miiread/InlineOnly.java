package com.rendalin.miiread;

/**
 * Marks a method meant only to be inlined at its call sites.
 */
public @interface InlineOnly {
}
