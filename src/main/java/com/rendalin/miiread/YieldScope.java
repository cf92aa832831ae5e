package com.rendalin.miiread;

/**
 * What a sequence builder block yields its values to.
 */
public abstract class YieldScope<T> extends kotlin.sequences.SequenceScope<T> {
}
