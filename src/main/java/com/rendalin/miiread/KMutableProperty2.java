/*
 * Read through get or invoke with both receivers and written through set. The getter and setter
 * objects take the same receivers, plus the value for the setter.
 */
package com.rendalin.miiread;

/**
 * A writable property with two receivers.
 */
public interface KMutableProperty2 extends KMutableProperty {
    Object get(Object receiver, Object p2);

    Object invoke(Object receiver, Object p2);

    Object getDelegate(Object receiver, Object p2);

    Getter.PropertyGetter getGetter();

    PropertySetter getSetter();

    void set(Object receiver, Object p2, Object value);

    interface PropertySetter {
        void call(Object receiver, Object p2, Object value);
    }
}
