/*
 * Mutable, receiver-free property reference whose getter, setter and delegate come from a
 * reflected MutableProperty0 built by ReflectionFacade.
 */
package com.rendalin.miiread;

public abstract class MutablePropertyReference0 extends PropertyReferenceBase implements MutableProperty0 {
    public MutablePropertyReference0() {
    }

    @SinceVersion(version = "1.1")
    public MutablePropertyReference0(Object receiver) {
        super(receiver);
    }

    @Override
    protected ReflectedCallable computeReflected() {
        return ReflectionFacade.wrapReference(this);
    }

    @Override
    @SinceVersion(version = "1.1")
    public Object getDelegate() {
        // getReflected() is cast to MutableProperty0; the getter and setter below are read the
        // same way.
        return ((MutableProperty0) getReflected()).getDelegate();
    }

    @Override
    public Property0.Getter getGetter() {
        return ((MutableProperty0) getReflected()).getGetter();
    }

    @Override
    public MutableProperty0.Setter getSetter() {
        return ((MutableProperty0) getReflected()).getSetter();
    }

    @Override
    public Object invoke() {
        // Calling the reference as a function reads the property through get().
        return get();
    }
}
