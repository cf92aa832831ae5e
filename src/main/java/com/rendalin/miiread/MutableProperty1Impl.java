/*
 * Single-receiver mutable property reference that stores its owner, name and signature as given,
 * and routes get and set to the getter and setter returned by the MutablePropertyReference1 base,
 * passing the receiver and value straight through.
 */
package com.rendalin.miiread;

public class MutableProperty1Impl extends MutablePropertyReference1 {
    private final DeclarationContainer owner;
    private final String name;
    private final String signature;

    public MutableProperty1Impl(DeclarationContainer owner, String name, String signature) {
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }

    @Override
    public DeclarationContainer getOwner() {
        return owner;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getSignature() {
        return signature;
    }

    @Override
    public Object get(Object receiver) {
        return getGetter().call(receiver);
    }

    @Override
    public void set(Object receiver, Object value) {
        getSetter().call(receiver, value);
    }
}
