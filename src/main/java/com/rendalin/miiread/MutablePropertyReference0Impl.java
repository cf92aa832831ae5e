/*
 * Concrete zero-argument property reference holding the owner, name and signature, with reads and
 * writes going through the reflected getter and setter.
 */
package com.rendalin.miiread;

public class MutablePropertyReference0Impl extends MutablePropertyReference0 {
    private final DeclarationContainer owner;
    private final String name;
    private final String signature;

    public MutablePropertyReference0Impl(DeclarationContainer owner, String name, String signature) {
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }

    @Override
    public Object get() {
        // Each read asks getGetter() afresh, and so goes back through the reflected object; set
        // does the same through getSetter().
        return getGetter().call();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public DeclarationContainer getOwner() {
        return owner;
    }

    @Override
    public String getSignature() {
        return signature;
    }

    @Override
    public void set(Object value) {
        getSetter().call(value);
    }
}
