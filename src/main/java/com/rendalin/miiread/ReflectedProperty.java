/*
 * Reads, writes and fetches the delegates of a property through plain Java reflection on its owner
 * class, for references with zero, one or two arguments. Every public entry, and the Reader and
 * Writer it hands out, ends in callAccessor or delegate after withReceiver has put any bound
 * receiver first. Nothing is cached: accessor names, methods and fields are looked up again on
 * every call.
 */
package com.rendalin.miiread;

import com.rendalin.miiread.Getter.PropertyGetter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

/**
 * The reflected form of a property reference: reads and writes go to the JVM accessors of the
 * owner class (the getter named by the signature, the setter "set…"), the delegate is the field
 * "name$delegate". A bound receiver comes before the arguments of each call.
 */
final class ReflectedProperty implements ReflectedCallable, MutableProperty0, MutableProperty1, KMutableProperty2 {
    /**
     * Supplies the owner, name, signature and bound receiver for each lookup.
     */
    private final CallableReference reference;
    /**
     * There is a single Reader and a single Writer per property, so getGetter and getSetter always
     * return the same objects.
     */
    private final Reader getter = new Reader();
    private final Writer setter = new Writer();

    ReflectedProperty(CallableReference reference) {
        this.reference = reference;
    }

    @Override
    public Object get() {
        return getter.call();
    }

    @Override
    public Object get(Object receiver) {
        return getter.call(receiver);
    }

    @Override
    public Object get(Object receiver, Object p2) {
        return getter.call(receiver, p2);
    }

    /**
     * invoke is the call form of the reference and reads exactly as get does.
     */
    @Override
    public Object invoke() {
        return get();
    }

    @Override
    public Object invoke(Object receiver) {
        return get(receiver);
    }

    @Override
    public Object invoke(Object receiver, Object p2) {
        return get(receiver, p2);
    }

    @Override
    public void set(Object value) {
        setter.call(value);
    }

    @Override
    public void set(Object receiver, Object value) {
        setter.call(receiver, value);
    }

    @Override
    public void set(Object receiver, Object p2, Object value) {
        setter.call(receiver, p2, value);
    }

    @Override
    public Object getDelegate() {
        return delegate();
    }

    @Override
    public Object getDelegate(Object receiver) {
        return delegate(receiver);
    }

    @Override
    public Object getDelegate(Object receiver, Object p2) {
        return delegate(receiver, p2);
    }

    @Override
    public Reader getGetter() {
        return getter;
    }

    @Override
    public Writer getSetter() {
        return setter;
    }

    /**
     * Keeps the method name that comes before the JVM descriptor: getName()Ljava/lang/String;
     * gives getName. A signature with no '(' makes substring throw
     * StringIndexOutOfBoundsException.
     */
    private String getterName() {
        String signature = reference.getSignature();
        return signature.substring(0, signature.indexOf('('));
    }

    private String setterName() {
        String getterName = getterName();
        // isActive loses two letters and becomes setActive; getName loses three letters and
        // becomes setName.
        return "set" + getterName.substring(getterName.startsWith("is") ? 2 : 3);
    }

    private Object[] withReceiver(Object[] args) {
        Object receiver = reference.getBoundReceiver();
        // An identity check against the sentinel; an unbound reference keeps its arguments
        // untouched.
        if (receiver == CallableReference.NO_RECEIVER) {
            return args;
        }
        // Example: bound receiver r and args [v] give [r, v].
        Object[] all = new Object[args.length + 1];
        all[0] = receiver;
        System.arraycopy(args, 0, all, 1, args.length);
        return all;
    }

    /**
     * Calls the owner's method of that name: a static one with all arguments, or an instance one
     * on the first argument with the rest.
     */
    private Object callAccessor(String name, Object... args) {
        Object[] all = withReceiver(args);
        Class<?> owner = reference.getOwner().getJClass();
        // Only methods declared on the owner itself are searched, and the first one with a
        // matching name and parameter count is taken.
        for (Method method : owner.getDeclaredMethods()) {
            boolean isStatic = Modifier.isStatic(method.getModifiers());
            if (method.getName().equals(name)
                    && method.getParameterCount() == (isStatic ? all.length : all.length - 1)) {
                // Needed to call private accessors.
                method.setAccessible(true);
                try {
                    return isStatic ? method.invoke(null, all)
                            : method.invoke(all[0], Arrays.copyOfRange(all, 1, all.length));
                } catch (ReflectiveOperationException e) {
                    // InvocationTargetException is a ReflectiveOperationException, so an exception
                    // thrown inside the accessor itself also arrives wrapped in
                    // IllegalStateException.
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("No accessor " + name + " with " + all.length + " arguments in " + owner);
    }

    /**
     * The delegate object of a delegated property, null when the property is not delegated.
     */
    private Object delegate(Object... args) {
        Object[] all = withReceiver(args);
        try {
            Field field = reference.getOwner().getJClass().getDeclaredField(reference.getName() + "$delegate");
            field.setAccessible(true);
            // A static delegate field ignores the receiver; an instance field is read from all[0].
            return field.get(Modifier.isStatic(field.getModifiers()) ? null : all[0]);
        } catch (NoSuchFieldException e) {
            // No such field means the property is not delegated.
            return null;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Inner class, so each call reaches the outer reference and works out the getter name again.
     */
    final class Reader implements KProperty.Getter, Property1.Getter, PropertyGetter {
        @Override
        public Object call() {
            return callAccessor(getterName());
        }

        @Override
        public Object call(Object receiver) {
            return callAccessor(getterName(), receiver);
        }

        @Override
        public Object call(Object receiver, Object p2) {
            return callAccessor(getterName(), receiver, p2);
        }
    }

    /**
     * The value goes last, after any receivers, as the setter's parameters expect.
     */
    final class Writer implements MutableProperty0.Setter, MutableProperty1.Setter, KMutableProperty2.PropertySetter {
        @Override
        public void call(Object value) {
            callAccessor(setterName(), value);
        }

        @Override
        public void call(Object receiver, Object value) {
            callAccessor(setterName(), receiver, value);
        }

        @Override
        public void call(Object receiver, Object p2, Object value) {
            callAccessor(setterName(), receiver, p2, value);
        }
    }
}
