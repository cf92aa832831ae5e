/*
 * Drives a suspending builder block as a pull iterator on the calling thread. BuilderIterator
 * serves three roles: it is the Iterator the caller walks, the YieldScope the block yields into,
 * and the completion that is told when the block ends. hasNext starts or resumes the block
 * whenever the current batch runs dry, and each yield stores the next batch and suspends. All
 * state sits in that one object, without locking.
 */
package com.rendalin.miiread;

import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Iterators over what a builder block yields, behind {@link SequenceUtilsKt}.
 */
final class SequenceIterators {
    private SequenceIterators() {
    }

    /**
     * The block runs only as far as the values asked for: each yield hands over values and the
     * continuation to go on with, which is resumed once those values are used up.
     */
    static <T> Iterator<T> iterator(SequenceBuilderBlock<? super YieldScope<? super T>, ? super Resumption<? super NoResult>, ? extends Object> block) {
        return new BuilderIterator<>(block);
    }

    /**
     * The scope the block yields to, and the completion that learns when the block has ended.
     */
    private static final class BuilderIterator<T> extends YieldScope<T> implements Iterator<T>, Resumption<NoResult> {
        /**
         * Cleared before the first invoke, so the block starts only once.
         */
        private SequenceBuilderBlock<? super YieldScope<? super T>, ? super Resumption<? super NoResult>, ? extends Object> block;
        /**
         * The continuation saved by the last yield; null when none is waiting.
         */
        private kotlin.coroutines.Continuation<? super kotlin.Unit> nextStep;
        /**
         * Starts empty, so the first hasNext starts the block.
         */
        private Iterator<? extends T> values = Collections.emptyIterator();
        private boolean done;

        BuilderIterator(SequenceBuilderBlock<? super YieldScope<? super T>, ? super Resumption<? super NoResult>, ? extends Object> block) {
            this.block = block;
        }

        @Override
        public boolean hasNext() {
            // Example: a block that yields 1, then 2, then ends. The first hasNext runs it up to
            // yield 1. After next, hasNext resumes it up to yield 2. The following resume ends it,
            // resumeWith sets done, and hasNext returns false.
            while (!values.hasNext()) {
                if (done) {
                    return false;
                }
                if (block != null) {
                    SequenceBuilderBlock<? super YieldScope<? super T>, ? super Resumption<? super NoResult>, ? extends Object> first = block;
                    block = null;
                    // Passing this twice makes the iterator both the scope and the completion; any
                    // result other than COROUTINE_SUSPENDED means the block ended without
                    // suspending.
                    if (first.invoke(this, this) != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        done = true;
                    }
                } else if (nextStep != null) {
                    kotlin.coroutines.Continuation<? super kotlin.Unit> step = nextStep;
                    nextStep = null;
                    step.resumeWith(kotlin.Unit.INSTANCE);
                } else {
                    // Reached only when the block suspended on something other than yield or
                    // yieldAll.
                    throw new IllegalStateException("The block suspended without yielding or ending");
                }
            }
            return true;
        }

        @Override
        public T next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            return values.next();
        }

        @Override
        public Object yield(T value, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
            values = Collections.singletonList(value).iterator();
            nextStep = continuation;
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }

        @Override
        public Object yieldAll(Iterator<? extends T> iterator, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
            // An empty iterator does not suspend, so the block goes on at once.
            if (!iterator.hasNext()) {
                return kotlin.Unit.INSTANCE;
            }
            values = iterator;
            nextStep = continuation;
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }

        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        /**
         * The block has ended; what it threw comes out of hasNext.
         */
        @Override
        public void resumeWith(Object result) {
            // A failed result is rethrown here and propagates out of the resumeWith call inside
            // hasNext.
            ResultKt.throwOnFailure(result);
            done = true;
        }
    }
}
