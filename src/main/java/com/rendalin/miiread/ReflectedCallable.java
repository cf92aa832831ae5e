package com.rendalin.miiread;

/**
 * The reflected form that ReflectionFacade builds for a property reference.
 */
public interface ReflectedCallable extends KCallable {
}
