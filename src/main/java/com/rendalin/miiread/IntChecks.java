/*
 * Guards int arithmetic: check throws ArithmeticException for any negative value, such as the
 * result of Integer.MAX_VALUE + 1.
 */
package com.rendalin.miiread;

/**
 * Behind {@link IntValidator}.
 */
final class IntChecks {
    private IntChecks() {
    }

    /**
     * A count or index that has gone negative has run past Integer.MAX_VALUE.
     */
    static void check(int value) {
        if (value < 0) {
            throw new ArithmeticException("Overflow: " + value + " is negative");
        }
    }
}
