package com.rendalin.miiread;

/**
 * A function of no argument that supplies a value.
 */
public interface Source<T> extends kotlin.jvm.functions.Function0<T> {
}
