package com.rendalin.miiread;

/**
 * A sequence of values, produced as its iterator is walked.
 */
public interface um<T> extends kotlin.sequences.Sequence<T> {
}
