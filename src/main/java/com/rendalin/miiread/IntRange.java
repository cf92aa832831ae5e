/*
 * An immutable pair of bounds with no iteration or checks; e.g. (0, -1) stands for the indices of
 * an empty collection.
 */
package com.rendalin.miiread;

/**
 * The ints from first to last, both included; empty when last is below first.
 */
public class IntRange {
    private final int first;
    private final int last;

    public IntRange(int first, int last) {
        this.first = first;
        this.last = last;
    }

    public int getFirst() {
        return first;
    }

    public int getLast() {
        return last;
    }
}
