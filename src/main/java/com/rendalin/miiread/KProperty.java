/*
 * Read through get or invoke, or through a no-argument Getter.
 */
package com.rendalin.miiread;

/**
 * A property read without arguments.
 */
public interface KProperty extends KCallable {
    Object get();

    Object getDelegate();

    Getter getGetter();

    Object invoke();

    interface Getter {
        Object call();
    }
}
