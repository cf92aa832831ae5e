package com.rendalin.miiread;

/**
 * The body of a sequence or coroutine builder: a function of two arguments.
 */
public interface SequenceBuilderBlock<A, B, R> extends kotlin.jvm.functions.Function2<A, B, R> {
}
