/*
 * A property of one receiver that can also be written, through set or its Setter.
 */
package com.rendalin.miiread;

public interface MutableProperty1 extends Property1, KMutableProperty {
    Setter getSetter();

    void set(Object receiver, Object value);

    interface Setter {
        void call(Object receiver, Object value);
    }
}
