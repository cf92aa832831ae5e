package com.rendalin.miiread;

/**
 * Marks a builder block whose type argument is inferred from what the block does.
 */
public @interface BuilderInferred {
}
