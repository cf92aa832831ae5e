/*
 * PropertyReference with a fixed owner, name and signature given at construction.
 */
package com.rendalin.miiread;

public class ReflectedPropertyImpl extends PropertyReference {
    private final KDeclarationContainer owner;
    private final String signature;
    private final String name;

    public ReflectedPropertyImpl(KDeclarationContainer owner, String name, String signature) {
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }

    @Override
    public Object get() {
        // Reads the value by calling the getter of the reflected property that PropertyReference
        // resolves.
        return getGetter().call();
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public KDeclarationContainer getOwner() {
        return this.owner;
    }

    @Override
    public String getSignature() {
        return this.signature;
    }
}
