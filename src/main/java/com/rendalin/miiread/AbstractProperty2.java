/*
 * Two-receiver mutable property reference: invoke calls get, while getDelegate, getGetter and
 * getSetter forward to the reflected object that computeReflected builds through
 * ReflectionFacade.wrapReference.
 */
package com.rendalin.miiread;

public abstract class AbstractProperty2 extends PropertyReferenceBase implements KMutableProperty2 {
	@Override
	public Object invoke(Object receiver, Object p2) {
		return get(receiver, p2);
	}

	@Override
	@SinceVersion(version = "1.1")
	public Object getDelegate(Object receiver, Object p2) {
		// The cast throws ClassCastException unless the reflected object implements
		// KMutableProperty2.
		return ((KMutableProperty2)getReflected()).getDelegate(receiver, p2);
	}

	@Override
	public Getter.PropertyGetter getGetter() {
		return ((KMutableProperty2)getReflected()).getGetter();
	}

	@Override
	public KMutableProperty2.PropertySetter getSetter() {
		return ((KMutableProperty2)getReflected()).getSetter();
	}

	@Override
	protected KCallable computeReflected() {
		return ReflectionFacade.wrapReference(this);
	}
}
