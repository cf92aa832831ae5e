/*
 * Keeps a receiver fixed at construction and caches the reflected callable that a subclass builds
 * on first use. Subclasses supply the owner, name and getter signature.
 */
package com.rendalin.miiread;

/**
 * A reference to a property, optionally bound to a receiver; its reflected form is built once, on
 * first use.
 */
public abstract class CallableReference {
    // Marks an unbound reference (null is a valid bound receiver).
    static final Object NO_RECEIVER = new Object();

    private final Object receiver;
    private KCallable reflected;

    public CallableReference() {
        // Unbound by default; NO_RECEIVER rather than null marks this, because null is itself a
        // receiver that can be bound.
        this(NO_RECEIVER);
    }

    protected CallableReference(Object receiver) {
        this.receiver = receiver;
    }

    /**
     * The bound receiver, or NO_RECEIVER.
     */
    public Object getBoundReceiver() {
        return receiver;
    }

    protected KCallable getReflected() {
        // Null doubles as the not-yet-built marker, so computeReflected runs again on every call
        // for as long as it returns null.
        if (reflected == null) {
            reflected = computeReflected();
        }
        return reflected;
    }

    protected abstract KCallable computeReflected();

    public abstract KDeclarationContainer getOwner();

    public abstract String getName();

    /**
     * The JVM name and descriptor of the property's getter, e.g. "getName()Ljava/lang/String;".
     */
    public abstract String getSignature();
}
