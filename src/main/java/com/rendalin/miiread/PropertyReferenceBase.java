/*
 * Abstract mutable property base; its second constructor passes a receiver to CallableReference.
 */
package com.rendalin.miiread;

public abstract class PropertyReferenceBase extends CallableReference implements KMutableProperty {
    public PropertyReferenceBase() {
    }

    @SinceVersion(version = "1.1")
    public PropertyReferenceBase(Object receiver) {
        super(receiver);
    }
}
