/*
 * Mutable property reference that needs a receiver; it resolves its getter, setter and delegate
 * through a reflected MutableProperty1 from ReflectionFacade.
 */
package com.rendalin.miiread;

public abstract class MutablePropertyReference1 extends PropertyReferenceBase implements MutableProperty1 {
    public MutablePropertyReference1() {
    }

    @SinceVersion(version = "1.1")
    public MutablePropertyReference1(Object receiver) {
        super(receiver);
    }

    @Override
    protected ReflectedCallable computeReflected() {
        return ReflectionFacade.wrapReference(this);
    }

    @Override
    @SinceVersion(version = "1.1")
    public Object getDelegate(Object receiver) {
        // The receiver is forwarded to the reflected property's getDelegate.
        return ((MutableProperty1) getReflected()).getDelegate(receiver);
    }

    @Override
    public Property1.Getter getGetter() {
        return ((MutableProperty1) getReflected()).getGetter();
    }

    @Override
    public MutableProperty1.Setter getSetter() {
        return ((MutableProperty1) getReflected()).getSetter();
    }

    @Override
    public Object invoke(Object receiver) {
        // Calling the reference with a receiver reads that receiver's property through
        // get(receiver).
        return get(receiver);
    }
}
