/*
 * Two-receiver mutable property reference that stores owner, name and signature as given. get and
 * set call the getter and setter that AbstractProperty2 takes from the reflected
 * KMutableProperty2, so invoke(receiver, p2) ends as getGetter().call(receiver, p2).
 */
package com.rendalin.miiread;

public class MutableProperty2Impl extends AbstractProperty2 {
    private final DeclarationContainer owner;
    private final String name;
    private final String signature;

    public MutableProperty2Impl(DeclarationContainer owner, String name, String signature) {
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
    public Object get(Object receiver, Object p2) {
        return getGetter().call(receiver, p2);
    }

    @Override
    public void set(Object receiver, Object p2, Object value) {
        getSetter().call(receiver, p2, value);
    }
}
