/*
 * Static helper with a private constructor that wraps any property reference in the same
 * ReflectedProperty that Reflection uses.
 */
package com.rendalin.miiread;

public final class ReflectionFacade {
    private ReflectionFacade() {
    }

    /**
     * The reflected form of a (mutable) property reference of any arity.
     */
    public static ReflectedCallable wrapReference(PropertyReferenceBase reference) {
        return new ReflectedProperty(reference);
    }
}
