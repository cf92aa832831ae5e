/*
 * Reads a property for a given receiver, either directly through get or invoke, or through its
 * Getter.
 */
package com.rendalin.miiread;

/**
 * A property read on one receiver.
 */
public interface Property1 extends KCallable {
    Object get(Object receiver);

    Object getDelegate(Object receiver);

    Getter getGetter();

    Object invoke(Object receiver);

    interface Getter {
        Object call(Object receiver);
    }
}
