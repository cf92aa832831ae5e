package com.rendalin.miiread;

/**
 * A sequence over the elements of an array.
 */
public interface ElementSequence<T> extends kotlin.sequences.Sequence<T> {
}
