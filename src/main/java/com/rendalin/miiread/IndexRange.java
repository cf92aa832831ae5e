/*
 * The IntRange subtype used for array indices; it adds only its constructor.
 */
package com.rendalin.miiread;

/**
 * A range of array indices, from first to last, both included.
 */
public final class IndexRange extends IntRange {
    public IndexRange(int first, int last) {
        super(first, last);
    }
}
