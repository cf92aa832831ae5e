/*
 * Static helper with a private constructor that wraps a property reference in a ReflectedProperty.
 */
package com.rendalin.miiread;

public final class Reflection {
    private Reflection() {
    }

    /**
     * The reflected form of a read-only property reference without arguments.
     */
    public static KCallable property0(PropertyReference reference) {
        return new ReflectedProperty(reference);
    }
}
