/*
 * Abstract property reference whose reflected form comes from Reflection.property0. getDelegate
 * and getGetter forward to that reflected KProperty, and invoke returns get(), which subclasses
 * supply.
 */
package com.rendalin.miiread;

public abstract class PropertyReference extends CallableReference implements KProperty {
    public PropertyReference() {
    }

    @SinceKotlin(version = "1.1")
    public PropertyReference(Object receiver) {
        super(receiver);
    }

    @Override
    protected KCallable computeReflected() {
        return Reflection.property0(this);
    }

    @SinceKotlin(version = "1.1")
    public Object getDelegate() {
        return ((KProperty) getReflected()).getDelegate();
    }

    @Override
    public KProperty.Getter getGetter() {
        return ((KProperty) getReflected()).getGetter();
    }

    @Override
    public Object invoke() {
        return get();
    }
}
