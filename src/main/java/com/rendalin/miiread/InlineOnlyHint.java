package com.rendalin.miiread;

/**
 * Marks a method meant to be inlined at its call sites.
 */
public @interface InlineOnlyHint {
}
