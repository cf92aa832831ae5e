/*
 * Holds one identity function; resolve(5) returns 5 and never fails.
 */
package com.rendalin.miiread;

/**
 * Behind {@link DelegateHelper}.
 */
final class IntDelegate {
    private IntDelegate() {
    }

    /**
     * No rule maps one value onto another here, so a value resolves to itself.
     */
    static int resolve(int value) {
        return value;
    }
}
