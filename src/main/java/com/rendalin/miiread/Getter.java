/*
 * Nests PropertyGetter, the call shape that KMutableProperty2.getGetter returns.
 */
package com.rendalin.miiread;

/**
 * Holds the getter type of properties with two receivers (KMutableProperty2).
 */
public interface Getter {
    interface PropertyGetter {
        Object call(Object receiver, Object p2);
    }
}
