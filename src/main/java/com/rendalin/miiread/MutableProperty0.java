/*
 * A property with no receiver that can also be written.
 */
package com.rendalin.miiread;

public interface MutableProperty0 extends Property0, KMutableProperty {
    Setter getSetter();

    void set(Object value);

    interface Setter {
        void call(Object value);
    }
}
